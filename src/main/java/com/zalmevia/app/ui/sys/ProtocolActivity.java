/*
 * Shows a server-provided HTML text, requested with the locale string from UserInfoUtils. onCreate
 * sets up the blue toolbar and starts loadProtocol. loadProtocol fetches the text through
 * SysService, turns the returned HTML into styled text and makes its links tappable. The pending
 * request sits in a CompositeDisposable that onDestroy disposes.
 */
package com.zalmevia.app.ui.sys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.WebUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private CompositeDisposable compositeDisposable;
    private SysService sysService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);

        // 设置状态栏和toolbar背景色
        setStateBarAndToolBackgroundColor(R.color.color_main_blue);
        baseInitToolbar(R.color.color_main_blue, R.string.login_and_signin_protocol, R.color.color_white, R.mipmap.ic_arrow_left_white, R.color.color_white, 0, null);


        // Both must exist before loadProtocol runs, since it adds to the disposable and calls the
        // service.
        compositeDisposable = new CompositeDisposable();
        sysService = MyApplication.instance.getAppComponent().getSysService();

        loadProtocol();//获取协议
    }

    /**
     * 获取用户协议
     */
    private void loadProtocol() {
        // Hidden again in both callbacks, except when a response arrives after the screen has
        // started finishing.
        showLoadDialog();
        compositeDisposable.add(sysService.loadProtocol(UserInfoUtils.getLocalStr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<String>>() {
                    @Override
                    public void onCatchNext(BaseEntity<String> baseEntity) {
                        // A late response on a closing screen is dropped, and the dialog is left
                        // alone.
                        if(!isFinishing()) {
                            // A null body shows nothing but still hides the dialog.
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    // Link spans from the HTML only react to taps once
                                    // LinkMovementMethod is set on the TextView.
                                    tvProtocol.setText(WebUtils.getHtmlToSpanned(baseEntity.getData()));
                                    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    ToastUtils.showShortToast(ProtocolActivity.this, baseEntity.getMsg());
                                }
                            }
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException t) {
                        // Unlike the success path, this runs whether or not the screen is
                        // finishing.
                        ToastUtils.showShortToast(ProtocolActivity.this, t.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight, so its callbacks do not run on a destroyed screen.
        compositeDisposable.dispose();
    }
}
