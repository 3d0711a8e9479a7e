package com.zalmevia.app.frame;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.BackendServer;
import com.zalmevia.backend.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.api.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void userInfoTravelsWithTheSessionTokenAndFailsWithout() {
        Store.User user = server.store.addUser("86", "13900000009", "secret1");
        LoginEntity login = new Gson().fromJson(
                "{\"token\":\"" + server.store.newToken(user) + "\"}", LoginEntity.class);
        UserInfoUtils.initMemberEntity(login);

        BaseEntity<UserInfoEntity> info = MyApplication.instance.getAppComponent()
                .getMemberService().getUserInfo().blockingFirst();
        assertEquals(0, info.getCode());
        assertEquals("13900000009", info.getData().getMobile());

        UserInfoUtils.cleanUserInfo();
        assertEquals(403, MyApplication.instance.getAppComponent()
                .getMemberService().getUserInfo().blockingFirst().getCode());
    }
}
