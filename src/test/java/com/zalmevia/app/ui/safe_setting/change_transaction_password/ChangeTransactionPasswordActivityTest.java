/*
 * Tests the change-transaction-password screen: a wrong old password gets the server's message and
 * keeps the screen open, while the right one finishes it and replaces the password in the store.
 * The user's transaction password is written straight into the store before the screen opens.
 */
package com.zalmevia.app.ui.safe_setting.change_transaction_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeTransactionPasswordActivityTest {

    /**
     * Writes the same new password into both the new and confirm fields, so a mismatch is never
     * the reason for a refusal.
     */
    private static void submit(ChangeTransactionPasswordActivity screen, String old, String pas) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(pas);
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText(pas);
        screen.findViewById(R.id.tv_submit).performClick();
        TestBackend.settle();
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        synchronized (TestBackend.store()) {
            // Set before the screen is built, so the old password the screen sends is checked
            // against this value.
            user.tradePassword = "111111";
        }
        ChangeTransactionPasswordActivity screen =
                Robolectric.buildActivity(ChangeTransactionPasswordActivity.class).setup().get();

        submit(screen, "999999", "222222");
        assertEquals("The original password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        submit(screen, "111111", "222222");
        assertTrue(screen.isFinishing());
        synchronized (TestBackend.store()) {
            assertEquals("222222", user.tradePassword);
        }
    }
}
