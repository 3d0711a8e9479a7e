/*
 * Connects RegisterActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout, and undoes that link in unbind. The constructor looks up each id in the source view and
 * casts it into the target field. For the five clickable ids it also installs a listener that
 * forwards to onViewClicked, and it keeps those views in the view2131296… fields so unbind can
 * later remove their listeners. unbind may run only once.
 */
package com.zalmevia.app.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private RegisterActivity target;

  private View view2131296658;

  private View view2131296703;

  private View view2131296667;

  private View view2131296720;

  private View view2131296705;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType and castView fail with an exception if the id is
    // missing from the layout or the view has another type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296658 = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that come in quick succession, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regional, "field 'tvRegional' and method 'onViewClicked'");
    target.tvRegional = Utils.castView(view, R.id.tv_regional, "field 'tvRegional'", TextView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    target.etInvitePhone = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInvitePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in_protocol, "field 'tvSignInProtocol' and method 'onViewClicked'");
    target.tvSignInProtocol = Utils.castView(view, R.id.tv_sign_in_protocol, "field 'tvSignInProtocol'", TextView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_have_account has no field on the activity, only a click handler, so this view is kept
    // only in view2131296667.
    view = Utils.findRequiredView(source, R.id.tv_have_account, "method 'onViewClicked'");
    view2131296667 = view;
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
    RegisterActivity target = this.target;
    // A second call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvRegional = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.etInvitePhone = null;
    target.tvRegister = null;
    target.checkbox = null;
    target.tvSignInProtocol = null;

    // Removing the listeners stops the views from keeping a reference to the activity through this
    // binding.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
