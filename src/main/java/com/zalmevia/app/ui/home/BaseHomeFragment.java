/*
 * Shows each server flag message as a toast; on token timeout, logs out through the host
 * HomeActivity.
 */
package com.zalmevia.app.ui.home;

import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

public abstract class BaseHomeFragment extends BaseFragment {

    @Override
    protected void disposeFlag(int code, String message) {
        ToastUtils.showShortToast(getContext(), message);
        //code==403时清除用户信息并退出登录
        if (code == ApiCode.APPFlag.TOKEN_TIME_OUT) {
            doOnLogout();
        }
    }

    protected void doOnLogout() {
        // When hosted by any other activity, nothing is cleared and the message toast is the only
        // effect.
        if (getActivity() instanceof HomeActivity) {
            UserInfoUtils.cleanUserInfo();
            ((HomeActivity) getActivity()).doOnLogout();
        }
    }
}
