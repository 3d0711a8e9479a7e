/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns it to the activity's field. For the
 * four clickable views it installs a listener that forwards to onViewClicked and keeps its own
 * reference to each view. unbind() reverses this by clearing the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.zalmevia.app.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which is how a second unbind() is detected.
   */
  private LoginActivity target;

  /**
   * Kept apart from the activity's fields so unbind() can still remove the listeners after those
   * fields are set to null.
   */
  private View tvLoginView;
  private View tvRegionalView;
  private View tvForgotPasswordView;
  private View tvSignInView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it has the wrong type, rather than leaving
    // the field null.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, then passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regional, "field 'tvRegional' and method 'onViewClicked'");
    target.tvRegional = Utils.castView(view, R.id.tv_regional, "field 'tvRegional'", TextView.class);
    tvRegionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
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
    LoginActivity target = this.target;
    // A second call fails here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvRegional = null;
    target.tvForgotPassword = null;
    target.tvSignIn = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegionalView.setOnClickListener(null);
    tvRegionalView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
  }
}
