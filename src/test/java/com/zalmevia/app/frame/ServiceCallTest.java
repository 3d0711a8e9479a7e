/*
 * Calls the user-info endpoint through the app's own component against the test backend. With a
 * logged-in session the call returns code 0 and the user's mobile; after the session is cleared,
 * the same call returns code 403.
 */
package com.zalmevia.app.frame;

import static org.junit.Assert.assertEquals;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {

    @Test
    public void userInfoTravelsWithTheSessionTokenAndFailsWithout() {
        // server() must run before the app component's service is used, so that app.api.url points
        // at this sandbox's server.
        TestBackend.server();
        Store.User user = TestBackend.logInNewUser();

        BaseEntity<UserInfoEntity> info = MyApplication.instance.getAppComponent()
                .getMemberService().getUserInfo().blockingFirst();
        assertEquals(0, info.getCode());
        assertEquals(user.mobile, info.getData().getMobile());

        UserInfoUtils.cleanUserInfo();
        // The refusal comes back as a response whose code is 403, not as an error thrown from
        // blockingFirst.
        assertEquals(403, MyApplication.instance.getAppComponent()
                .getMemberService().getUserInfo().blockingFirst().getCode());
    }
}
