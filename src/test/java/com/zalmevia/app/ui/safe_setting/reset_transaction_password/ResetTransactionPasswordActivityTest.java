/*
 * Resets a transaction password with an SMS code while logged in: request a code, read it back
 * from the store, enter a new password twice and submit. The activity controller is kept so the
 * screen can be taken through its teardown at the end.
 */
package com.zalmevia.app.ui.safe_setting.reset_transaction_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResetTransactionPasswordActivityTest {

    private static void type(ResetTransactionPasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeResetsTheTransactionPassword() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        synchronized (TestBackend.store()) {
            // A known old password, so the final check shows it was replaced by 333333.
            user.tradePassword = "111111";
        }
        ActivityController<ResetTransactionPasswordActivity> controller =
                Robolectric.buildActivity(ResetTransactionPasswordActivity.class).setup();
        ResetTransactionPasswordActivity screen = controller.get();

        // the phone comes filled in from the session
        screen.findViewById(R.id.tv_get_code).performClick();
        TestBackend.settle();
        synchronized (TestBackend.store()) {
            // Read under the store's monitor after the code request has settled, so it is the code
            // just issued.
            type(screen, R.id.et_code, TestBackend.store().code("86", user.mobile));
        }
        type(screen, R.id.et_reset_password, "333333");
        type(screen, R.id.et_sure_password, "333333");
        screen.findViewById(R.id.tv_submit).performClick();
        TestBackend.settle();

        assertTrue(screen.isFinishing());
        synchronized (TestBackend.store()) {
            assertEquals("333333", user.tradePassword);
        }
        // stops the code countdown
        controller.pause().stop().destroy();
    }
}
