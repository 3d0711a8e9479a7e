/*
 * Looks up ShiftToActivity's views by id, stores them in its fields, and sends clicks on the clean
 * and submit views to onViewClicked through debouncing listeners; unbind undoes all of this.
 */
package com.zalmevia.app.ui.robot.shift_to;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class ShiftToActivity_ViewBinding implements Unbinder {
  private ShiftToActivity target;

  private View ivCleanView;
  private View tvSubmitView;

  @UiThread
  public ShiftToActivity_ViewBinding(ShiftToActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftToActivity_ViewBinding(final ShiftToActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the required view is missing
    // or of the wrong type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.etShiftCount = Utils.findRequiredViewAsType(source, R.id.et_shift_count, "field 'etShiftCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    // Kept so that unbind can detach the listener.
    ivCleanView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on submit does not open
    // the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    ShiftToActivity target = this.target;
    // target is cleared first, so a second unbind call is caught and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvAccountBalance = null;
    target.etShiftCount = null;
    target.ivClean = null;
    target.tvSubmit = null;

    // Removing the listeners means the views no longer hold the activity.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
