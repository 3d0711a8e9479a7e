package com.zalmevia.app.dialog.dialog_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.dialog.ReceiveQRCodeDialog;

/**
 * 收款二维码: shows ReceiveQRCodeDialog with the address and the head image url of the arguments.
 */
public class ReceiveQRCodeDialogFragment extends BaseDialogFragment {

    private static final String EXTRA_ADDRESS = "extra_address";
    private static final String EXTRA_HEAD_URL = "extra_head_url";

    /**
     * Both values travel in the arguments Bundle so they survive fragment recreation.
     */
    public static ReceiveQRCodeDialogFragment getNewInstance(String address, String headUrl) {
        ReceiveQRCodeDialogFragment fragment = new ReceiveQRCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ADDRESS, address);
        bundle.putString(EXTRA_HEAD_URL, headUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        return new ReceiveQRCodeDialog(getActivity(), bundle.getString(EXTRA_ADDRESS), bundle.getString(EXTRA_HEAD_URL));
    }
}
