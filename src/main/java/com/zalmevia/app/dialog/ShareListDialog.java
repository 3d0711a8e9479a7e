/*
 * A full-width dialog anchored to the bottom of the screen, offering three share choices and a
 * cancel button. Each choice view is tagged with its ShareType, so a single onClick reports the
 * tag to the ShareListener and then dismisses. Cancel dismisses first and then calls onCancel. No
 * sharing happens here; acting on the chosen type is left to the listener.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.enums.ShareType;
import com.zalmevia.app.util.UIUtils;

public class ShareListDialog extends Dialog implements View.OnClickListener {

    private ShareListener mShareListener;

    public ShareListDialog(@NonNull Context context) {
        super(context, R.style.GYB_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_share_list);
        try {
            View parent = findViewById(R.id.ll_parent);
            if (parent != null) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                layoutParams.width = UIUtils.getScreenWidth(getContext());
                parent.setLayoutParams(layoutParams);
            }
            TextView tvShareWechat = findViewById(R.id.tv_share_wechat);
            TextView tvShareMoments = findViewById(R.id.tv_share_moments);
            TextView tvSave = findViewById(R.id.tv_save);
            tvShareWechat.setTag(ShareType.WE_CHAT);
            tvShareMoments.setTag(ShareType.WE_CHAT_MOMENTS);
            tvSave.setTag(ShareType.SAVE);
            tvShareWechat.setOnClickListener(this);
            tvShareMoments.setOnClickListener(this);
            tvSave.setOnClickListener(this);
            // Cancel dismisses before notifying the listener, the reverse of the share buttons,
            // which notify first.
            findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dismiss();
                if (mShareListener != null) {
                    mShareListener.onCancel();
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * The listener is read at click time, so it can be set after show().
     */
    public void setShareListener(ShareListener shareListener) {
        this.mShareListener = shareListener;
    }

    @Override
    public void onClick(View v) {
        // Views without a ShareType tag are ignored and do not dismiss the dialog. With no
        // listener set, a tagged click still dismisses it.
        Object tag = v.getTag();
        if (tag != null && tag instanceof ShareType) {
            if (mShareListener != null) {
                mShareListener.onClickShare((ShareType) tag);
            }
            dismiss();
        }
    }

    public interface ShareListener {
        void onClickShare(ShareType shareType);

        void onCancel();
    }
}
