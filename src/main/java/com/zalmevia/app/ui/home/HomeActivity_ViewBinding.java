/*
 * Wires HomeActivity's layout to its fields and its click handler. The constructor looks up ten
 * views by id into the activity's fields and gives the two QR icons click listeners that call
 * onViewClicked. unbind reverses this, nulling the fields and detaching the listeners, and may run
 * only once.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;
import com.zalmevia.app.view.EnableScrollViewPage;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs; that is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * Kept only so that unbind can detach their listeners.
   */
  private View viewQrCode;
  private View viewScanQrCode;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flTool = Utils.findRequiredViewAsType(source, R.id.fl_tool, "field 'flTool'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", EnableScrollViewPage.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbHomeGame = Utils.findRequiredViewAsType(source, R.id.rb_home_game, "field 'rbHomeGame'", RadioButton.class);
    target.rbHomeInformation = Utils.findRequiredViewAsType(source, R.id.rb_home_information, "field 'rbHomeInformation'", RadioButton.class);
    target.rbHomeMarket = Utils.findRequiredViewAsType(source, R.id.rb_home_market, "field 'rbHomeMarket'", RadioButton.class);
    target.rbHomeWallet = Utils.findRequiredViewAsType(source, R.id.rb_home_wallet, "field 'rbHomeWallet'", RadioButton.class);
    target.rbHomeMine = Utils.findRequiredViewAsType(source, R.id.rb_home_mine, "field 'rbHomeMine'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
    viewQrCode = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one login screen, dialog
    // or scanner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_qr_code, "method 'onViewClicked'");
    viewScanQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.tvTitle = null;
    target.flTool = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.rbHomeGame = null;
    target.rbHomeInformation = null;
    target.rbHomeMarket = null;
    target.rbHomeWallet = null;
    target.rbHomeMine = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewScanQrCode.setOnClickListener(null);
    viewScanQrCode = null;
  }
}
