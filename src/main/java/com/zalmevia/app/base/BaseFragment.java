/*
 * Fragment base with the same loading-dialog and API-flag handling as BaseActivity. Here the
 * dialog lives in the child fragment manager, and a token timeout finishes the host activity. It
 * also keeps the host activity when that activity implements BaseLoaderView.
 */
package com.zalmevia.app.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalmevia.app.dialog.dialog_fragment.LoadDialogFragment;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

public abstract class BaseFragment extends Fragment {

    private LoadDialogFragment loadingDialog;
    /**
     * Set in onAttach only when the host activity implements BaseLoaderView; otherwise null.
     */
    private BaseLoaderView baseLoaderView;
    protected View mRootView;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseLoaderView) {
            baseLoaderView = (BaseLoaderView) activity;
        }
    }

    /**
     * Toasts msg for every flag. For ApiCode.APPFlag.TOKEN_TIME_OUT it also clears user info and
     * finishes the host activity, which requires the fragment to be attached.
     */
    protected void disposeFlag(int flag, String msg) {
        ToastUtils.showShortToast(this.getContext(), msg);
        if (flag == ApiCode.APPFlag.TOKEN_TIME_OUT) {
            UserInfoUtils.cleanUserInfo();
            getActivity().finish();
        }
    }


    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment rather than to the
     * activity. Any previous dialog is dismissed first, and IllegalStateException is printed, not
     * thrown.
     */
    protected void showLoadDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = new LoadDialogFragment();
            loadingDialog.show(getChildFragmentManager(), "");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void hideLoadDialog() {
        try {
            // Skipped when this fragment is not added to an activity.
            if (loadingDialog != null && this.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected boolean isDialogLoading() {
        return loadingDialog != null && loadingDialog.isAdded();
    }

}
