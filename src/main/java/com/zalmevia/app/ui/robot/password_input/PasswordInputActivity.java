/*
 * Collects a password and returns it to the caller as an activity result. A caller starts this
 * screen with one of the startForResult helpers and, on RESULT_OK, reads the string under
 * RESULT_EXTRA_PASSWORD from the returned Intent. Tapping the confirm view checks the input length
 * before finishing.
 */
package com.zalmevia.app.ui.robot.password_input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseCheckLogoutActivity;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;
import com.zalmevia.app.view.VerificationCodeEdit;

/**
 * 验证密码页面
 *
 */
public class PasswordInputActivity extends BaseCheckLogoutActivity {
    /**
     * Key of the Intent extra that carries the entered password back to the caller.
     */
    public static final String RESULT_EXTRA_PASSWORD = "result_extra_password";
    @BindView(R.id.et_password)
    VerificationCodeEdit etPassword;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PasswordInputActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment overload sends the result to that fragment's onActivityResult with the same
     * request code.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PasswordInputActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_input);
        // Binding has to follow setContentView, because the bound views exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.please_enter_password, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String inputString = etPassword.getInputString();
        // Empty input, or input shorter than six characters, only shows the prompt toast and keeps
        // the screen open; six or more characters are accepted.
        if (TextUtils.isEmpty(inputString) || inputString.length() < 6) {
            ToastUtils.showShortToast(this, R.string.please_enter_password);
        } else {
            Intent intent = new Intent();
            intent.putExtra(RESULT_EXTRA_PASSWORD, inputString);
            // The result is set before finish so the caller receives it. Leaving by back sets no
            // result, so the caller gets the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
