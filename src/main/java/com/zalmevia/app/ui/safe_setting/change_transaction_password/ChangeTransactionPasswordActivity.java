/*
 * Screen for changing the transaction password. On create it fills a tips label whose second half
 * is colored. onViewClicked then checks the old, new and confirmation fields in order and stops at
 * the first failure with a toast. Valid input shows the loading dialog and goes to submit. submit
 * creates the RxJava container and the service when first needed, runs changeTransPassword on the
 * io scheduler and handles the reply on the main thread; onDestroy disposes the container. The new
 * password must have exactly MAX_PASSWORD_TRANSACTION_LENGTH characters.
 */
package com.zalmevia.app.ui.safe_setting.change_transaction_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * 设置-更改交易密码
 */
public class ChangeTransactionPasswordActivity extends BaseCheckLogoutActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    /**
     * Both this and the container below are created on the first submit and kept for later
     * attempts.
     */
    private SysService sysService;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_transaction_password);
        ButterKnife.bind(this);
        this.baseInitToolbar(R.color.color_white, R.string.change_transaction_password,
                R.color.color_text, R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        // Runs after setContentView, because it looks up tv_tips in the inflated layout.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.safe_setting_tips)).append(",");
        // Taken after the comma is appended, so the color starts at the second string. Example: a
        // 10-character tip plus the comma puts indexStart at 11, and the span covers index 11 up
        // to the new length.
        int indexStart = spannableStringBuilder.length();
        spannableStringBuilder.append(getResources().getString(R.string.password_can_only_be_6_digits));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text later inserted at either
        // end of the span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_blue)),
                indexStart, spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // tv_tips has no bound field, so it is looked up directly each time the activity is
        // created.
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText(spannableStringBuilder);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The dialog is shown before submitting and marks a request in flight. While it is
                // up, further taps return here without sending another request.
                if (isDialogLoading())
                    return;
                //旧密码
                String oldPassword = etOldPassword.getText().toString();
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
                // The length must equal MAX_PASSWORD_TRANSACTION_LENGTH exactly, and only the
                // character count is compared. Example: a password one character longer or shorter
                // than the constant gets the same toast.
                if (newPassword.length() != Constant.MAX_PASSWORD_TRANSACTION_LENGTH) {
                    ToastUtils.showShortToast(this, R.string.password_can_only_be_6_digits);
                    return;
                }
                //确认密码
                String surePassword = etSurePassword.getText().toString();
                // A blank confirmation gets its own prompt before the equality test, which would
                // otherwise report a mismatch.
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.please_sure_password);
                    return;
                }
                if (!newPassword.equals(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.password_inconsistency);
                    return;
                }
                showLoadDialog();
                // pasType is sent as 0, and the confirmation is sent together with the new
                // password it was just checked against.
                submit(oldPassword, newPassword, surePassword, 0);
                break;
        }
    }

    private void submit(String originPas, String pas, String surePas, int pasType) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        if (sysService == null)
            sysService = MyApplication.instance.getAppComponent().getSysService();
        compositeDisposable.add(sysService.changeTransPassword(originPas, pas, surePas, pasType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                    @Override
                    public void onCatchNext(BaseEntity<Void> baseEntity) {
                        // Replies that arrive while the activity is finishing are ignored
                        // entirely.
                        if (!isFinishing()) {
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    ToastUtils.showShortToast(ChangeTransactionPasswordActivity.this, baseEntity.getMsg());
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(ChangeTransactionPasswordActivity.this, baseEntity.getMsg());
                                    // Among failure codes, only TOKEN_TIME_OUT clears the stored
                                    // user info and closes the screen. Other failures leave the
                                    // screen open for a retry.
                                    if (baseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                        UserInfoUtils.cleanUserInfo();
                                        finish();
                                    }
                                }
                            }
                            // Hidden after a null, successful or failed reply, so the submit
                            // button accepts taps again if the screen stays open.
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException ex) {
                        // Error path: shows the exception message and hides the dialog so
                        // submitting works again, unless the activity is already finishing.
                        if (!isFinishing()) {
                            ToastUtils.showShortToast(ChangeTransactionPasswordActivity.this, ex.getMessage());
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
