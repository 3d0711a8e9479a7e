/*
 * Checks that UserInfoUtils persists the session. After each step the cached entity is dropped by
 * reflection, so every assertion reads what was written to storage. Log-in, profile update and
 * clean-up run in order, each building on the state the previous one left.
 */
package com.zalmevia.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.entity.UserInfoEntity;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {

    /** Drops the in-memory session, as a new process would, so the next read comes from storage. */
    private static void reload() throws Exception {
        // Sets the private static memberEntity to null; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field field = UserInfoUtils.class.getDeclaredField("memberEntity");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void logInProfileAndCleanSurviveAReload() throws Exception {
        UserInfoUtils.initMemberEntity(new Gson().fromJson(
                "{\"token\":\"t1\",\"mobile\":\"13800000000\",\"has_wallet\":0}", LoginEntity.class));
        reload();
        assertEquals("t1", UserInfoUtils.getToken());
        // has_wallet 0 is stored as no wallet.
        assertFalse(UserInfoUtils.wasCreateWallet());

        UserInfoUtils.setUserData(new Gson().fromJson(
                "{\"uid\":7,\"address\":\"0xabc\",\"has_trade_pwd\":1,\"realName\":\"Li\"}",
                UserInfoEntity.class));
        reload();
        assertEquals("7", UserInfoUtils.getMemberInstance().getUid());
        // Once the profile is stored, wasCreateWallet turns true even though the log-in said
        // has_wallet 0; the profile update also keeps the token "t1".
        assertTrue(UserInfoUtils.wasCreateWallet());
        assertEquals(1, UserInfoUtils.getTransPasswordState());
        assertEquals("t1", UserInfoUtils.getToken());

        UserInfoUtils.setSelectLocale(Locale.SIMPLIFIED_CHINESE);
        UserInfoUtils.cleanUserInfo();
        reload();
        // Clearing the user info leaves a session that needs a log-in, but the chosen language
        // survives: simplified Chinese reads back as "cn".
        assertTrue(UserInfoUtils.needLogin());
        assertEquals("cn", UserInfoUtils.getLocalStr());
    }
}
