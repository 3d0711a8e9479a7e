/*
 * Connects a HomeMineFragment to the views of its inflated layout. The constructor looks up each
 * id under source and stores the typed view in the fragment's field. For nine clickable ids it
 * also installs a debouncing listener that passes the tapped view to the fragment's single
 * onViewClicked. unbind reverses this: it clears the fragment's thirteen view fields, then
 * detaches the nine listeners and drops the kept references. The constructor must have run before
 * the fragment reads any bound field.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;
import com.zalmevia.app.view.FlowLayout;
import com.zalmevia.app.view.RoundImageView;

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards, which is how unbind recognises
   * a repeated call.
   */
  private HomeMineFragment target;

  /**
   * The click targets are kept so unbind can remove their listeners.
   */
  private View ivHeadView;
  private View ivSettingView;
  private View llAuthorizedView;
  private View llPersonalDataView;
  private View llMyFansView;
  private View llGeneralizeView;
  private View llRobotView;
  private View llSafeSettingView;
  private View llMemberClubView;

  /**
   * source is the fragment's inflated root, and every id is searched in its subtree. A failing
   * lookup throws before the later fields are assigned, so the fragment is left with only the
   * fields bound before it.
   */
  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another view type.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a click that arrives while an earlier click's re-enable is
    // still pending on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view itself, so onViewClicked has to branch on
        // its id to tell the nine targets apart.
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.flTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'flTags'", FlowLayout.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTitle is stored as a plain View, so no cast and no type check are made for it.
    target.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    view = Utils.findRequiredView(source, R.id.ll_authorized, "field 'llAuthorized' and method 'onViewClicked'");
    // No cast here either, since the field accepts the View as found.
    target.llAuthorized = view;
    llAuthorizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.tvAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_authorized, "field 'tvAuthorized'", TextView.class);
    // From here on the ids are click targets only and the fragment has no field for them, so the
    // references kept below are the only ones this binding holds.
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "method 'onViewClicked'");
    llPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_fans, "method 'onViewClicked'");
    llMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_generalize, "method 'onViewClicked'");
    llGeneralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_robot, "method 'onViewClicked'");
    llRobotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_setting, "method 'onViewClicked'");
    llSafeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_club, "method 'onViewClicked'");
    llMemberClubView = view;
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
    HomeMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references the views of this layout, even if
    // the fragment object itself stays alive.
    target.ivHead = null;
    target.tvPhone = null;
    target.ivLevel = null;
    target.flTags = null;
    target.tvEarnings = null;
    target.tvFansCount = null;
    target.swipeRefreshLayout = null;
    target.llParent = null;
    target.ivSetting = null;
    target.llTitle = null;
    target.llAuthorized = null;
    target.v1 = null;
    target.tvAuthorized = null;

    // Removing each listener also drops the anonymous class from the view, and that class holds
    // the fragment through the captured target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llAuthorizedView.setOnClickListener(null);
    llAuthorizedView = null;
    llPersonalDataView.setOnClickListener(null);
    llPersonalDataView = null;
    llMyFansView.setOnClickListener(null);
    llMyFansView = null;
    llGeneralizeView.setOnClickListener(null);
    llGeneralizeView = null;
    llRobotView.setOnClickListener(null);
    llRobotView = null;
    llSafeSettingView.setOnClickListener(null);
    llSafeSettingView = null;
    llMemberClubView.setOnClickListener(null);
    llMemberClubView = null;
  }
}
