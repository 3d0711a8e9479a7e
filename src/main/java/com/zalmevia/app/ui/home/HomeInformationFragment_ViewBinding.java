/*
 * Looks up the fragment's four bound views by id in the given root and assigns them to its fields;
 * a missing view makes the lookup fail with a message that names the field. unbind sets the same
 * four fields back to null.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class HomeInformationFragment_ViewBinding implements Unbinder {
  private HomeInformationFragment target;

  @UiThread
  public HomeInformationFragment_ViewBinding(HomeInformationFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llNewCount = Utils.findRequiredView(source, R.id.ll_new_count, "field 'llNewCount'");
    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tv_new_count, "field 'tvNewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInformationFragment target = this.target;
    // target acts as the bound flag: it is null after the first unbind, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeRefresh = null;
    target.llNewCount = null;
    target.tvNewCount = null;
  }
}
