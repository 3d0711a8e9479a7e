/*
 * Base screen for the app's activities. It commits fragments into containers and styles a shared
 * toolbar layout. It shows and hides one LoadDialogFragment at a time. It reacts to API result
 * flags with a toast and, on token timeout, by signing out and closing. Its getResources override
 * makes every resource read through that method, including the toolbar colors in baseInitToolbar,
 * use font scale 1 and the locale from UserInfoUtils. It implements BaseLoaderView with methods
 * that do nothing and report not loading, so subclasses that need those states must override them.
 */
package com.zalmevia.app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.dialog.dialog_fragment.LoadDialogFragment;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseLoaderView {

    /**
     * The one loading dialog this activity tracks; showLoadDialog replaces it, and hideLoadDialog
     * dismisses it without clearing the reference.
     */
    private LoadDialogFragment loadingDialog;

    /**
     * Cached by baseInitToolbar so setCenterTitle can change the text later; stays null until that
     * call, or when the layout has no toolbar_title.
     */
    private TextView centerTitleView;

    /**
     * Adds rather than replaces, so any fragment already in container frameId stays in place, then
     * commits. Null arguments throw before any transaction starts.
     */
    protected void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                         @NonNull Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * Returns the argument unchanged, or throws a NullPointerException with no message when it is
     * null.
     */
    private <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    /**
     * Returns false regardless of the loading dialog; isDialogLoading reports the dialog's state.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Each view is looked up by a fixed id and skipped when the current layout lacks it, so
     * partial toolbar layouts work. The color arguments are resource ids passed to getColor, not
     * color values. A titleId or leftTitleId of 0 keeps the layout's own text.
     */
    protected void baseInitToolbar(int colorId, int titleId, int titleColor,
                                   int backBgResId, int leftTitleColor, int leftTitleId, View.OnClickListener leftClickListener) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            // The built-in title is emptied; visible titles come from toolbar_title and
            // toolbar_left_title instead.
            toolbar.setTitle("");
            //整个页面最顶部toolbar颜色值
            toolbar.setBackgroundColor(getResources().getColor(colorId));
            setSupportActionBar(toolbar);
        }
        centerTitleView = findViewById(R.id.toolbar_title);
        if (null != centerTitleView) {
            centerTitleView.setTextColor(getResources().getColor(titleColor));
            if (0 != titleId) {
                //根据titleId是否为0初始化标题文字
                centerTitleView.setText(titleId);
            }
        }

        View leftView = findViewById(R.id.ll_toolbar_left);
        if (null != leftView) {
            leftView.setVisibility(View.VISIBLE);
            // Without a custom listener, the left area acts as a back button.
            if (null == leftClickListener) {
                leftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                leftView.setOnClickListener(leftClickListener);
            }
        }
        ImageView backView = findViewById(R.id.toolbar_iv_left);
        if (null != backView) {
            backView.setImageResource(backBgResId);
        }
        TextView leftTitleView = findViewById(R.id.toolbar_left_title);
        if (null != leftTitleView) {
            leftTitleView.setVisibility(View.VISIBLE);
            leftTitleView.setTextColor(getResources().getColor(leftTitleColor));
            if (0 != leftTitleId) {
                leftTitleView.setText(leftTitleId);
            }
        }
    }

    /**
     * 动态更改状态栏和工具栏背景颜色
     *
     * @param colorId
     */
    protected void setStateBarAndToolBackgroundColor(int colorId) {
        View leftView = findViewById(R.id.fl_toolbar);
        // A colorId of 0 leaves the background unchanged; only the fl_toolbar view is recolored.
        if (null != leftView && 0 != colorId) {
            leftView.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * The message is toasted for every flag; only ApiCode.APPFlag.TOKEN_TIME_OUT also clears
     * stored user info and closes this activity.
     */
    protected void disposeFlag(int flag, String msg) {
        ToastUtils.showShortToast(this, msg);
        if (flag == ApiCode.APPFlag.TOKEN_TIME_OUT) {
            UserInfoUtils.cleanUserInfo();
            finish();
        }
    }

    /**
     * Has no effect until baseInitToolbar has found a toolbar_title view.
     */
    protected void setCenterTitle(String title) {
        if (null != centerTitleView) {
            centerTitleView.setText(title);
        }
    }

    /**
     * Keeps at most one tracked dialog: any previous one is dismissed before a new
     * LoadDialogFragment is shown with an empty tag. An IllegalStateException from the fragment
     * manager, as after state has been saved, is printed rather than thrown.
     */
    protected void showLoadDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = new LoadDialogFragment();
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it dismisses allowing state loss, so
     * it may run after onSaveInstanceState.
     */
    protected void hideLoadDialog() {
        try {
            if (loadingDialog != null && !this.isFinishing()) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadDialog();
    }

    /**
     * True only while the last shown dialog is still added to a fragment manager; this is what
     * tells a dismissed dialog apart from the retained reference.
     */
    protected boolean isDialogLoading() {
        return loadingDialog != null && loadingDialog.isAdded();
    }

    /**
     * Runs on each getResources call, so its changes apply to whatever is read through it.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Font scale fixed at 1 makes text sized in sp ignore the system font-size setting.
        config.fontScale = 1;
        // Configuration.setLocale exists only from API 17; older versions assign the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(UserInfoUtils.getCurrentLocale());
        } else {
            config.locale = UserInfoUtils.getCurrentLocale();
        }
        // Writes the changed configuration back into the Resources object before returning it.
        res.updateConfiguration(config, dm);
        return res;
    }

    /**
     * This and the following BaseLoaderView methods are empty and have no effect unless a subclass
     * overrides them.
     */
    @Override
    public void setReLoadListener(ReLoadListener listener) {

    }

    @Override
    public void onInitLoading() {

    }

    @Override
    public void onInitError(int code, String msg) {

    }

    @Override
    public void onLoading(boolean isShow, String tip) {

    }

    @Override
    public void hideInitLoading() {

    }

    @Override
    public void hideInitError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void upDataLoadingMsg(String msg) {

    }

    @Override
    public void onEmpty(int code, String msg) {

    }

    @Override
    public void hideEmpty() {

    }
}
