/*
 * Binds `ConversionActivity`'s views by id, assigns its annotated fields and sends clicks on both
 * tab labels to `onViewClicked`. Required lookups throw if a view is missing or has the wrong
 * type, so a layout mismatch fails as soon as binding runs. `unbind` clears those fields and
 * removes the click listeners. `gybView` and `gycView` are kept only so their listeners can be
 * removed.
 */
package com.zalmevia.app.ui.conversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class ConversionActivity_ViewBinding implements Unbinder {
  private ConversionActivity target;

  private View gybView;

  private View gycView;

  @UiThread
  public ConversionActivity_ViewBinding(ConversionActivity target) {
    // For an activity, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversionActivity_ViewBinding(final ConversionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_conversion_to_gyb, "field 'tvConversionToGyb' and method 'onViewClicked'");
    target.tvConversionToGyb = Utils.castView(view, R.id.tv_conversion_to_gyb, "field 'tvConversionToGyb'", TextView.class);
    gybView = view;
    // `DebouncingOnClickListener` drops a click that arrives before the previous debounced click
    // has been handled, so a quick double tap triggers `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `v1` is only looked up as a plain `View`, so no cast check is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.tv_conversion_to_gyc, "field 'tvConversionToGyc' and method 'onViewClicked'");
    target.tvConversionToGyc = Utils.castView(view, R.id.tv_conversion_to_gyc, "field 'tvConversionToGyc'", TextView.class);
    gycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionActivity target = this.target;
    // A second call fails here. `target` is nulled before the fields are cleared, so the bindings
    // can only be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConversionToGyb = null;
    target.v1 = null;
    target.tvConversionToGyc = null;
    target.v2 = null;
    target.contentFrame = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the activity, alive after unbinding.
    gybView.setOnClickListener(null);
    gybView = null;
    gycView.setOnClickListener(null);
    gycView = null;
  }
}
