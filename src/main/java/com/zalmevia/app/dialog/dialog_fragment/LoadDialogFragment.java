package com.zalmevia.app.dialog.dialog_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.dialog.LoadingDialog;

/**
 * 加载对话框: shows LoadingDialog, so it keeps that dialog's style and back-key cancel.
 */
public class LoadDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoadingDialog(getActivity());
    }
}
