/*
 * Connects GeneralizeActivity's annotated fields to the views of its layout and sends the share
 * button's clicks to onViewClicked. unbind undoes both and can run only once.
 */
package com.zalmevia.app.ui.generalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

/**
 * Binds the poster views and routes the share button to onViewClicked.
 */
public class GeneralizeActivity_ViewBinding implements Unbinder {
  private GeneralizeActivity target;

  private View shareView;

  @UiThread
  public GeneralizeActivity_ViewBinding(GeneralizeActivity target) {
    // With no source view given, the window's decor view is searched, so setContentView must come
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeActivity_ViewBinding(final GeneralizeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or if the view has another type.
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    // Kept so unbind can remove the click listener.
    shareView = view;
    // Debounced, so a quick second tap does not open a second share list.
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
    GeneralizeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPoster = null;
    target.ivQrCode = null;
    target.tvInviteCode = null;
    target.tvShare = null;

    // Clearing the listener drops its reference to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
