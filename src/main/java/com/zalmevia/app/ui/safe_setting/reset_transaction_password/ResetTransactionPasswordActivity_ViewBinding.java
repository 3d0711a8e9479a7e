/*
 * ButterKnife binding that looks up each annotated view in the activity's layout, casts it, and
 * stores it in the matching field. The three clickable views are sent to the activity's single
 * onViewClicked through debouncing listeners. unbind releases the fields and detaches the
 * listeners, and a second call to it throws.
 */
package com.zalmevia.app.ui.safe_setting.reset_transaction_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class ResetTransactionPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ResetTransactionPasswordActivity target;

  /**
   * Held so unbind can remove the click listener from the region view.
   */
  private View view2131296703;

  private View view2131296658;

  private View view2131296723;

  @UiThread
  public ResetTransactionPasswordActivity_ViewBinding(ResetTransactionPasswordActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetTransactionPasswordActivity_ViewBinding(final ResetTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws using the description string if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_regional, "field 'tvRegional' and method 'onViewClicked'");
    target.tvRegional = Utils.castView(view, R.id.tv_regional, "field 'tvRegional'", TextView.class);
    view2131296703 = view;
    // Repeated taps close together are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296723 = view;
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
    ResetTransactionPasswordActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegional = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etResetPassword = null;
    target.etSurePassword = null;
    target.tvSubmit = null;

    // Detaching the listeners releases their references to the target activity.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
