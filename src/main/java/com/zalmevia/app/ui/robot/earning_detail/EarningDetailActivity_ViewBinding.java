/*
 * Connects EarningDetailActivity's bound fields and click handler to the views of its layout when
 * ButterKnife.bind constructs it. The constructor looks up fifteen TextViews by id and assigns
 * them to the activity's fields. It then finds six row views and gives each a listener that
 * forwards the click to onViewClicked. Those six views are kept in fields so that unbind can later
 * detach the listeners and null every reference, after which the binding cannot be reused.
 */
package com.zalmevia.app.ui.robot.earning_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class EarningDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private EarningDetailActivity target;

  /**
   * Each of these six fields keeps one clickable row found in the constructor, so unbind can
   * remove its listener.
   */
  private View view2131296453;

  private View view2131296466;

  private View view2131296444;

  private View view2131296442;

  private View view2131296435;

  private View view2131296436;

  /**
   * Binds against the activity's decor view, so ids are searched through the whole window content.
   */
  @UiThread
  public EarningDetailActivity_ViewBinding(EarningDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningDetailActivity_ViewBinding(final EarningDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable row in turn; each row is copied into its own field before the next
    // lookup.
    View view;
    // The description string is used in the error raised when an id is missing or has the wrong
    // type, so the error names the field that failed.
    target.tvTotalEarningsGyb = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings_gyb, "field 'tvTotalEarningsGyb'", TextView.class);
    target.tvTotalEarningsRmb = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings_rmb, "field 'tvTotalEarningsRmb'", TextView.class);
    target.tvTeamPerformanceGyb = Utils.findRequiredViewAsType(source, R.id.tv_team_performance_gyb, "field 'tvTeamPerformanceGyb'", TextView.class);
    target.tvTeamPerformanceRmb = Utils.findRequiredViewAsType(source, R.id.tv_team_performance_rmb, "field 'tvTeamPerformanceRmb'", TextView.class);
    target.tvEarningsOfTodayGyb = Utils.findRequiredViewAsType(source, R.id.tv_earnings_of_today_gyb, "field 'tvEarningsOfTodayGyb'", TextView.class);
    target.tvEarningsOfTodayRmb = Utils.findRequiredViewAsType(source, R.id.tv_earnings_of_today_rmb, "field 'tvEarningsOfTodayRmb'", TextView.class);
    target.tvExtractableGyb = Utils.findRequiredViewAsType(source, R.id.tv_extractable_gyb, "field 'tvExtractableGyb'", TextView.class);
    target.tvExtractableRmb = Utils.findRequiredViewAsType(source, R.id.tv_extractable_rmb, "field 'tvExtractableRmb'", TextView.class);
    target.tvGybPrice = Utils.findRequiredViewAsType(source, R.id.tv_gyb_price, "field 'tvGybPrice'", TextView.class);
    target.tvIntelligentEarnings = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_earnings, "field 'tvIntelligentEarnings'", TextView.class);
    target.tvShareEarnings = Utils.findRequiredViewAsType(source, R.id.tv_share_earnings, "field 'tvShareEarnings'", TextView.class);
    target.tvFixEarnings = Utils.findRequiredViewAsType(source, R.id.tv_fix_earnings, "field 'tvFixEarnings'", TextView.class);
    target.tvExecutiveEarnings = Utils.findRequiredViewAsType(source, R.id.tv_executive_earnings, "field 'tvExecutiveEarnings'", TextView.class);
    target.tvAgencyEarnings = Utils.findRequiredViewAsType(source, R.id.tv_agency_earnings, "field 'tvAgencyEarnings'", TextView.class);
    target.tvAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_all_earnings, "field 'tvAllEarnings'", TextView.class);
    // Rows are required too, so a layout without one of these ids fails here rather than at click
    // time.
    view = Utils.findRequiredView(source, R.id.ll_intelligent_earnings, "method 'onViewClicked'");
    view2131296453 = view;
    // The debouncing listener drops further clicks until the main thread has run its posted reset,
    // so a quick double tap does not open the details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the clicked view itself, and onViewClicked picks the action from its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_earnings, "method 'onViewClicked'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fix_earnings, "method 'onViewClicked'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_executive_earnings, "method 'onViewClicked'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agency_earnings, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_earnings, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's views and should be called at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarningDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view objects be freed while the activity instance lives on.
    target.tvTotalEarningsGyb = null;
    target.tvTotalEarningsRmb = null;
    target.tvTeamPerformanceGyb = null;
    target.tvTeamPerformanceRmb = null;
    target.tvEarningsOfTodayGyb = null;
    target.tvEarningsOfTodayRmb = null;
    target.tvExtractableGyb = null;
    target.tvExtractableRmb = null;
    target.tvGybPrice = null;
    target.tvIntelligentEarnings = null;
    target.tvShareEarnings = null;
    target.tvFixEarnings = null;
    target.tvExecutiveEarnings = null;
    target.tvAgencyEarnings = null;
    target.tvAllEarnings = null;

    // Listeners are removed as well, because each one holds the activity as its target; the row
    // fields are then cleared.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
