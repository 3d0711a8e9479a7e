/*
 * Looks up the activity's views by id and writes them straight into its fields. Taps on the scan
 * and submit views both go to the single onViewClicked method, which tells them apart by the view
 * it receives. The two clickable views are kept in fields here only so that unbind can detach
 * their listeners. After unbind the binding holds no reference to the activity.
 */
package com.zalmevia.app.ui.wallet.game_asset.extract_asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Binds ExtractAssetActivity's fields and its two click handlers; unbind releases them.
 */
public class ExtractAssetActivity_ViewBinding implements Unbinder {
  private ExtractAssetActivity target;

  private View tvScanView;
  private View tvSubmitView;

  @UiThread
  public ExtractAssetActivity_ViewBinding(ExtractAssetActivity target) {
    // This form searches the activity's whole window, from its decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractAssetActivity_ViewBinding(final ExtractAssetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // of the given class. The quoted text names the field in that error.
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'tvCurrencyType'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractAssetActivity target = this.target;
    // A second call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrencyType = null;
    target.tvAsset = null;
    target.etAddress = null;
    target.recyclerView = null;

    // Removing the listeners leaves the views without the anonymous classes that reference the
    // activity.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
