/*
 * Tests the change-login-password screen against the test backend: a wrong old password, a correct
 * change, and a new password too short to send. The change is proved by logging in through the
 * app's own service with the new and the old password and reading the response code.
 */
package com.zalmevia.app.ui.safe_setting.change_login_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPasswordActivityTest {

    /**
     * Fills the old, new and confirm fields, taps submit and lets the backend reply settle before
     * the caller asserts.
     */
    private static void submit(ChangeLoginPasswordActivity screen, String old, String pas, String sure) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(pas);
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText(sure);
        screen.findViewById(R.id.tv_submit).performClick();
        TestBackend.settle();
    }

    /**
     * Calls the login endpoint directly and blocks for the first response; the test expects code 0
     * for success and 1 for a rejected password.
     */
    private static int logInCode(Store.User user, String password) {
        return MyApplication.instance.getAppComponent().getSysService()
                .login(user.mobile, "86", password, 0, "en").blockingFirst().getCode();
    }

    @Test
    public void wrongOldPasswordIsToldThenTheRightOneChangesTheLogin() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        ChangeLoginPasswordActivity screen = Robolectric.buildActivity(ChangeLoginPasswordActivity.class).setup().get();

        // A new user's login password is 123456, as the later asserts show, so 654321 is wrong.
        submit(screen, "654321", "secret7", "secret7");
        assertEquals("The original password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        submit(screen, "123456", "secret7", "secret7");
        assertTrue(screen.isFinishing());
        assertEquals(0, logInCode(user, "secret7"));
        assertEquals(1, logInCode(user, "123456"));
    }

    @Test
    public void shortNewPasswordIsRefusedBeforeSending() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        ChangeLoginPasswordActivity screen = Robolectric.buildActivity(ChangeLoginPasswordActivity.class).setup().get();

        // Five characters, one under the six the screen requires, so nothing is sent and the store
        // keeps 123456.
        submit(screen, "123456", "abc12", "abc12");

        assertEquals(screen.getString(R.string.password_min_6), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        synchronized (TestBackend.store()) {
            assertEquals("123456", user.password);
        }
    }
}
