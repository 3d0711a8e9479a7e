package com.zalmevia.app.ui.robot.financial_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Wires FinancialDetailsFragment's list and refresh views from source; unbind() clears them.
 */
public class FinancialDetailsFragment_ViewBinding implements Unbinder {
  private FinancialDetailsFragment target;

  @UiThread
  public FinancialDetailsFragment_ViewBinding(FinancialDetailsFragment target, View source) {
    this.target = target;

    // findRequired* throws if the id is missing from the layout or the view has the wrong type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeRefresh = null;
  }
}
