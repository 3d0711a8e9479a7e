/*
 * Connects PasswordInputActivity's annotated fields and click handler to its views. The
 * constructor looks up et_password and tv_sure under a root view, assigns them into the activity
 * and attaches a click listener that calls onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.zalmevia.app.ui.robot.password_input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;
import com.zalmevia.app.view.VerificationCodeEdit;

/**
 * 验证密码页面
 *
 */
public class PasswordInputActivity_ViewBinding implements Unbinder {
    private PasswordInputActivity target;

    private View tvSureView;

    @UiThread
    public PasswordInputActivity_ViewBinding(PasswordInputActivity target) {
        // The window's decor view is used as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordInputActivity_ViewBinding(final PasswordInputActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type, and the message names the
        // field.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", VerificationCodeEdit.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        tvSureView = view;
        // A DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PasswordInputActivity target = this.target;
        // Calling unbind a second time fails here, because the target was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.tvSure = null;

        // Removing the listener drops its reference to the activity held through the anonymous
        // class.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
