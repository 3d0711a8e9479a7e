/*
 * Connects SettingActivity to its layout: it finds the three TextViews by id, stores them in the
 * activity's fields and routes their clicks to onViewClicked. unbind undoes all of this once.
 * Clearing those fields and listeners ends the references between the views and the activity.
 */
package com.zalmevia.app.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View changeHeadUrlView;

  private View checkVersionView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_change_head_url, "field 'tvChangeHeadUrl' and method 'onViewClicked'");
    target.tvChangeHeadUrl = Utils.castView(view, R.id.tv_change_head_url, "field 'tvChangeHeadUrl'", TextView.class);
    changeHeadUrlView = view;
    // DebouncingOnClickListener handles a rapid double tap once, which keeps, for example, two
    // upgrade dialogs from opening.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion' and method 'onViewClicked'");
    target.tvCheckVersion = Utils.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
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
    SettingActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvChangeHeadUrl = null;
    target.tvCheckVersion = null;
    target.tvLogout = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    changeHeadUrlView.setOnClickListener(null);
    changeHeadUrlView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
