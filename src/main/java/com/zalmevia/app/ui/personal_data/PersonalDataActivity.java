/*
 * Shows the member's profile. onCreate binds the views, sets up the toolbar, then requests the
 * user info from MemberService on an io thread while a loading dialog is shown. A successful reply
 * fills the seven text views, and a failed reply or an error goes to disposeFlag. The dialog is
 * hidden afterwards unless the screen is already finishing. The single subscription is disposed in
 * onDestroy.
 */
package com.zalmevia.app.ui.personal_data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.enums.AuthState;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人资料: the profile fields the mine tab does not show (uid, real name and its state, sex,
 * level, recommender, wallet address), read-only, loaded once when the screen opens.
 */
public class PersonalDataActivity extends BaseCheckLogoutActivity {

    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Both are set in onCreate before loadUserInfo, which depends on them.
     */
    private MemberService memberService;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Must follow setContentView, because the views are looked up in the window's content.
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.personal_data, R.color.color_text, R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        compositeDisposable = new CompositeDisposable();
        memberService = MyApplication.instance.getAppComponent().getMemberService();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Shown before the request so it covers the wait. Every reply path that does not return
        // early hides it again.
        showLoadDialog();
        compositeDisposable.add(memberService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<UserInfoEntity> entity) {
                        // Once the screen is finishing, the reply is ignored and the dialog is
                        // left as it is.
                        if (isFinishing()) return;
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                if (entity.getData() != null) {
                                    showUserInfo(entity.getData());
                                }
                            } else {
                                // A 403 clears the session and closes the screen.
                                disposeFlag(entity.getCode(), entity.getMsg());
                            }
                        }
                        // Also reached for a null reply and for a failed one, so the dialog is
                        // hidden in those cases too.
                        hideLoadDialog();
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (isFinishing()) return;
                        // Errors go through disposeFlag with their own code, so a code handled
                        // there acts the same whether it came in a reply or in an error.
                        disposeFlag(e.getCode(), e.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showUserInfo(UserInfoEntity entity) {
        // String.valueOf turns the uid into text, since a number passed straight to setText(int)
        // would be read as a string resource id.
        tvUid.setText(String.valueOf(entity.getUid()));
        tvRealName.setText(entity.getRealName());
        // Only a value equal to AuthState.IS_CHECK shows as authenticated. Any other value,
        // including an unexpected one, shows as not authenticated.
        tvAuthState.setText(entity.getIs_smrz() == AuthState.IS_CHECK.getState()
                ? R.string.authenticated : R.string.un_authenticated);
        tvSex.setText(entity.getSex());
        tvLevel.setText(entity.getLevel_name());
        tvRecommend.setText(entity.getRecommend());
        tvAddress.setText(entity.getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a request still in flight, so its callbacks no longer run for the
        // destroyed screen.
        compositeDisposable.dispose();
    }
}
