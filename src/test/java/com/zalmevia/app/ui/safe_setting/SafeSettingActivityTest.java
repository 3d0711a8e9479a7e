/*
 * Checks where each row of the security settings screen leads, before and after the session
 * records that a transaction password exists. While none is recorded, both transaction-password
 * rows send the user to create one and show a toast; once the state is set, each row opens its own
 * screen.
 */
package com.zalmevia.app.ui.safe_setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.enums.TransPasswordState;
import com.zalmevia.app.ui.safe_setting.change_login_password.ChangeLoginPasswordActivity;
import com.zalmevia.app.ui.safe_setting.change_transaction_password.ChangeTransactionPasswordActivity;
import com.zalmevia.app.ui.safe_setting.reset_transaction_password.ResetTransactionPasswordActivity;
import com.zalmevia.app.ui.sys.CreateTransactionPasswordActivity;
import com.zalmevia.app.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SafeSettingActivityTest {

    /** Taps the row and gives the screen it started (the click debounce is let go after each tap). */
    private static String open(SafeSettingActivity hub, int row) {
        hub.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // Each started intent is handed out once, so this is the screen the latest tap opened; a
        // tap that starts nothing leaves null here and fails on the next line.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndTransactionRowsAskForAPasswordFirst() {
        TestBackend.server();
        TestBackend.logInNewUser();
        SafeSettingActivity hub = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();

        assertEquals(CreateTransactionPasswordActivity.class.getName(), open(hub, R.id.tv_change_transaction_password));
        assertEquals(hub.getString(R.string.please_create_trad_password), ShadowToast.getTextOfLatestToast());
        assertEquals(CreateTransactionPasswordActivity.class.getName(), open(hub, R.id.tv_reset_transaction_password));

        // The state is set in the app's local user info rather than in the store, and the routing
        // below follows it.
        UserInfoUtils.setTransPasswordState(TransPasswordState.WAS_CREATE.getState());
        assertEquals(ChangeLoginPasswordActivity.class.getName(), open(hub, R.id.tv_change_login_password));
        assertEquals(ChangeTransactionPasswordActivity.class.getName(), open(hub, R.id.tv_change_transaction_password));
        assertEquals(ResetTransactionPasswordActivity.class.getName(), open(hub, R.id.tv_reset_transaction_password));
    }
}
