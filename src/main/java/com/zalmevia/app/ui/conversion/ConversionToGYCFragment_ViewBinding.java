/*
 * Connects the fragment's view fields to views found in its layout and sends clicks on three of
 * them to onViewClicked; unbind undoes all of it. The constructor finds each required view by id
 * and casts it to the field's type. For the clickable views it also keeps the view in
 * view2131296408, view2131296617 and view2131296724, so that unbind can remove their listeners.
 * unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.zalmevia.app.ui.conversion;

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

public class ConversionToGYCFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private ConversionToGYCFragment target;

  private View view2131296408;

  private View view2131296617;

  private View view2131296724;

  @UiThread
  public ConversionToGYCFragment_ViewBinding(final ConversionToGYCFragment target, View source) {
    this.target = target;

    View view;
    target.tvConversionType = Utils.findRequiredViewAsType(source, R.id.tv_conversion_type, "field 'tvConversionType'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etExchangeCount = Utils.findRequiredViewAsType(source, R.id.et_exchange_count, "field 'etExchangeCount'", EditText.class);
    // Finding the view and casting it separately lets one View both fill the field and receive a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131296408 = view;
    // Hands each accepted click to onViewClicked; the clicked view's id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiveType = Utils.findRequiredViewAsType(source, R.id.tv_receive_type, "field 'tvReceiveType'", TextView.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'tvReceiveCount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131296617 = view;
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
    ConversionToGYCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above instead of touching
    // the fragment again.
    this.target = null;

    // After this the fragment holds no references to the destroyed views.
    target.tvConversionType = null;
    target.tvBalance = null;
    target.etExchangeCount = null;
    target.ivClean = null;
    target.tvReceiveType = null;
    target.tvReceiveCount = null;
    target.tvRate = null;
    target.tvSure = null;
    target.tvTips = null;
    target.tvAll = null;

    // Each listener is removed before its stored view is released.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
