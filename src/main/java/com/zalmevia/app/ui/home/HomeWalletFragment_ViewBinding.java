/*
 * Binds a HomeWalletFragment to its layout. The constructor fills seven view fields and sets a
 * debouncing click listener on five ids, all of which pass the tapped view to onViewClicked.
 * unbind clears those fields, detaches the listeners and drops its own references. The fragment's
 * init reads swipeRefresh, so binding must come before it.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class HomeWalletFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as used up.
   */
  private HomeWalletFragment target;

  /**
   * The click targets are kept so unbind can remove their listeners.
   */
  private View llGybView;
  private View llGycView;
  private View tvReceiveView;
  private View tvExchangeView;
  private View tvGameAssetView;

  /**
   * Runs each time the fragment binds its kept root, so one fragment may go through several
   * instances of this class in turn.
   */
  @UiThread
  public HomeWalletFragment_ViewBinding(final HomeWalletFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another view type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvAllBalance = Utils.findRequiredViewAsType(source, R.id.tv_all_balance, "field 'tvAllBalance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGyb = Utils.findRequiredViewAsType(source, R.id.tv_gyb, "field 'tvGyb'", TextView.class);
    target.tvGybPrice = Utils.findRequiredViewAsType(source, R.id.tv_gyb_price, "field 'tvGybPrice'", TextView.class);
    target.tvGyc = Utils.findRequiredViewAsType(source, R.id.tv_gyc, "field 'tvGyc'", TextView.class);
    target.tvGycPrice = Utils.findRequiredViewAsType(source, R.id.tv_gyc_price, "field 'tvGycPrice'", TextView.class);
    // The five clickable ids have no fields in the fragment. The references kept here are the only
    // way unbind reaches them.
    view = Utils.findRequiredView(source, R.id.ll_gyb, "method 'onViewClicked'");
    llGybView = view;
    // A second tap that arrives before the debouncing listener re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the tapped view, and that method branches
        // on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gyc, "method 'onViewClicked'");
    llGycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_asset, "method 'onViewClicked'");
    tvGameAssetView = view;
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
    HomeWalletFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Until the next bind, fragment code that touches these fields gets null.
    target.swipeRefresh = null;
    target.tvAllBalance = null;
    target.tvAddress = null;
    target.tvGyb = null;
    target.tvGybPrice = null;
    target.tvGyc = null;
    target.tvGycPrice = null;

    // Detaching releases the anonymous listeners, each of which holds the fragment.
    llGybView.setOnClickListener(null);
    llGybView = null;
    llGycView.setOnClickListener(null);
    llGycView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvGameAssetView.setOnClickListener(null);
    tvGameAssetView = null;
  }
}
