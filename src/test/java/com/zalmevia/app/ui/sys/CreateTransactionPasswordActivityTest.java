/*
 * Logs a new user in on the backend, types the same six digits into both password fields of the
 * create-transaction-password screen and confirms. After the reply settles, it checks that the
 * screen finished with RESULT_OK, that the local transaction-password state is WAS_CREATE, and
 * that the backend user's tradePassword holds the typed digits.
 */
package com.zalmevia.app.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateTransactionPasswordActivityTest {

    @Test
    public void sixDigitsTwiceCreateTheTransactionPassword() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();
        CreateTransactionPasswordActivity screen =
                Robolectric.buildActivity(CreateTransactionPasswordActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_password)).setText("246810");
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText("246810");
        screen.findViewById(R.id.tv_sure).performClick();
        // settle lets the backend reply arrive before the screen's state is checked.
        TestBackend.settle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(TransPasswordState.WAS_CREATE.getState(), UserInfoUtils.getTransPasswordState());
        synchronized (TestBackend.store()) {
            // The user object belongs to the backend store, so its field is read under the store's
            // lock.
            assertEquals("246810", user.tradePassword);
        }
    }
}
