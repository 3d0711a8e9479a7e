/*
 * Shows a confirmation dialog that takes 80% of the screen width and has two actions. One only
 * closes the dialog. The other notifies the registered OnTurnOffListener and then closes it. The
 * listener is read at click time, so it can be set before or after show().
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevia.app.R;
import com.zalmevia.app.util.UIUtils;

public class RobotTurnOffDialog extends Dialog {

    private OnTurnOffListener mOnTurnOffListener;

    public RobotTurnOffDialog(@NonNull Context context) {
        super(context, R.style.GYB_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_turn_off_robot);
        try {
            View parent = findViewById(R.id.ll_parent);
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                // For example, on a 1080 px wide screen the root becomes (int)(1080 * 0.8f) = 864
                // px wide.
                layoutParams.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.8f);
                parent.setLayoutParams(layoutParams);
            }
            findViewById(R.id.tv_have_a_look).setOnClickListener(v -> dismiss());
            findViewById(R.id.tv_turn_off).setOnClickListener(v -> {
                // If no listener is set, tapping turn-off still dismisses the dialog.
                if (mOnTurnOffListener != null) {
                    mOnTurnOffListener.onTurnOff();
                }
                dismiss();
            });
        } catch (Exception ignored) {

        }
    }

    public void setOnTurnOffListener(OnTurnOffListener onTurnOffListener) {
        mOnTurnOffListener = onTurnOffListener;
    }

    public interface OnTurnOffListener {
        void onTurnOff();
    }
}
