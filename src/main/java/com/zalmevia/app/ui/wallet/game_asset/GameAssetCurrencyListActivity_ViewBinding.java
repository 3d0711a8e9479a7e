/*
 * The one-argument constructor searches from the window's decor view, so the activity's content
 * view must be set before binding. The target is held until unbind(), which clears both fields and
 * works only once.
 */
package com.zalmevia.app.ui.wallet.game_asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Binds GameAssetCurrencyListActivity's refresh layout and list; unbind clears them.
 */
public class GameAssetCurrencyListActivity_ViewBinding implements Unbinder {
  private GameAssetCurrencyListActivity target;

  @UiThread
  public GameAssetCurrencyListActivity_ViewBinding(GameAssetCurrencyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAssetCurrencyListActivity_ViewBinding(GameAssetCurrencyListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the message includes the quoted
    // field name.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAssetCurrencyListActivity target = this.target;
    // The null target left by the first unbind() makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
