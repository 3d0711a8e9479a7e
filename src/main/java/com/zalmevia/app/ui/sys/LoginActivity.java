/*
 * Runs the phone-and-password login screen and tells whoever started it whether the app language
 * was switched while it was open. Clicks on the four bound views go through onViewClicked: login()
 * checks both fields, sends them with the chosen region code through SysService, stores the
 * returned member data and finishes with a result. The language and region pickers are opened for
 * a result, and onActivityResult either recreates the screen or updates the region label. The
 * language flag survives that recreation through the saved-state bundle, and the login request is
 * held in a CompositeDisposable that onDestroy disposes.
 */
package com.zalmevia.app.ui.sys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.ui.safe_setting.reset_login_password.ResetLoginPasswordActivity;
import com.zalmevia.app.util.FormatUtils;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Login screen. Every exit returns RESULT_EXTRA_CHANGE_LANGUAGE with haveChangeLanguage:
 * RESULT_OK after a successful login, RESULT_CANCELED on back press.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Bundle key for haveChangeLanguage, so the flag outlives the recreate() that follows a
     * language change.
     */
    private static final String EXTRA_HAVE_CHANGE = "extra_have_change";
    public static final String RESULT_EXTRA_CHANGE_LANGUAGE = "result_change_language";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regional)
    TextView tvRegional;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;

    /**
     * Request codes that let onActivityResult tell a language-picker result from a region-picker
     * result; the two values only need to differ.
     */
    private final int REQUEST_CODE_LANGUAGE = 1001;
    private final int REQUEST_CODE_REGIONAL = 1002;
    /**
     * Flipped on every successful return from the language picker, so two switches in one visit
     * leave it false again.
     */
    private boolean haveChangeLanguage = false;
    /**
     * Region code without the plus sign; the label shows it with "+" in front, and login() passes
     * it through FormatUtils.getRegional before sending.
     */
    private String mRegional;

    /**
     * Holds the login request so onDestroy can cancel it if the screen closes while the request is
     * in flight.
     */
    private CompositeDisposable compositeDisposable;
    private SysService sysService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.login, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
        // Each onCreate, including the one after a language change, starts from this default,
        // since the region is not written to the saved-state bundle.
        mRegional = Constant.CHINA_MAINLAND_REGIONAL;
        tvRegional.setText("+" + mRegional);

        // Null on a fresh start; after recreate() it carries the flag written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            haveChangeLanguage = savedInstanceState.getBoolean(EXTRA_HAVE_CHANGE, false);
        }

        compositeDisposable = new CompositeDisposable();
        sysService = MyApplication.instance.getAppComponent().getSysService();

        // The login button's text depends on the app's debug flag.
        tvLogin.setText(MyApplication.instance.isDebug() ? R.string.beat_login : R.string.login);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_language, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so any menu item opens the language picker, whose RESULT_OK is
        // handled under REQUEST_CODE_LANGUAGE.
        startActivityForResult(new Intent(this, LanguageActivity.class), REQUEST_CODE_LANGUAGE);
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_forgot_password, R.id.tv_login, R.id.tv_regional, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        // The ids match the @OnClick list; forgot-password and sign-up open plain screens, while
        // the region picker is opened for a result handled in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_forgot_password://忘记登录密码
                startActivity(new Intent(this, ResetLoginPasswordActivity.class));
                break;
            case R.id.tv_login://登录
                login();
                break;
            case R.id.tv_regional://切换区号
                startActivityForResult(new Intent(this, RegionalListActivity.class), REQUEST_CODE_REGIONAL);
                break;
            case R.id.tv_sign_in://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 请求登陆
     */
    private void login() {
        // Only emptiness is checked; the phone is sent as typed, with no format or length rule
        // applied here.
        String phone = etAccount.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast(this, R.string.please_enter_phone);
            return;
        }

        String password = etPassword.getText().toString();
        if(TextUtils.isEmpty(password)){
            ToastUtils.showShortToast(this, R.string.please_enter_password);
            return;
        }
        // The dialog is hidden in each callback below, except on the error path when the screen is
        // already finishing.
        showLoadDialog();
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // views and setResult can be used directly.
        compositeDisposable.add(sysService.login(phone, FormatUtils.getRegional(mRegional), password, 0, UserInfoUtils.getLocalStr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<LoginEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<LoginEntity> entity) {
                        // The response may arrive after the user has left; then no result is set,
                        // but the dialog below is still hidden.
                        if(!isFinishing()) {
                            if (entity.isSuccess()) {
                                // A successful response without data leaves the screen open with
                                // no message; only the dialog is hidden.
                                if (entity.getData() != null) {
                                    // User data is stored before finish(), so a caller handling
                                    // RESULT_OK finds the member already saved.
                                    UserInfoUtils.initMemberEntity(entity.getData());
                                    hideLoadDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra(RESULT_EXTRA_CHANGE_LANGUAGE, haveChangeLanguage);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                ToastUtils.showShortToast(LoginActivity.this, entity.getMsg());
                            }
                        }
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException t) {
                        // Once the screen is closing nothing is shown, and the dialog is left as
                        // it is.
                        if(isFinishing()){
                            return;
                        }
                        ToastUtils.showShortToast(LoginActivity.this, t.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker changes nothing: neither the flag nor the region is touched unless
        // the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LANGUAGE) {//语言更改
                haveChangeLanguage = !haveChangeLanguage;
                // recreate() runs about 80 ms later on the main thread; it rebuilds the activity,
                // saving state through onSaveInstanceState and then running onCreate again with
                // that bundle.
                Observable.just(1).delay(80, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                recreate();
                            }
                        });
            } else if (requestCode == REQUEST_CODE_REGIONAL) {//切换区号
                String regional = data.getStringExtra(RegionalListActivity.RESULT_EXT);
                // A missing or empty code keeps the current region and label.
                if(!TextUtils.isEmpty(regional)){
                    mRegional = regional;
                    tvRegional.setText("+" + mRegional);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the onCreate after recreate() would reset the flag to false and the caller
        // would not learn of the language switch.
        outState.putBoolean(EXTRA_HAVE_CHANGE, haveChangeLanguage);//是否已经切换了语言
    }

    /**
     * super.onBackPressed is not called; setResult runs before finish() so the result intent
     * carrying the flag is in place when the screen closes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_CHANGE_LANGUAGE, haveChangeLanguage);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels an unfinished login request, so its callbacks do not touch this
        // destroyed screen.
        compositeDisposable.dispose();
    }
}
