/*
 * Runs the reset-login-password screen. The user picks a region, asks for a verification code for
 * a phone number, then submits the code with a new password typed twice. onViewClicked checks the
 * inputs and starts either sendCode or resetPassword. Both send a SysService request on the io
 * scheduler and handle the reply on the main thread. A one-second interval timer, held in
 * timeObserver and counted down in timeCount, locks the get-code button during the cooldown. The
 * requests are kept in compositeDisposable and, with the timer, are disposed in onDestroy.
 */
package com.zalmevia.app.ui.safe_setting.reset_login_password;

import android.app.Activity;
import android.content.Intent;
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
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.ui.sys.RegionalListActivity;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ResetLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_regional)
    TextView tvRegional;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_reset_password)
    EditText etResetPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Passed to startActivityForResult and checked again in onActivityResult, so only the region
     * picker's result changes mRegional.
     */
    private final int REQUEST_CODE_REGIONAL = 1001;
    /**
     * Region code sent with both requests after FormatUtils.getRegional formats it. It keeps this
     * default until the region picker returns a non-empty code.
     */
    private String mRegional = Constant.CHINA_MAINLAND_REGIONAL;
    private SysService sysService;
    private CompositeDisposable compositeDisposable;

    /**
     * Seconds left in the code cooldown. wasGetCode treats any value above zero as an active
     * cooldown, and upTime treats a negative value as the end of the countdown.
     */
    private int timeCount;
    /**
     * The running interval subscription. It is kept outside compositeDisposable so startTime can
     * replace it and stopTime can cancel it on its own.
     */
    private Disposable timeObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_password);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.reset_login_password,
                R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        //设置状态栏字体为深色
        StatusBarFontHelper.setStatusBarMode(this, true);

        // Created before any click can start a request, because sendCode and resetPassword both
        // add to it.
        compositeDisposable = new CompositeDisposable();
        sysService=MyApplication.instance.getAppComponent().getSysService();

        // Fills the phone field in advance with the stored member's phone number; the user can
        // still edit it.
        etPhone.setText(UserInfoUtils.getMemberInstance().getPhone());
    }

    @OnClick({R.id.tv_regional, R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regional://选择区域
                startActivityForResult(new Intent(this, RegionalListActivity.class), REQUEST_CODE_REGIONAL);
                break;
            case R.id.tv_get_code://获取验证码
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_phone);
                    return;
                }
                // Ignores the click while a cooldown from an earlier request is still counting
                // down.
                if (wasGetCode()) return;
                // The loading dialog opens, the countdown starts, and upTime shows the first "60S"
                // at once, because the interval's first tick only comes after one second. The
                // cooldown runs whatever the request returns.
                showLoadDialog();
                startTime();
                upTime();
                sendCode(phone);
                break;
            case R.id.tv_submit://确定
                String phone2 = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_phone);
                    return;
                }
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_code);
                    return;
                }
                String password = etResetPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_password);
                    return;
                }
                // The length check runs only after the empty check, so an empty password always
                // shows the "please enter" message first.
                if (password.length() < Constant.MIN_PASSWORD_LOGIN_LENGTH) {
                    ToastUtils.showShortToast(this, R.string.password_min_6);
                    return;
                }
                String surePassword = etSurePassword.getText().toString();
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.please_sure_password);
                    return;
                }
                if (!password.equals(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.password_inconsistency);
                    return;
                }
                // Skips the click while a loading dialog is showing, so a second reset request
                // cannot start while one is still running.
                if (isDialogLoading())return;
                showLoadDialog();
                resetPassword(phone2, FormatUtils.getRegional(mRegional), code, password, surePassword, 0);
                break;
        }
    }

    /**
     * Disposes any earlier interval first so that two timers never decrement timeCount together.
     */
    private void startTime() {
        if (timeObserver != null) timeObserver.dispose();
        timeCount = 60;
        tvGetCode.setEnabled(false);
        // Each tick lowers timeCount by one on the main thread. Starting from 60, tick 60 shows
        // "0S" and tick 61 reaches -1, which restores the button in upTime.
        timeObserver = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeCount--;
                        upTime();
                    }
                });
    }

    /**
     * Shows the remaining seconds, for example "42S". When the count goes below zero, it puts the
     * original label back and enables the button again.
     */
    private void upTime() {
        if (timeCount < 0) {
            tvGetCode.setText(R.string.get_code);
            tvGetCode.setEnabled(true);
            return;
        }
        tvGetCode.setText(timeCount + "S");
    }

    private void stopTime() {
        if (timeObserver != null) timeObserver.dispose();
    }

    /**
     * True only while timeCount is above zero. At zero, or before any request has been sent,
     * another code can be requested.
     */
    private boolean wasGetCode() {
        return timeCount > 0;
    }

    /**
     * Asks for a verification code for the phone number in the chosen region and the current
     * locale. The reply is shown as a toast.
     */
    private void sendCode(String phone){
        compositeDisposable.add(
                sysService.sendCode(phone, FormatUtils.getRegional(mRegional), UserInfoUtils.getLocalStr(),"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                            @Override
                            public void onCatchNext(BaseEntity<Void> value) {
                                // Every UI step is skipped once the activity is finishing, so no
                                // toast or dialog call touches a closing screen.
                                if (!isFinishing()){
                                    if (value != null) {
                                        if (value.isSuccess()) {
                                            //发送验证码成功
                                            ToastUtils.showShortToast(ResetLoginPasswordActivity.this, value.getMsg());
                                        } else {
                                            ToastUtils.showShortToast(ResetLoginPasswordActivity.this, value.getMsg());
                                            // An expired token clears the stored user info and
                                            // closes this screen.
                                            if (value.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                                UserInfoUtils.cleanUserInfo();
                                                finish();
                                            }
                                        }
                                    }
                                    // Runs whenever the screen is not finishing, including when
                                    // value is null, so the loading dialog does not stay open.
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                if (!isFinishing()){
                                    ToastUtils.showShortToast(ResetLoginPasswordActivity.this, e.getMessage());
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    /**
     * 重置登录密码
     */
    private void resetPassword(String phone, String regional, String verifyCode, String newPass, String confirmNewPass, int type){
        // Sends the reset request with the formatted region, the locale string and type 0. Only a
        // successful reply closes the screen; a failure shows the server's message and keeps the
        // inputs for another try.
        compositeDisposable.add(
                sysService.resetLoginPassword(phone,regional,verifyCode,newPass,confirmNewPass, UserInfoUtils.getLocalStr(),type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                            @Override
                            public void onCatchNext(BaseEntity<Void> value) {
                                if (!isFinishing()){
                                    if (value != null) {
                                        if (value.isSuccess()) {
                                            //修改成功
                                            ToastUtils.showShortToast(ResetLoginPasswordActivity.this, value.getMsg());
                                            // Closes the screen after the success toast, which
                                            // returns the user to the previous screen.
                                            finish();
                                        } else {
                                            ToastUtils.showShortToast(ResetLoginPasswordActivity.this, value.getMsg());
                                        }
                                    }
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                if (!isFinishing()){
                                    ToastUtils.showShortToast(ResetLoginPasswordActivity.this, e.getMessage());
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the region request. An empty region code leaves both
        // mRegional and the label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REGIONAL) {
            String regionalCode = data.getStringExtra(RegionalListActivity.RESULT_EXT);
            if (!TextUtils.isEmpty(regionalCode)) {
                mRegional = regionalCode;
                // Shows the chosen code with a leading plus sign. mRegional itself keeps the code
                // without the sign.
                tvRegional.setText("+" + mRegional);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and cancels any pending requests so that no callback runs after the
        // screen is destroyed.
        stopTime();
        if(compositeDisposable!=null)compositeDisposable.dispose();
    }

}
