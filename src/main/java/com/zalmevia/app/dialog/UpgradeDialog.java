/*
 * Presents an update notice built from a VersionEntity, whose title and content fill two text
 * views. The update action opens the entity's link through WebUtils and leaves the dialog open.
 * The close icon notifies OnCancelUpDataListener and then dismisses. Back presses and outside taps
 * do not close it, so the close icon is the only control in this class that dismisses it.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.entity.VersionEntity;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.WebUtils;

public class UpgradeDialog extends Dialog {

    private VersionEntity mVersionEntity;
    private OnCancelUpDataListener mOnCancelUpDataListener;

    public UpgradeDialog(@NonNull Context context,VersionEntity versionEntity) {
        super(context, R.style.GYB_Dialog);
        mVersionEntity = versionEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so only the close icon dismisses the dialog; the update button opens the
        // link without dismissing.
        setCancelable(false);
        setContentView(R.layout.dialog_updata);
        try {
            View parent = findViewById(R.id.fl_parent);
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                layoutParams.width = UIUtils.getScreenWidth(getContext());
                parent.setLayoutParams(layoutParams);
            }
            TextView tvVersion = findViewById(R.id.tv_version);
            TextView tvVersionMsg = findViewById(R.id.tv_version_msg);
            // Lets long release notes scroll inside the text view.
            tvVersionMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
            // mVersionEntity must be non-null. A null entity throws here, the exception is
            // swallowed by the catch, and neither button gets a click listener.
            tvVersion.setText(mVersionEntity.getTitle());
            tvVersionMsg.setText(mVersionEntity.getContent());
            findViewById(R.id.tv_up_data).setOnClickListener(v -> WebUtils.jumpToBrow(getContext(), mVersionEntity.getLink()));
            findViewById(R.id.iv_close).setOnClickListener(v -> {
                if (mOnCancelUpDataListener != null) {
                    mOnCancelUpDataListener.onCancel();
                }
                dismiss();
            });
        } catch (Exception ignored) {

        }
    }

    public void setOnCancelUpDataListener(OnCancelUpDataListener onCancelUpDataListener) {
        mOnCancelUpDataListener = onCancelUpDataListener;
    }

    public interface OnCancelUpDataListener {
        void onCancel();
    }
}
