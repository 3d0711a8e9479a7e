/*
 * Binds ChangeTransactionPasswordActivity's submit button and three password fields, and forwards
 * button taps to onViewClicked through a debouncing listener. The tips label is not bound here;
 * the activity looks it up itself. unbind sets the activity's view fields to null and detaches the
 * listener from the stored submit view; it may run only once.
 */
package com.zalmevia.app.ui.safe_setting.change_transaction_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class ChangeTransactionPasswordActivity_ViewBinding implements Unbinder {
  private ChangeTransactionPasswordActivity target;

  private View view2131296723;

  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(ChangeTransactionPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(final ChangeTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // The same view serves as the typed tvSubmit field and, through the field below, as the handle
    // for removing its listener.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTransactionPasswordActivity target = this.target;
    // Throws on a second call, when the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etSurePassword = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
