/*
 * Runs the create-wallet-password screen with the same password typed twice and checks two
 * outcomes. For a fresh logged-in user the backend gives the user an address, which must then
 * appear both in the locally stored member and in user info fetched from the member service. With
 * only an unknown token stored, the screen must clear the session and close.
 */
package com.zalmevia.app.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateWalletPasswordActivityTest {

    /**
     * Opens a new screen, fills both fields with the same password, taps confirm and lets the
     * reply settle before returning the screen.
     */
    private static CreateWalletPasswordActivity create(String password) {
        CreateWalletPasswordActivity screen =
                Robolectric.buildActivity(CreateWalletPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText(password);
        screen.findViewById(R.id.tv_sure).performClick();
        TestBackend.settle();
        return screen;
    }

    @Test
    public void eightDigitsTwiceGiveAnAddressThatTheProfileShows() {
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();

        CreateWalletPasswordActivity screen = create("12345678");

        assertTrue(screen.isFinishing());
        String address;
        synchronized (TestBackend.store()) {
            // The address is read from the backend's user object under the store's lock.
            address = user.address;
        }
        assertNotNull(address);
        assertTrue(UserInfoUtils.wasCreateWallet());
        // The local member's receive address and the server's user info must both equal the
        // address the backend stored.
        assertEquals(address, UserInfoUtils.getMemberInstance().getReceiveAddress());
        assertEquals(address, MyApplication.instance.getAppComponent().getMemberService()
                .getUserInfo().blockingFirst().getData().getAddress());
    }

    @Test
    public void staleSessionIsClearedAndTheScreenCloses() {
        TestBackend.server();
        // Stores a session whose only content is a token the backend never issued.
        UserInfoUtils.initMemberEntity(new Gson().fromJson("{\"token\":\"stale\"}", LoginEntity.class));

        CreateWalletPasswordActivity screen = create("12345678");

        assertTrue(screen.isFinishing());
        assertTrue(UserInfoUtils.needLogin());
    }
}
