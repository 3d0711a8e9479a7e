/*
 * Looks up the market fragment's list and refresh views by id and routes clicks on the trade
 * button to onViewClicked through a debouncing listener. The button view is held in a field so
 * that unbind can detach its listener, after which the fragment no longer receives its clicks.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class HomeMarketFragment_ViewBinding implements Unbinder {
  private HomeMarketFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View view7f09019d;

  @UiThread
  public HomeMarketFragment_ViewBinding(final HomeMarketFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_immediate_transaction, "method 'onViewClicked'");
    view7f09019d = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMarketFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeRefresh = null;

    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
  }
}
