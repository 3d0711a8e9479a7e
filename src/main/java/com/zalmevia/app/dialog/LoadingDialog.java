/*
 * Cancelable dialog that only shows the dialog_loading layout in the QYB_Loading_Dialog style; it
 * has no message or progress API.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalmevia.app.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.QYB_Loading_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_loading);
    }
}
