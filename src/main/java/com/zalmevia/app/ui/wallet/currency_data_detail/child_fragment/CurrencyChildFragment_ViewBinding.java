package com.zalmevia.app.ui.wallet.currency_data_detail.child_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Wires CurrencyChildFragment's refresh and list views from source; unbind() clears them.
 */
public class CurrencyChildFragment_ViewBinding implements Unbinder {
  private CurrencyChildFragment target;

  @UiThread
  public CurrencyChildFragment_ViewBinding(CurrencyChildFragment target, View source) {
    this.target = target;

    // findRequired* throws if the id is missing from the layout or the view has the wrong type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyChildFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
