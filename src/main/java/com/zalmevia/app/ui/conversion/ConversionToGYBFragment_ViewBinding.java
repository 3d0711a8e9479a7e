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

/**
 * Connects the fragment's annotated fields to views in the inflated layout by id and sends clicks
 * on the clean, sure and all views to onViewClicked. The constructor does all binding and unbind
 * reverses it once, nulling every field and listener so the fragment keeps no views after its view
 * is destroyed.
 */
public class ConversionToGYBFragment_ViewBinding implements Unbinder {
  private ConversionToGYBFragment target;

  private View ivCleanView;
  private View tvSureView;
  private View tvAllView;

  @UiThread
  public ConversionToGYBFragment_ViewBinding(final ConversionToGYBFragment target, View source) {
    this.target = target;

    View view;
    target.tvConversionType = Utils.findRequiredViewAsType(source, R.id.tv_conversion_type, "field 'tvConversionType'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etExchangeCount = Utils.findRequiredViewAsType(source, R.id.et_exchange_count, "field 'etExchangeCount'", EditText.class);
    // The raw view is kept in its own field so unbind can remove its click listener after the
    // fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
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
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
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
    ConversionToGYBFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removes the listeners, since each one holds the fragment and would keep it reachable from
    // the views.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
