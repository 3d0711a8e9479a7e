/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes submit
 * clicks to onViewClicked, and unbind reverses both. The constructor fails if any required id is
 * missing or has the wrong view type.
 */
package com.zalmevia.app.ui.transfer_accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class TransferAccountFragment_ViewBinding implements Unbinder {
  private TransferAccountFragment target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131296723;

  @UiThread
  public TransferAccountFragment_ViewBinding(final TransferAccountFragment target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etTransfer = Utils.findRequiredViewAsType(source, R.id.et_transfer, "field 'etTransfer'", EditText.class);
    target.etGybAddress = Utils.findRequiredViewAsType(source, R.id.et_gyb_address, "field 'etGybAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131296723 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAccountFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.etTransfer = null;
    target.etGybAddress = null;
    target.etRemark = null;
    target.tvRate = null;
    target.tvSubmit = null;
    target.tvTips = null;

    // Removing the listener stops the view from calling back into a fragment whose view fields are
    // now null.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
