/*
 * Binds RobotActivity's views from a view tree and sends taps on six of them to the activity's
 * single onViewClicked handler. The constructor sets seven fields on the target and attaches a
 * listener to each clickable view, keeping that view in a field of its own. unbind() later uses
 * those fields to detach the listeners. The intended order is to construct once and unbind once;
 * after unbind the target and all kept views are null.
 */
package com.zalmevia.app.ui.robot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class RobotActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is what makes a second unbind() throw.
   */
  private RobotActivity target;
  /**
   * These six fields keep the clickable views so unbind() can remove their listeners; four of them
   * (extract and the three detail views) have no matching field on the target.
   */
  private View tvShiftView;
  private View tvTurnOffView;
  private View tvExtractView;
  private View tvEarningDetailView;
  private View tvShiftDetailView;
  private View tvExtractDetailView;

  @UiThread
  public RobotActivity_ViewBinding(RobotActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotActivity_ViewBinding(final RobotActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the layout or the view has the wrong type,
    // with the quoted field name in the message.
    target.tvRobotState = Utils.findRequiredViewAsType(source, R.id.tv_robot_state, "field 'tvRobotState'", TextView.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    target.tvDailyRate = Utils.findRequiredViewAsType(source, R.id.tv_daily_rate, "field 'tvDailyRate'", TextView.class);
    target.tvExtractable = Utils.findRequiredViewAsType(source, R.id.tv_extractable, "field 'tvExtractable'", TextView.class);
    target.tvTotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'", TextView.class);
    // One lookup gives both the field and the listener, so the message names both uses and a
    // missing id reports which ones failed.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftView = view;
    // The debouncing listener drops a second tap that comes right after the first, so a double tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target method and passes the view that was tapped, so the
        // activity tells the six buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_off, "field 'tvTurnOff' and method 'onViewClicked'");
    target.tvTurnOff = Utils.castView(view, R.id.tv_turn_off, "field 'tvTurnOff'", TextView.class);
    tvTurnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click handler; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_extract, "method 'onViewClicked'");
    tvExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earning_detail, "method 'onViewClicked'");
    tvEarningDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shift_detail, "method 'onViewClicked'");
    tvShiftDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extract_detail, "method 'onViewClicked'");
    tvExtractDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is nulled.
    RobotActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views once unbinding is done.
    target.tvRobotState = null;
    target.tvPrincipal = null;
    target.tvDailyRate = null;
    target.tvExtractable = null;
    target.tvTotalEarnings = null;
    target.tvShift = null;
    target.tvTurnOff = null;

    // Removing each listener stops the view from holding the anonymous listener, which in turn
    // holds the target.
    tvShiftView.setOnClickListener(null);
    tvShiftView = null;
    tvTurnOffView.setOnClickListener(null);
    tvTurnOffView = null;
    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
    tvEarningDetailView.setOnClickListener(null);
    tvEarningDetailView = null;
    tvShiftDetailView.setOnClickListener(null);
    tvShiftDetailView = null;
    tvExtractDetailView.setOnClickListener(null);
    tvExtractDetailView = null;
  }
}
