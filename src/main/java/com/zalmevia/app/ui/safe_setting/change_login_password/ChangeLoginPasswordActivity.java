/*
 * Screen for changing the login password. onViewClicked checks the three fields in order and stops
 * at the first failure with a toast. Only input that passes every check shows the loading dialog
 * and reaches submit. submit creates the RxJava container and the service when first needed, runs
 * the request on the io scheduler and handles the reply on the main thread. The loading dialog
 * also marks a request in flight, and onDestroy disposes the container so that a late reply is not
 * delivered.
 */
package com.zalmevia.app.ui.safe_setting.change_login_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置-更改登录密码
 */
public class ChangeLoginPasswordActivity extends BaseCheckLogoutActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    /**
     * Both this and the container below are created on the first submit and reused for later
     * attempts on this screen.
     */
    private SysService sysService;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
        ButterKnife.bind(this);
        this.baseInitToolbar(R.color.color_white, R.string.change_login_password,
                R.color.color_text, R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The dialog is shown before the request and hidden only in the reply callbacks.
                // While it is up, a second tap is ignored instead of sending a duplicate request.
                if (isDialogLoading())
                    return;
                //旧密码
                String oldPassword = etOldPassword.getText().toString();
                // The old password is only checked for being non-empty; whether it is correct is
                // left to the request.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_password);
                    return;
                }
                //新密码
                String newPassword = etNewPassword.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_password);
                    return;
                }
                // Only the new password has a minimum length, MIN_PASSWORD_LOGIN_LENGTH. The
                // confirmation needs no separate length check, because it must equal this string.
                if (newPassword.length() < Constant.MIN_PASSWORD_LOGIN_LENGTH) {
                    ToastUtils.showShortToast(this, R.string.password_min_6);
                    return;
                }
                //确认密码
                String surePassword = etSurePassword.getText().toString();
                // Emptiness is reported before a mismatch. A filled new password with a blank
                // confirmation therefore gives the confirm prompt, not the inconsistency message.
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.please_sure_password);
                    return;
                }
                if (!newPassword.equals(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.password_inconsistency);
                    return;
                }
                showLoadDialog();
                // Both the new password and the confirmation are sent, though they are equal at
                // this point; pasType is passed as 0.
                submit(oldPassword, newPassword, surePassword, 0);
                break;
        }
    }

    private void submit(String originPas, String pas, String surePas, int pasType) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        if (sysService == null)
            sysService = MyApplication.instance.getAppComponent().getSysService();
        compositeDisposable.add(sysService.changeLoginPassword(originPas, pas, surePas, pasType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                    @Override
                    public void onCatchNext(BaseEntity<Void> baseEntity) {
                        // Once the activity is finishing, the reply is dropped without a toast or
                        // any change to the dialog.
                        if (!isFinishing()) {
                            if (baseEntity != null) {
                                // Success shows the server message and closes the screen. A failed
                                // reply keeps the screen open for another try unless the code is
                                // TOKEN_TIME_OUT; in that case the stored user info is cleared and
                                // the screen closes as well.
                                if (baseEntity.isSuccess()) {
                                    ToastUtils.showShortToast(ChangeLoginPasswordActivity.this, baseEntity.getMsg());
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(ChangeLoginPasswordActivity.this, baseEntity.getMsg());
                                    if (baseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                        UserInfoUtils.cleanUserInfo();
                                        finish();
                                    }
                                }
                            }
                            // Runs for a null, successful or failed reply alike, so the dialog is
                            // hidden after any reply that reaches this branch. A null entity hides
                            // it without showing any toast.
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException ex) {
                        if (!isFinishing()) {
                            // Shows the exception message and hides the dialog so the button works
                            // again; the screen stays open.
                            ToastUtils.showShortToast(ChangeLoginPasswordActivity.this, ex.getMessage());
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight; the container exists only after the first submit.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }
}
