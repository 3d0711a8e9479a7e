/*
 * Shows the real-name authentication screen. It sets the layout, configures the toolbar with a
 * back label and the status-bar mode, reuses or adds an AuthenticationFragment in content_frame,
 * and injects an AuthenticationPresenter built around that fragment through
 * DaggerAuthenticationComponent.
 */
package com.zalmevia.app.ui.authentication;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import javax.inject.Inject;

public class AuthenticationActivity extends BaseCheckLogoutActivity {

    @Inject
    AuthenticationPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_sample layout; the fragment lookup below relies on it providing
        // content_frame.
        setContentView(R.layout.activity_sample);

        baseInitToolbar(R.color.color_white, R.string.real_name_authentication,
                R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue,
                R.string.back, null);

        StatusBarFontHelper.setStatusBarMode(this, true);

        // Looking the fragment up first keeps a fragment restored after recreation instead of
        // adding a duplicate; the module must receive whichever instance ends up in the frame.
        AuthenticationFragment authenticationFragment = (AuthenticationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (authenticationFragment == null) {
            authenticationFragment = new AuthenticationFragment();
            addFragmentToActivity(getSupportFragmentManager(), authenticationFragment,
                    R.id.content_frame);
        }

        // 依赖注入
        DaggerAuthenticationComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .authenticationModule(new AuthenticationModule(authenticationFragment))
                .build()
                .inject(this);
    }
}
