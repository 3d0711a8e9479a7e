/*
 * Binds the tab strip and the content container of a HomeNewInformationFragment. There are no
 * click listeners, so unbind only nulls the two fields.
 */
package com.zalmevia.app.ui.home.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class HomeNewInformationFragment_ViewBinding implements Unbinder {
  private HomeNewInformationFragment target;

  @UiThread
  public HomeNewInformationFragment_ViewBinding(HomeNewInformationFragment target, View source) {
    this.target = target;

    // Both lookups also check the class, so a view of another type under either id throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewInformationFragment target = this.target;
    // A second unbind throws. The target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment sees null in both fields until it is bound again.
    target.tabLayout = null;
    target.flContent = null;
  }
}
