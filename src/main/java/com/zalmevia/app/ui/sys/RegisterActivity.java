/*
 * Runs the sign-up screen, where the user fills in an account phone, an SMS code, a password twice
 * and an invite phone, ticks the protocol box and sends it all through SysService.register.
 * ButterKnife binds the views, and clicks on the five clickable ones are routed through
 * onViewClicked. A shared TextWatcher and the checkbox listener repaint the register button gray
 * or blue whenever the input changes. registerAccount checks the form again on click and toasts
 * the first problem it finds. Requesting a code starts a 60 second countdown on the code button,
 * and network calls are held in compositeDisposable until onDestroy.
 */
package com.zalmevia.app.ui.sys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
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
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.SysService;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_regional)
    TextView tvRegional;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.et_invite_phone)
    EditText etInvitePhone;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.tv_sign_in_protocol)
    TextView tvSignInProtocol;
    /**
     * Marks the region picker's result so onActivityResult can tell it apart from other results.
     */
    private final int REQUEST_CODE_REGIONAL = 1001;
    /**
     * Region sent with the code request after passing through FormatUtils.getRegional. It starts
     * at the default constant and is replaced only by a non-empty picker result.
     */
    private String mRegional = Constant.CHINA_MAINLAND_REGIONAL;
    /**
     * Current countdown subscription, kept so startTime can drop an earlier one and stopTime can
     * end it.
     */
    private Disposable timeObserver;
    /**
     * Seconds left on the code button. It starts at 0, so the first code request is allowed;
     * startTime sets it to 60 and each tick lowers it by one.
     */
    private int timeCount;
    private SysService sysService;

    /**
     * Holds the code and register requests so that onDestroy can cancel any still running.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout; until it runs, every @BindView field is null.
        ButterKnife.bind(this);
        //初始化标题栏
        baseInitToolbar(
                R.color.color_white,
                R.string.sign_in,
                R.color.color_text,
                R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue,
                R.string.back, null);

        //状态栏
        StatusBarFontHelper.setStatusBarMode(this, true);

        // The service is fetched here so it is ready before any click can reach sendCode or
        // registerAccount.
        sysService = MyApplication.instance.getAppComponent().getSysService();
        compositeDisposable = new CompositeDisposable();

        //初始化
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking or unticking the box also changes the button state, and the TextWatchers
                // fire only on text edits.
                tvRegister.setBackgroundResource(getInputStateBackground());
            }
        });

        //注册
        etAccount.addTextChangedListener(emptyWatcher);
        // All five fields share emptyWatcher, which the field initializer has already created
        // before onCreate runs, so any edit re-checks the whole form.
        etCode.addTextChangedListener(emptyWatcher);
        etPassword.addTextChangedListener(emptyWatcher);
        etSurePassword.addTextChangedListener(emptyWatcher);
        etInvitePhone.addTextChangedListener(emptyWatcher);
    }

    /**
     * Checks the fields in order and returns the gray drawable at the first empty one or if the
     * box is unticked; blue comes only when all five are filled and the box is ticked. For
     * example, a full form with the box unticked stays gray. This changes only the look: the
     * button can still be clicked, and registerAccount checks everything again.
     */
    private int getInputStateBackground() {
        if (TextUtils.isEmpty(etAccount.getText())) {
            return R.drawable.shape_rect_gray_999999_round;
        } else if (TextUtils.isEmpty(etCode.getText())) {
            return R.drawable.shape_rect_gray_999999_round;
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            return R.drawable.shape_rect_gray_999999_round;
        } else if (TextUtils.isEmpty(etSurePassword.getText())) {
            return R.drawable.shape_rect_gray_999999_round;
        } else if (TextUtils.isEmpty(etInvitePhone.getText())) {
            return R.drawable.shape_rect_gray_999999_round;
        } else if (!checkbox.isChecked()) {
            return R.drawable.shape_rect_gray_999999_round;
        }
        return R.drawable.shape_rect_blue_round;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_register, R.id.tv_regional, R.id.tv_have_account, R.id.tv_sign_in_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_regional:
                // The picked region comes back in onActivityResult under REQUEST_CODE_REGIONAL.
                startActivityForResult(new Intent(RegisterActivity.this, RegionalListActivity.class), REQUEST_CODE_REGIONAL);
                break;
            case R.id.tv_register:
                registerAccount();
                break;
            case R.id.tv_have_account:
                // Closes the screen and returns to whatever screen opened it.
                finish();
                break;
            case R.id.tv_sign_in_protocol:
                startActivity(new Intent(RegisterActivity.this, ProtocolActivity.class));
                break;
        }
    }

    /**
     * Requires an account, refuses while a countdown is still running, then shows the loading
     * dialog, starts the countdown and sends the request.
     */
    private void sendCode() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_enter_phone);
            return;
        }

        // A second guard beside the disabled button: while timeCount is 1 or more, a new request
        // is ignored without any message.
        if (wasGetCode()) {
            return;
        }

        showLoadDialog();
        //开始计时
        startTime();
        // Shows "60S" at once, since the first tick arrives only one second later.
        upTime();
        compositeDisposable.add(sysService.sendCode(account, FormatUtils.getRegional(mRegional), UserInfoUtils.getLocalStr(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> response) {
                        // The UI is touched only while the activity is alive. Success and failure
                        // both just show the server message.
                        if (!isFinishing()) {
                            if (response != null) {
                                if (response.isSuccess()) {
                                    ToastUtils.showShortToast(RegisterActivity.this, response.getMsg());
                                } else {
                                    ToastUtils.showShortToast(RegisterActivity.this, response.getMsg());
                                }
                            }
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        ToastUtils.showShortToast(RegisterActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 开始定时器
     */
    private void startTime() {
        // Drops an older ticker so two intervals never lower the same counter.
        if (timeObserver != null) {
            timeObserver.dispose();
        }
        timeCount = 60;
        tvGetCode.setEnabled(false);
        // Ticks once a second on the main thread. From 60, the 60th tick brings the count to 0 and
        // shows "0S"; the 61st brings it to -1, and upTime restores the label and enables the
        // button again.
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

    private void upTime() {
        // A negative count means the countdown is over. Any other value, including 0, is shown as
        // seconds, for example "12S".
        if (timeCount < 0) {
            tvGetCode.setText(R.string.get_code);
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText(timeCount + "S");
        }
    }

    private void stopTime() {
        if (timeObserver != null) {
            timeObserver.dispose();
        }
    }

    //true 是已获取
    private boolean wasGetCode() {
        // Returns true while the count is 1 or more. A count of 0 or below allows a new request.
        if (timeCount > 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks, in order: account, code, password, password length, confirmation present,
     * confirmation equal, invite phone, then the ticked box. Each failure toasts and returns
     * before the dialog is shown, so no request goes out.
     */
    private void registerAccount() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_enter_phone);
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_enter_code);
            return;
        }

        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_enter_password);
            return;
        }

        // A non-empty password shorter than Constant.MIN_PASSWORD_LOGIN_LENGTH is still rejected
        // here.
        if (password.length() < Constant.MIN_PASSWORD_LOGIN_LENGTH) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.password_min_6);
            return;
        }

        String sure_password = etSurePassword.getText().toString();
        if (TextUtils.isEmpty(sure_password)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_sure_password);
            return;
        }

        // The comparison is exact, with no trimming, so "abc123" and "abc123 " count as different.
        if (!password.equals(sure_password)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.password_inconsistency);
            return;
        }

        String invite_phone = etInvitePhone.getText().toString();
        if (TextUtils.isEmpty(invite_phone)) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_enter_invite_phone);
            return;
        }

        if (!checkbox.isChecked()) {
            ToastUtils.showShortToast(RegisterActivity.this, R.string.please_read_protocol);
            return;
        }

        showLoadDialog();


        compositeDisposable.add(sysService.register(account, code, password, sure_password, invite_phone, 0, UserInfoUtils.getLocalStr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                    @Override
                    public void onCatchNext(BaseEntity<Void> baseEntity) {
                        if (!isFinishing()) {
                            hideLoadDialog();
                            // On success the server message is shown and the screen closes; on
                            // failure the form stays open so the user can correct it.
                            if (baseEntity.isSuccess()) {
                                ToastUtils.showShortToast(RegisterActivity.this, baseEntity.getMsg());
                                finish();
                            } else {
                                ToastUtils.showShortToast(RegisterActivity.this, baseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        ToastUtils.showShortToast(RegisterActivity.this, e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only this callback acts; the two before it are empty because the state depends only
            // on the final text.
            tvRegister.setBackgroundResource(getInputStateBackground());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so a cancelled picker leaves
        // mRegional unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REGIONAL) {
            String code = data.getStringExtra(RegionalListActivity.RESULT_EXT);
            // An empty code is ignored. A code of "44", for example, is stored and shown as "+44".
            if (!TextUtils.isEmpty(code)) {
                mRegional = code;
                tvRegional.setText("+" + mRegional);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the interval no longer updates views of a destroyed activity, and
        // cancels a code or register request still in flight.
        stopTime();
        compositeDisposable.dispose();
    }
}
