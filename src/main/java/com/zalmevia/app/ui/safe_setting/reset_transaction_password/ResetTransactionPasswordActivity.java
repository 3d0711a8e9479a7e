/*
 * Screen for resetting a transaction password with a phone verification code. The phone field is
 * prefilled from the stored member, and the region code comes back from RegionalListActivity. A
 * "get code" click starts a 60-second countdown driven by an RxJava interval, then sends the code
 * request. A submit click checks the inputs in a fixed order, then calls resetTransPassword. Both
 * requests run on the io scheduler and report back on the main thread. Their subscriptions are
 * collected in a CompositeDisposable, which onDestroy disposes together with the separately held
 * countdown timer.
 */
package com.zalmevia.app.ui.safe_setting.reset_transaction_password;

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
import com.zalmevia.app.base.BaseCheckLogoutActivity;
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

public class ResetTransactionPasswordActivity extends BaseCheckLogoutActivity {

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
     * Request code that onActivityResult matches to recognise the region picker's answer.
     */
    private final int REQUEST_CODE_REGIONAL = 1001;
    /**
     * Region code sent with both requests. It is replaced only by a non-empty RESULT_EXT
     * returned from RegionalListActivity and always goes through FormatUtils.getRegional first.
     */
    private String mRegional = Constant.CHINA_MAINLAND_REGIONAL;
    /**
     * Seconds left on the countdown. It starts at 0, so the first code request is never blocked,
     * and it goes to -1 when the countdown ends.
     */
    private int timeCount;
    /**
     * Countdown subscription, held apart from compositeDisposable so startTime can dispose it and
     * start a fresh one.
     */
    private Disposable timeObserver;
    /**
     * Collects both network subscriptions so onDestroy can cancel any that are still pending.
     */
    private CompositeDisposable compositeDisposable;
    private SysService sysService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_transaction_password);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.reset_transaction_password, R.color.color_text, R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        compositeDisposable = new CompositeDisposable();
        sysService = MyApplication.instance.getAppComponent().getSysService();
        // Prefills the phone field, which the user can still edit before either request reads it.
        etPhone.setText(UserInfoUtils.getMemberInstance().getPhone());
    }

    @OnClick({R.id.tv_regional, R.id.tv_submit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regional:
                startActivityForResult(new Intent(this, RegionalListActivity.class), REQUEST_CODE_REGIONAL);
                break;
            case R.id.tv_get_code:
                // The phone is read from the field at click time, so an edited number is what gets
                // the code.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_phone);
                    return;
                }
                // While the countdown is above zero, a repeated click is ignored without any
                // message.
                if (wasGetCode()) {
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether the request
                // later succeeds or fails.
                showLoadDialog();
                startTime();
                // Shows the starting "60S" at once, since the interval's first tick comes only
                // after one second.
                upTime();
                sendCode(phone);
                break;
            case R.id.tv_submit:
                String phoneStr = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_phone);
                    return;
                }
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_code);
                    return;
                }
                String resetPassword = etResetPassword.getText().toString();
                if (TextUtils.isEmpty(resetPassword)) {
                    ToastUtils.showShortToast(this, R.string.please_enter_password);
                    return;
                }
                // Only the length is checked here, against
                // Constant.MAX_PASSWORD_TRANSACTION_LENGTH; the characters themselves are not
                // checked.
                if (resetPassword.length() != Constant.MAX_PASSWORD_TRANSACTION_LENGTH) {
                    ToastUtils.showShortToast(this, R.string.password_can_only_be_6_digits);
                    return;
                }
                String surePassword = etSurePassword.getText().toString();
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.please_sure_password);
                    return;
                }
                // Both entries are compared as plain strings after each is known to be non-empty.
                if (!resetPassword.equals(surePassword)) {
                    ToastUtils.showShortToast(this, R.string.password_inconsistency);
                    return;
                }
                // Drops the click while the loading dialog is reported as showing. Both requests
                // share that dialog, so a pending code request also blocks submit.
                if (isDialogLoading()) {
                    return;
                }
                showLoadDialog();
                // The region is normalised by FormatUtils.getRegional at send time, and the
                // entered password is passed both as password and as confirmation.
                resetPassword(phoneStr, FormatUtils.getRegional(mRegional), code, resetPassword, surePassword, 0);
                break;
        }
    }

    /**
     * Restarts the countdown from 60 and disables the button until upTime sees the count go below
     * zero.
     */
    private void startTime() {
        if (null != timeObserver) {
            timeObserver.dispose();
        }
        timeCount = 60;
        tvGetCode.setEnabled(false);
        // Ticks come on the main thread, so upTime can change the button directly. Trace: 60 shows
        // "60S", the sixtieth tick shows "0S", and the sixty-first tick reaches -1 and restores
        // the button.
        timeObserver = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                timeCount--;
                upTime();
            }
        });
    }

    /**
     * A negative count restores the label and enables the button; any other count shows the
     * seconds left followed by "S".
     */
    private void upTime() {
        if (timeCount < 0) {
            tvGetCode.setText(R.string.get_code);
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(timeCount + "S");
        }
    }

    /**
     * Disposes the countdown, if one has been started.
     */
    private void stopTime() {
        if (null != timeObserver) {
            timeObserver.dispose();
        }
    }

    /**
     * True only while seconds remain, so at exactly 0 a new request is allowed even though the
     * button is still disabled.
     */
    private boolean wasGetCode() {
        return timeCount > 0;
    }

    @SuppressWarnings("unchecked")
    private void sendCode(String phone) {
        // Sends the normalised region, the local string from UserInfoUtils and an empty final
        // argument along with the phone.
        compositeDisposable.add(sysService.sendCode(phone, FormatUtils.getRegional(mRegional), UserInfoUtils.getLocalStr(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                    @Override
                    public void onCatchNext(BaseEntity<Void> voidBaseEntity) {
                        // Skips toasts and dialog work once the activity is finishing.
                        if (!isFinishing()) {
                            if (voidBaseEntity != null) {
                                if (voidBaseEntity.isSuccess()) {
                                    ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, voidBaseEntity.getMsg());
                                } else {
                                    ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, voidBaseEntity.getMsg());
                                    // A token-timeout code clears the stored user info and closes
                                    // this screen after the message is shown.
                                    if (voidBaseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {  //未登录
                                        UserInfoUtils.cleanUserInfo();
                                        finish();
                                    }
                                }
                            }
                            // The dialog is hidden even when the response entity is null.
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isFinishing()) {
                            // Transport and API errors show their message and release the dialog,
                            // but the countdown keeps running.
                            ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, e.getMessage());
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @SuppressWarnings("unchecked")
    private void resetPassword(String phone, String regional, String code, String password, String rePassword, int type) {
        // The response is handled like the code request's, except that a successful response also
        // closes the screen.
        compositeDisposable.add(sysService.resetTransPassword(phone, regional, code, password, rePassword, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {

                    @Override
                    public void onCatchNext(BaseEntity<Void> voidBaseEntity) {
                        if (!isFinishing()) {
                            if (voidBaseEntity != null) {
                                if (voidBaseEntity.isSuccess()) {
                                    ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, voidBaseEntity.getMsg());
                                    // On success the screen closes after showing the server's
                                    // message.
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, voidBaseEntity.getMsg());
                                    if (voidBaseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {  //未登录
                                        UserInfoUtils.cleanUserInfo();
                                        finish();
                                    }
                                }
                            }
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isFinishing()) {
                            ToastUtils.showShortToast(ResetTransactionPasswordActivity.this, e.getMessage());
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
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_REGIONAL) {
            // The field changes only when the returned code is non-empty.
            String regionalCode = data.getStringExtra(RegionalListActivity.RESULT_EXT);
            if (!TextUtils.isEmpty(regionalCode)) {
                mRegional = regionalCode;
                // The label shows the raw returned code with a "+" prefix. The requests instead
                // send the value after FormatUtils.getRegional.
                tvRegional.setText("+" + mRegional);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is not in compositeDisposable, so it has to be disposed here on its own.
        stopTime();
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }

}
