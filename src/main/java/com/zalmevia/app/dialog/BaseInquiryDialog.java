/*
 * Two-button inquiry dialog sized to 80% of the screen width. It shows an optional icon, an
 * optional title and a message. Each button calls its own optional listener and then dismisses the
 * dialog.
 */
package com.zalmevia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.util.UIUtils;

public class BaseInquiryDialog extends Dialog {

    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;
    private int iconRes;
    private String title;
    private String msg;

    public BaseInquiryDialog(@NonNull Context context, int iconRes, String title, String msg, View.OnClickListener mLeftClickListener, View.OnClickListener mRightClickListener) {
        super(context, R.style.GYB_Dialog);
        this.iconRes = iconRes;
        this.title = title;
        this.msg = msg;
        this.mLeftClickListener = mLeftClickListener;
        this.mRightClickListener = mRightClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_inquiry);

        View rootView = findViewById(R.id.ll_parent);
        if (null != rootView) {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // Width is 80% of the screen width, truncated to int: a 1080 px screen gives 864 px.
            lp.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.8f);
            rootView.setLayoutParams(lp);
        }

        ImageView iconView = findViewById(R.id.iv_title_icon);
        // An iconRes of 0 means no icon, and the icon view is removed from the layout.
        if (0 != iconRes) {
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }

        TextView titleView = findViewById(R.id.tv_title);
        // A null or empty title leaves the title view with the layout's own visibility and text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            // The 10 dp left padding, converted by UIUtils.dip2px, separates the title from the
            // icon and is added only when an icon is shown.
            if (0 != iconRes) {
                titleView.setPadding(UIUtils.dip2px(getContext(), 10), 0, 0, 0);
            }
        }

        TextView msgView = findViewById(R.id.tv_inquiry);
        msgView.setText(msg);

        // The listener runs before dismiss; with a null listener the button only dismisses. The
        // right button follows the same order.
        findViewById(R.id.tv_btn_left).setOnClickListener(view -> {
            if (null != mLeftClickListener) {
                mLeftClickListener.onClick(view);
            }
            dismiss();
        });

        findViewById(R.id.tv_btn_right).setOnClickListener(view -> {
            if (null != mRightClickListener) {
                mRightClickListener.onClick(view);
            }
            dismiss();
        });
    }
}
