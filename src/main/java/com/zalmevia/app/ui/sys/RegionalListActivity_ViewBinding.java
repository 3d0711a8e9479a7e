package com.zalmevia.app.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Binds only the area code list; rows are tapped through the adapter's item listener, so no click
 * handler is bound here.
 */
public class RegionalListActivity_ViewBinding implements Unbinder {
  private RegionalListActivity target;

  @UiThread
  public RegionalListActivity_ViewBinding(RegionalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionalListActivity_ViewBinding(RegionalListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionalListActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
