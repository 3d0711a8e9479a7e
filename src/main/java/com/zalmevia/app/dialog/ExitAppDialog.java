/*
 * Bottom-anchored, full-width dialog with confirm and cancel buttons. Only confirm calls the
 * registered OnClickSureListener, and both buttons then dismiss.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevia.app.R;
import com.zalmevia.app.util.UIUtils;

public class ExitAppDialog extends Dialog {

    private OnClickSureListener onClickSureListener;

    public interface OnClickSureListener {
        void onSure();
    }

    public ExitAppDialog(@NonNull Context context) {
        super(context, R.style.GYB_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Window placed at the bottom of the screen; below, the root layout is stretched to the
        // full screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_logout);

        // Any exception while sizing or wiring the views is caught and discarded, leaving whatever
        // setup had already run.
        try {
            View rootView = findViewById(R.id.ll_parent);
            if (null != rootView) {
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                lp.width = UIUtils.getScreenWidth(getContext());
                rootView.setLayoutParams(lp);
            }

            // The listener field is read at click time, so setOnClickSureListener may be called
            // before or after show; when it is null the button only dismisses.
            findViewById(R.id.tv_sure).setOnClickListener(view -> {
                if (null != onClickSureListener) {
                    onClickSureListener.onSure();
                }
                dismiss();
            });

            findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        } catch (Exception e) {

        }
    }

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }
}
