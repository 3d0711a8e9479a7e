/*
 * Binds the fragment's views and click handlers from its inflated layout, and releases them later.
 * The constructor looks up each required view by id and stores it on the fragment. It also wires
 * the share and team text views to the same onViewClicked handler. unbind undoes all of this and
 * may be called only once.
 */
package com.zalmevia.app.ui.my_fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class MyFansFragment_ViewBinding implements Unbinder {
  private MyFansFragment target;

  /**
   * Kept only so unbind can detach the click listener from the share view; view7f0901d5 does the
   * same for the team view.
   */
  private View view7f0901ca;

  private View view7f0901d5;

  @UiThread
  public MyFansFragment_ViewBinding(final MyFansFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0901ca = view;
    // The debouncing listener ignores taps that arrive before its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
    target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", TextView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.v1 = null;
    target.tvTeam = null;
    target.v2 = null;
    target.recycler = null;

    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
