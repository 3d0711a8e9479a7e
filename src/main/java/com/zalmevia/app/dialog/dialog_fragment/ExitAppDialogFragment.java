package com.zalmevia.app.dialog.dialog_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.dialog.ExitAppDialog;

/**
 * 退出登录确认: shows ExitAppDialog; its sure button calls the listener, cancel only closes.
 */
public class ExitAppDialogFragment extends BaseDialogFragment {

    private ExitAppDialog.OnClickSureListener mOnClickSureListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ExitAppDialog dialog = new ExitAppDialog(getActivity());
        dialog.setOnClickSureListener(mOnClickSureListener);
        return dialog;
    }

    /**
     * Must be set before show(); the dialog takes it when it is created.
     */
    public void setOnClickSureListener(ExitAppDialog.OnClickSureListener onClickSureListener) {
        mOnClickSureListener = onClickSureListener;
    }
}
