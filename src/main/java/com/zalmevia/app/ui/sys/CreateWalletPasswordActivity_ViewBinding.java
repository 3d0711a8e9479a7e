/*
 * Fills CreateWalletPasswordActivity's two password fields from the layout and forwards tv_sure
 * taps to onViewClicked through a debouncing listener. unbind nulls those fields, detaches the
 * listener, and refuses to run twice.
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

public class CreateWalletPasswordActivity_ViewBinding implements Unbinder {
  private CreateWalletPasswordActivity target;

  private View tvSure;

  @UiThread
  public CreateWalletPasswordActivity_ViewBinding(CreateWalletPasswordActivity target) {
    // Looks views up under the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWalletPasswordActivity_ViewBinding(final CreateWalletPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not an
    // EditText.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSure = view;
    // Repeated taps in quick succession collapse into one call, which keeps a single createWallet
    // request per tap burst.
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
    CreateWalletPasswordActivity target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etSurePassword = null;

    // Detaching the listener drops its reference to the activity.
    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
