/*
 * Walks the forgotten-password path from the login screen: request an SMS code for a logged-out
 * user, read that code back from the store, and set a new password. Success is shown by the old
 * password failing and the new one passing a login through LoginActivityTest.
 */
package com.zalmevia.app.ui.safe_setting.reset_login_password;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.sys.LoginActivity;
import com.zalmevia.app.ui.sys.LoginActivityTest;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswordActivityTest {

    private static void type(ResetLoginPasswordActivity reset, int id, String text) {
        ((EditText) reset.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsReplacedWithACode() {
        TestBackend.server();
        // The session is cleared and the user is made without logging in, since this path starts
        // from the login screen.
        UserInfoUtils.cleanUserInfo();
        Store.User user = TestBackend.newUser();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ResetLoginPasswordActivity reset = Robolectric.buildActivity(ResetLoginPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_phone, user.mobile);
        reset.findViewById(R.id.tv_get_code).performClick();
        TestBackend.settle();
        synchronized (TestBackend.store()) {
            // The code is read from the store only after the request has settled, so it is the one
            // just issued.
            type(reset, R.id.et_code, TestBackend.store().code("86", user.mobile));
        }
        type(reset, R.id.et_reset_password, "newpass1");
        type(reset, R.id.et_sure_password, "newpass1");
        reset.findViewById(R.id.tv_submit).performClick();
        TestBackend.settle();

        assertTrue(reset.isFinishing());
        // A failed login leaves the login screen open; a successful one finishes it.
        assertFalse(LoginActivityTest.logIn(user.mobile, "123456").isFinishing());
        assertTrue(LoginActivityTest.logIn(user.mobile, "newpass1").isFinishing());
    }
}
