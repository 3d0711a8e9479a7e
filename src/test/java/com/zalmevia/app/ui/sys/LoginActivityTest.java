/*
 * Exercises the login screen against the backend: logging in, refusing a wrong password or an
 * empty phone, choosing an area code from RegionalListActivity and switching language through
 * LanguageActivity. setUp starts the server and clears any stored user, so each test begins logged
 * out. Child screens are built from the intent the login screen started, and their results are fed
 * back with receiveResult. logIn is public and static so RegisterActivityTest reuses it.
 */
package com.zalmevia.app.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, pick an area code and switch language, each from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Captured when the test instance is created, before any test changes it; restoreLocale puts
     * it back after each test so a language switch does not carry into later tests.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void setUp() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /** Types the phone and password into a new login screen and taps log in. */
    public static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // settle lets the login reply arrive before the caller checks the outcome.
        TestBackend.settle();
        return login;
    }

    @Test
    public void rightPasswordStoresTheSessionAndReturnsOk() {
        Store.User user = TestBackend.newUser();

        // The test expects users made by newUser to have the password 123456.
        LoginActivity login = logIn(user.mobile, "123456");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        synchronized (TestBackend.store()) {
            // The token saved locally must map to this same user in the backend's token table.
            assertEquals(user, TestBackend.store().tokens.get(UserInfoUtils.getToken()));
        }
    }

    @Test
    public void wrongPasswordShowsTheMessageAndEmptyPhoneSendsNothing() {
        Store.User user = TestBackend.newUser();
        // 654321 is not the user's password, so the screen must stay open and nobody must be
        // logged in.
        LoginActivity login = logIn(user.mobile, "654321");
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(UserInfoUtils.needLogin());

        LoginActivity empty = logIn("", "123456");
        // An empty phone is refused with the please_enter_phone string before any request is sent.
        assertEquals(empty.getString(R.string.please_enter_phone), ShadowToast.getTextOfLatestToast());
        // no request: the loading dialog never came up
        assertTrue(empty.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void pickedAreaCodeShowsOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the area code opens the list screen for a result.
        login.findViewById(R.id.tv_regional).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();

        RegionalListActivity list = Robolectric.buildActivity(RegionalListActivity.class, pick).setup().get();
        // settle lets the area code list arrive; the test expects 14 entries.
        TestBackend.settle();
        android.support.v7.widget.RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals(14, recycler.getAdapter().getItemCount());
        // Measuring and laying out at 480 by 800 creates the view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        android.view.View hongKong = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hong Kong", ((TextView) hongKong.findViewById(R.id.tv_regional)).getText().toString());
        hongKong.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent carries the chosen code, and the login screen must then show
        // +852 for Hong Kong.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_regional)).getText().toString());
    }

    @Test
    public void leavingTheAreaCodesBeforeTheyArriveShowsNothingAfterwards() {
        // The test requires that no toast has been shown once the screen is left before its reply.
        TestBackend.leaveBeforeTheReply(RegionalListActivity.class);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchedLanguageComesBackOnTheLoginScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("Log in", ((TextView) controller.get().findViewById(R.id.tv_login)).getText().toString());
        // The language item is selected by calling onOptionsItemSelected with a RoboMenuItem, with
        // no inflated menu involved.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_language));
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, pick).setup().get();
        // Choosing the Chinese option and saving must set RESULT_OK on the language screen.
        language.findViewById(R.id.rb_language_cn).performClick();
        language.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());

        // The login screen gets RESULT_OK with no data; after settle its button must show the
        // Chinese label, so the screen reloaded its strings.
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, null);
        TestBackend.settle();
        assertEquals("登录", ((TextView) controller.get().findViewById(R.id.tv_login)).getText().toString());
    }
}
