/*
 * Checks that the personal data screen shows the logged-in user's profile as the TestBackend
 * server returns it. It also checks that a session token the server does not know ends the session
 * and closes the screen.
 */
package com.zalmevia.app.ui.personal_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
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
public class PersonalDataActivityTest {

    private static String text(PersonalDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStandInProfileOfTheLoggedInUser() {
        TestBackend.server();
        Store.User inviter = TestBackend.newUser();
        Store.User user = TestBackend.logInNewUser();
        // The profile is edited under the store's monitor before the screen loads. Setting isSmrz
        // to 1 shows as Verified, and the inviter's mobile shows as the recommender.
        synchronized (TestBackend.store()) {
            user.pid = inviter.uid;
            user.realName = "Li Lei";
            user.isSmrz = 1;
            user.address = TestBackend.store().newAddress();
        }

        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TestBackend.settle();

        assertEquals(String.valueOf(user.uid), text(activity, R.id.tv_uid));
        assertEquals("Li Lei", text(activity, R.id.tv_real_name));
        assertEquals("Verified", text(activity, R.id.tv_auth_state));
        assertEquals(inviter.mobile, text(activity, R.id.tv_recommend));
        assertEquals(user.address, text(activity, R.id.tv_address));
    }

    @Test
    public void sessionTheServerNoLongerKnowsIsClearedAndTheScreenCloses() {
        TestBackend.server();
        // A session built from just a token the server does not know.
        UserInfoUtils.initMemberEntity(new Gson().fromJson("{\"token\":\"expired\"}", LoginEntity.class));

        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TestBackend.settle();

        assertTrue(activity.isFinishing());
        assertTrue(UserInfoUtils.needLogin());
    }
}
