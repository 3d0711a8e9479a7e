/*
 * Collects a new transaction password twice and checks three things in order: it is non-empty, it
 * is exactly Constant.MAX_PASSWORD_TRANSACTION_LENGTH characters long, and the confirmation
 * matches it. It then sends both values through WalletService.createTransactionPassword on an IO
 * thread and handles the reply on the main thread. On success it marks the stored
 * transaction-password state as created, returns RESULT_OK and closes. On a token timeout it
 * clears user info and closes. Each request's Disposable goes into a CompositeDisposable that
 * onDestroy releases, and initView builds the tips line with the length rule highlighted.
 */
package com.zalmevia.app.ui.sys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置交易密码
 *
 */

public class CreateTransactionPasswordActivity extends BaseCheckLogoutActivity {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    /**
     * Holds the subscription made by each click. It is created in onCreate before any click can
     * arrive and is disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private WalletService walletService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_transaction);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.create_transaction_password, R.color.color_text,
                R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this,true);

        compositeDisposable = new CompositeDisposable();

        //获取service
        walletService = MyApplication.instance.getAppComponent().getWalletService();

        initView();

    }

    private void initView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.safe_setting_tips)).append(",");
        // Marks where the length rule begins, so the colour span covers only that text and not the
        // general tips or the comma. For example, a 10-character tip plus the comma gives
        // startIndex 11, and the span runs from 11 to the end.
        int startIndex = builder.length();
        builder.append(getResources().getString(R.string.password_can_only_be_6_digits));
        // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge would not take the colour.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_blue)),startIndex,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.tv_tips);
        textView.setText(builder);
    }


    /**
     * Each failed check shows a toast and returns before showLoadDialog, so a rejected input never
     * opens the dialog or sends a request.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {

        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, R.string.please_enter_password);
            return;
        }

        // Only the character count is compared here. An empty field has already been caught by the
        // check above, so this branch sees lengths of 1 or more.
        if (password.length() != Constant.MAX_PASSWORD_TRANSACTION_LENGTH) {
            ToastUtils.showShortToast(this, R.string.password_can_only_be_6_digits);
            return;
        }

        String surePassword = etSurePassword.getText().toString();
        // Comparison is exact and case-sensitive. Because password is non-empty at this point, an
        // empty confirmation always fails here.
        if (!password.equals(surePassword)) {
            ToastUtils.showShortToast(this, R.string.sure_password_error);
            return;
        }

        // The dialog stays up until one of the callbacks below hides it.
        showLoadDialog();
        // Sends both passwords with the last two arguments fixed at an empty string and 0. The
        // work runs on the IO scheduler, and callbacks are delivered on the main thread so they
        // can touch views and show toasts.
        Disposable disposable = walletService.createTransactionPassword(password, surePassword, "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<Void>>() {
                                   @Override
                                   public void onExceptionError(ApiException e) {
                                       // Skips all UI work once the screen is closing, including
                                       // hiding the dialog.
                                       if (!isFinishing()) {
                                           ToastUtils.showShortToast(CreateTransactionPasswordActivity.this, e.getMessage());
                                           hideLoadDialog();
                                       }
                                   }

                                   // Left empty because all handling happens in onCatchNext and
                                   // onExceptionError.
                                   @Override
                                   public void onComplete() {

                                   }

                                   @Override
                                   public void onCatchNext(BaseEntity<Void> entity) {
                                       if (!isFinishing()) {
                                           if (entity != null) {
                                               if (entity.isSuccess()) {
                                                   // Records the created state before the screen
                                                   // closes.
                                                   UserInfoUtils.setTransPasswordState(TransPasswordState.WAS_CREATE.getState());

                                                   ToastUtils.showShortToast(CreateTransactionPasswordActivity.this, entity.getMsg());
                                                   // Tells the launching screen that the password now
                                                   // exists. No data Intent is attached.
                                                   setResult(RESULT_OK);
                                                   finish();
                                               } else {
                                                   ToastUtils.showShortToast(CreateTransactionPasswordActivity.this, entity.getMsg());
                                                   // The server message is always shown. Only a
                                                   // TOKEN_TIME_OUT code clears user info and closes
                                                   // the screen; any other failure leaves the user here
                                                   // to try again.
                                                   if (entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                                       UserInfoUtils.cleanUserInfo();
                                                       finish();
                                                   }
                                               }
                                           }
                                           // Runs for a null entity and after finish() alike, so
                                           // the dialog never outlives a reply.
                                           hideLoadDialog();
                                       }
                                   }
                               }
                );
        // Ties the request to this activity's lifetime so onDestroy can cancel it.
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight, so its callbacks do not run on a destroyed screen.
        compositeDisposable.dispose();
    }
}
