/*
 * Bottom-anchored, full-width picker with a camera option, a local option and cancel. The first
 * two report the choice to OnSelectImgListener, and every button dismisses the dialog.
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

public class GetImgDialog extends Dialog {

    /**
     * Read when a button is clicked, so it may be set before or after show; when null, the choice
     * buttons only dismiss.
     */
    private OnSelectImgListener mOnSelectImgListener;

    public interface OnSelectImgListener {
        void onSelectCamera();

        void onSelectLocal();
    }

    public GetImgDialog(@NonNull Context context) {
        super(context, R.style.GYB_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window anchored to the bottom of the screen; the root layout is then widened to the full
        // screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_get_img);

        // Exceptions from missing views or layout params are caught and dropped, so a failure
        // leaves the buttons unwired instead of crashing.
        try {
            View rootView = findViewById(R.id.ll_parent);
            if (null != rootView) {
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                lp.width = UIUtils.getScreenWidth(getContext());
                rootView.setLayoutParams(lp);
            }

            findViewById(R.id.tv_from_camera).setOnClickListener(view -> {
                if (null != mOnSelectImgListener) {
                    mOnSelectImgListener.onSelectCamera();
                }
                dismiss();
            });

            findViewById(R.id.tv_from_local).setOnClickListener(view -> {
                if (null != mOnSelectImgListener) {
                    mOnSelectImgListener.onSelectLocal();
                }
                dismiss();
            });

            // Cancel dismisses without notifying the listener.
            findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        } catch (Exception e) {

        }
    }

    public void setOnSelectImgListener(OnSelectImgListener mOnSelectImgListener) {
        this.mOnSelectImgListener = mOnSelectImgListener;
    }
}
