/*
 * Collects a wallet password twice, masks both fields, and requires exactly PASSWORD_LENGTH
 * characters with a matching confirmation. It then calls WalletService.createWallet on an IO
 * thread and handles the reply on the main thread. On success it stores the returned address as
 * the member's receive address when data is present, marks the wallet as created, returns
 * RESULT_OK and closes. A token timeout clears user info and closes the screen. Subscriptions are
 * kept in a CompositeDisposable that is disposed in onDestroy.
 */
package com.zalmevia.app.ui.sys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.CreateWalletEntity;
import com.zalmevia.app.enums.WalletCreateState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.WalletService;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateWalletPasswordActivity extends BaseCheckLogoutActivity {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;

    private WalletService walletService;
    private CompositeDisposable compositeDisposable;

    /**
     * An empty field fails the length check because 0 is not 8, so no separate empty check is
     * needed.
     */
    private final int PASSWORD_LENGTH = 8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wallet);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.create_wallet_password, R.color.color_text,
                R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this,true);
        // Only uses views that ButterKnife.bind has already filled.
        initView();

        //获取service
        walletService = MyApplication.instance.getAppComponent().getWalletService();

        // Created at the end of onCreate. Clicks can only arrive after onCreate returns, so
        // onViewClicked always finds it set.
        compositeDisposable = new CompositeDisposable();

    }

    private void initView() {
        // Shows each character as a dot, whatever inputType the layout declares.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String password = etPassword.getText().toString();

        // For example, "1234567" (7 characters) is rejected here, while "12345678" moves on to the
        // match check.
        if (password.length() != PASSWORD_LENGTH){
            ToastUtils.showShortToast(CreateWalletPasswordActivity.this, R.string.password_can_only_be_8_digits);
            return;
        }

        String surePassword = etSurePassword.getText().toString();
        // Exact, case-sensitive comparison, checked only on the device.
        if (!password.equals(surePassword)) {
            ToastUtils.showShortToast(CreateWalletPasswordActivity.this, R.string.sure_password_error);
            return;
        }

        showLoadDialog();
        // Only the first password is sent. The request runs on the IO scheduler, and replies
        // arrive on the main thread for the UI work below.
        Disposable disposable = walletService.createWallet(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<CreateWalletEntity>>() {
                                   @Override
                                   public void onExceptionError(ApiException e) {
                                       // Once the screen is closing, neither the toast nor
                                       // hideLoadDialog runs.
                                       if (!isFinishing()) {
                                           ToastUtils.showShortToast(CreateWalletPasswordActivity.this, e.getMessage());
                                           hideLoadDialog();
                                       }
                                   }

                                   @Override
                                   public void onComplete() {

                                   }

                                   @Override
                                   public void onCatchNext(BaseEntity<CreateWalletEntity> entity) {
                                       if (!isFinishing()) {
                                           if (entity != null) {
                                               if (entity.isSuccess()) {
                                                   // If data is null the reply still counts as a
                                                   // success: the address is simply left unchanged and
                                                   // the wallet state is still set.
                                                   if (entity.getData() != null) {
                                                       UserInfoUtils.getMemberInstance().setReceiveAddress(entity.getData().getAddress());
                                                   }
                                                   // Marks the wallet as created before finishing.
                                                   UserInfoUtils.setWalletState(WalletCreateState.WAS_CREATE.getState());

                                                   ToastUtils.showShortToast(CreateWalletPasswordActivity.this, entity.getMsg());
                                                   // Lets the caller know the wallet was created. No
                                                   // data Intent is attached.
                                                   setResult(RESULT_OK);
                                                   finish();
                                               } else {
                                                   ToastUtils.showShortToast(CreateWalletPasswordActivity.this, entity.getMsg());
                                                   // Any failure shows the server message, but only
                                                   // TOKEN_TIME_OUT clears user info and closes the
                                                   // screen.
                                                   if (entity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                                       UserInfoUtils.cleanUserInfo();
                                                       finish();
                                                   }
                                               }
                                           }
                                           // Hides the dialog in every non-finishing case,
                                           // including a null entity.
                                           hideLoadDialog();
                                       }
                                   }
                               }
                );
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops an unfinished createWallet call from delivering its reply to this
        // activity after destruction.
        compositeDisposable.dispose();
    }
}
