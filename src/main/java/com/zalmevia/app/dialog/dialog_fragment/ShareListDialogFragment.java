/*
 * Shows a cancelable bottom sheet with three share options and reports either the chosen ShareType
 * or a cancel to a listener set with setShareListener. Each option view carries its ShareType as a
 * tag and uses this fragment's onClick. The dialog dismisses itself after a choice and after
 * cancel. The listener is optional; with none set, a choice just closes the dialog.
 */
package com.zalmevia.app.dialog.dialog_fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.enums.ShareType;
import com.zalmevia.app.util.UIUtils;

public class ShareListDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Plain field set through setShareListener; it may be null, and every use checks it.
   */
  private ShareListener mShareListener;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(true);
    View view = inflater.inflate(R.layout.dialog_share_list, null);

    TextView tvWeChat = view.findViewById(R.id.tv_share_wechat);
    TextView tvMoments = view.findViewById(R.id.tv_share_moments);
    TextView tvSave = view.findViewById(R.id.tv_save);
    tvWeChat.setTag(ShareType.WE_CHAT);
    tvMoments.setTag(ShareType.WE_CHAT_MOMENTS);
    tvSave.setTag(ShareType.SAVE);
    tvWeChat.setOnClickListener(this);
    tvMoments.setOnClickListener(this);
    tvSave.setOnClickListener(this);
    // Cancel dismisses first and then notifies. A back press or outside touch also closes the
    // dialog (it is cancelable) but does not call onCancel.
    view.findViewById(R.id.tv_cancel).setOnClickListener(cancel -> {
      dismissAllowingStateLoss();
      if (mShareListener != null) {
        mShareListener.onCancel();
      }
    });
    return view;
  }

  @Override
  public void onClick(View v) {
    Object tag = v.getTag();
    // A view without a ShareType tag is ignored and the dialog stays open.
    if (tag != null && tag instanceof ShareType) {
      if (mShareListener != null) {
        // The listener hears about the choice before the dialog is dismissed.
        mShareListener.onClickShare((ShareType) tag);
      }
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      // Applies the slide style, anchors the window at the bottom and makes it full screen width;
      // the height comes from the layout.
      window.setWindowAnimations(R.style.BOTTOM_dialog_anim);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.width = UIUtils.getScreenWidth(getContext());
      window.setAttributes(layoutParams);
    }
  }

  public void setShareListener(ShareListener mShareListener) {
    this.mShareListener = mShareListener;
  }

  /**
   * Callbacks for the two outcomes: a chosen share type, or a press on the cancel button.
   */
  public interface ShareListener {
    void onClickShare(ShareType shareType);

    void onCancel();
  }
}
