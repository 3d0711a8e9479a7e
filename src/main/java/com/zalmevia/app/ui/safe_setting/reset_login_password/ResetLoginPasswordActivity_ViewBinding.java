/*
 * Connects ResetLoginPasswordActivity's view fields to the views in its layout and sends clicks on
 * the region, get-code and submit views to onViewClicked. The constructor looks up each view and
 * throws if a required one is missing. unbind later clears the fields and removes the listeners it
 * set.
 */
package com.zalmevia.app.ui.safe_setting.reset_login_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class ResetLoginPasswordActivity_ViewBinding implements Unbinder {
  private ResetLoginPasswordActivity target;

  /**
   * Holds the region view so that unbind can remove its click listener.
   */
  private View view2131296703;

  /**
   * Holds the get-code view for the same purpose.
   */
  private View view2131296658;

  /**
   * Holds the submit view for the same purpose.
   */
  private View view2131296723;

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(ResetLoginPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(final ResetLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_regional, "field 'tvRegional' and method 'onViewClicked'");
    target.tvRegional = Utils.castView(view, R.id.tv_regional, "field 'tvRegional'", TextView.class);
    view2131296703 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling onViewClicked, which
    // adds to the activity's own guards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetLoginPasswordActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegional = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etResetPassword = null;
    target.etSurePassword = null;
    target.tvSubmit = null;

    // Removes each listener so the views no longer refer back to the activity.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
