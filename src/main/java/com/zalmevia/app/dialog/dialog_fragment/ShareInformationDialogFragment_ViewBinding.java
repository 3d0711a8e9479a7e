/*
 * Points ShareInformationDialogFragment's view fields at views found by id in the inflated layout,
 * and sends clicks on llParent, tvCancel and flParent to onViewClicked. The constructor throws if
 * a required view is missing or has the wrong type, and the message names the quoted field. unbind
 * undoes all of this; keeping the three clickable views lets it detach their listeners after the
 * target's fields are cleared.
 */
package com.zalmevia.app.dialog.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;
import com.zalmevia.app.view.RatioImageView;

public class ShareInformationDialogFragment_ViewBinding implements Unbinder {
  private ShareInformationDialogFragment target;

  /**
   * The three clickable views are held here so that unbind can remove their listeners once the
   * target's fields are null.
   */
  private View llParentView;
  private View tvCancelView;
  private View flParentView;

  @UiThread
  public ShareInformationDialogFragment_ViewBinding(ShareInformationDialogFragment target, View source) {
    this.target = target;

    target.tvInformationDate = Utils.findRequiredViewAsType(source, R.id.tv_information_date, "field 'tvInformationDate'", TextView.class);
    target.tvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'tvInformationTitle'", TextView.class);
    target.tvInformationContent = Utils.findRequiredViewAsType(source, R.id.tv_information_content, "field 'tvInformationContent'", TextView.class);
    target.ivInformation = Utils.findRequiredViewAsType(source, R.id.iv_information, "field 'ivInformation'", RatioImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onViewClicked'");
    target.llParent = Utils.castView(view, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    llParentView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llShareItem = Utils.findRequiredViewAsType(source, R.id.ll_share_item, "field 'llShareItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_parent, "field 'flParent' and method 'onViewClicked'");
    target.flParent = Utils.castView(view, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    flParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  /**
   * Clears target first so that a second call finds it null and throws instead of unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareInformationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the fragment's delayed callbacks check before touching views.
    target.tvInformationDate = null;
    target.tvInformationTitle = null;
    target.tvInformationContent = null;
    target.ivInformation = null;
    target.ivQrCode = null;
    target.llContent = null;
    target.llParent = null;
    target.scrollView = null;
    target.llShareItem = null;
    target.tvCancel = null;
    target.llShare = null;
    target.flParent = null;
    target.tvIntroduce = null;

    // Removing the listeners stops these views from holding a reference to the fragment through
    // the binding.
    llParentView.setOnClickListener(null);
    llParentView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    flParentView.setOnClickListener(null);
    flParentView = null;
  }
}
