/*
 * Security settings menu that sends each tapped row to a password screen. ButterKnife wires the
 * three rows to onViewClicked. The login password row opens its change screen directly. Both
 * transaction password rows first check the member's stored transaction password state; when it
 * equals UN_CREATE, the user is told to create one and is taken to the creation screen instead.
 */
package com.zalmevia.app.ui.safe_setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.ui.safe_setting.change_login_password.ChangeLoginPasswordActivity;
import com.zalmevia.app.ui.safe_setting.change_transaction_password.ChangeTransactionPasswordActivity;
import com.zalmevia.app.ui.safe_setting.reset_transaction_password.ResetTransactionPasswordActivity;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

/**
 * 设置页面-安全设置
 */
public class SafeSettingActivity extends BaseCheckLogoutActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        // Must come after setContentView, because binding looks up the three clickable rows in the
        // inflated layout and throws if any of them is absent.
        ButterKnife.bind(this);
        this.baseInitToolbar(R.color.color_white,R.string.safe_setting,R.color.color_text,R.mipmap.ic_arrow_left_blue,
                R.color.color_main_blue,R.string.home_mine,null);
        StatusBarFontHelper.setStatusBarMode(this,true);
    }


    @OnClick({R.id.tv_change_login_password, R.id.tv_change_transaction_password,R.id.tv_reset_transaction_password})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id. Only the three ids registered in the OnClick
        // annotation reach here, so there is no default branch.
        switch (view.getId()) {
            case R.id.tv_change_login_password://更改登录密码
                this.startActivity(new Intent(this, ChangeLoginPasswordActivity.class));
                break;
            case R.id.tv_change_transaction_password://更改交易密码
                // The member state is read again on every tap rather than kept in the activity, so
                // a change made elsewhere applies on the next tap.
                if (UserInfoUtils.getMemberInstance().getWasCreateTrasaction()==TransPasswordState.UN_CREATE.getState()){
                    ToastUtils.showShortToast(this,R.string.please_create_trad_password);
                    this.startActivity(new Intent(this, CreateTransactionPasswordActivity.class));
                }else {
                    this.startActivity(new Intent(this, ChangeTransactionPasswordActivity.class));
                }
                break;
            case R.id.tv_reset_transaction_password://重置交易密码
                // Resetting also needs an existing transaction password, so the same UN_CREATE
                // check applies as for changing it.
                if (UserInfoUtils.getMemberInstance().getWasCreateTrasaction()==TransPasswordState.UN_CREATE.getState()){
                    ToastUtils.showShortToast(this,R.string.please_create_trad_password);
                    this.startActivity(new Intent(this, CreateTransactionPasswordActivity.class));
                }else {
                    this.startActivity(new Intent(this, ResetTransactionPasswordActivity.class));
                }
                break;
        }
    }
}
