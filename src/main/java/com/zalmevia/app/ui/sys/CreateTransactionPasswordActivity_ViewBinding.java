/*
 * Binds CreateTransactionPasswordActivity's two password fields and routes taps on tv_sure to
 * onViewClicked through a debouncing listener. unbind clears those references and the listener,
 * and it may run only once.
 */
package com.zalmevia.app.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class CreateTransactionPasswordActivity_ViewBinding implements Unbinder {
  private CreateTransactionPasswordActivity target;

  private View tvSure;

  @UiThread
  public CreateTransactionPasswordActivity_ViewBinding(CreateTransactionPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTransactionPasswordActivity_ViewBinding(final CreateTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    // The view is kept in tvSure only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSure = view;
    // The debouncing listener ignores a tap that comes right after one it has just handled, which
    // keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTransactionPasswordActivity target = this.target;
    // A second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etSurePassword = null;

    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
