/*
 * Shows a non-cancelable upgrade prompt built from a VersionEntity passed in through the fragment
 * arguments. getNewInstance stores the entity in a Bundle, and onCreateView reads it back.
 * onCreateView then fills the title and a scrollable message and wires two buttons: one opens the
 * entity's link, the other notifies an optional listener and dismisses. onResume sizes the dialog
 * window because the view is inflated without a parent, so the root layout's own size attributes
 * are not applied.
 */
package com.zalmevia.app.dialog.dialog_fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseDialogFragment;
import com.zalmevia.app.entity.VersionEntity;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.WebUtils;

/**
 * 升级对话框
 */

public class UpgradeDialogFragment extends BaseDialogFragment {

    private VersionEntity mVersionEntity;

    /**
     * Build the dialog through this method rather than the constructor. onCreateView reads the
     * entity from the arguments under the same "versionEntity" key, and fragment arguments are
     * restored by the framework when the fragment is recreated, unlike plain fields.
     */
    public static UpgradeDialogFragment getNewInstance(VersionEntity versionEntity) {
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionEntity", versionEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent background lets the inflated layout's own shape show at its edges. The
        // no-title feature has to be requested before the dialog's content is added, so it is set
        // here in onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        mVersionEntity = (VersionEntity) getArguments().getSerializable("versionEntity");
        View view = inflater.inflate(R.layout.dialog_updata, null);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView tvVersionMsg = view.findViewById(R.id.tv_version_msg);
        // Lets a long release note scroll inside the TextView itself instead of growing the
        // fixed-height dialog.
        tvVersionMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVersion.setText(mVersionEntity.getTitle());
        tvVersionMsg.setText(mVersionEntity.getContent());
        // 更新地址跳转
        view.findViewById(R.id.tv_up_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link but does not dismiss, so the dialog is still showing when the
                // user comes back.
                WebUtils.jumpToBrow(getContext(), mVersionEntity.getLink());
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not cancelable, so this tap is the only way to close it, with or
                // without a listener.
                if (mOnCancelUpDataListener != null) {
                    mOnCancelUpDataListener.onCancel();
                }
                // The state-loss variant avoids the exception a plain dismiss throws when the host
                // has already saved its instance state.
                UpgradeDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        return view;
    }


    /**
     * Read only at click time, so it can be set before or after the dialog is shown; only the
     * close icon calls it.
     */
    private OnCancelUpDataListener mOnCancelUpDataListener;

    public void setOnCancelUpDataListener(OnCancelUpDataListener onCancelUpDataListener) {
        mOnCancelUpDataListener = onCancelUpDataListener;
    }

    /**
     * onCancel runs just before the dialog is dismissed, while the fragment is still attached.
     */
    public interface OnCancelUpDataListener {
        void onCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size is reapplied each time. On a 1080-pixel-wide screen
        // the width becomes (int)(1080 × 0.8) = 864, while the height is a fixed 350 dp converted
        // by UIUtils.dip2px.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        double screenWidth = UIUtils.getScreenWidth(getContext());
        lp.width = (int) (screenWidth * 0.8);
        lp.height = UIUtils.dip2px(getContext(), 350);
        getDialog().getWindow().setAttributes(lp);
    }
}
