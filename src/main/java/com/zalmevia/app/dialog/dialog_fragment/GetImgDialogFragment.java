package com.zalmevia.app.dialog.dialog_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.dialog.GetImgDialog;

/**
 * 选择图片来源: shows GetImgDialog (camera, gallery or cancel) and hands the choice to the
 * listener, which the dialog calls before it closes.
 */
public class GetImgDialogFragment extends BaseDialogFragment {

    private OnSelectImgListener mOnSelectImgListener;

    public interface OnSelectImgListener extends GetImgDialog.OnSelectImgListener {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GetImgDialog dialog = new GetImgDialog(getActivity());
        dialog.setOnSelectImgListener(mOnSelectImgListener);
        return dialog;
    }

    /**
     * Must be set before show(); the dialog takes it when it is created.
     */
    public void setOnSelectImgListener(OnSelectImgListener onSelectImgListener) {
        mOnSelectImgListener = onSelectImgListener;
    }
}
