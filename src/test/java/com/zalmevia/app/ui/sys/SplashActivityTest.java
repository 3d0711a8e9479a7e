/*
 * Covers both paths of the splash screen, which the sp_is_first_load preference selects. On a
 * first run a three-page intro pager is shown; only a click on its last page opens HomeActivity,
 * finishes the splash and clears the flag. On a later run the content fades from transparent to
 * opaque, the profile is refreshed from the backend, and home opens. Backing out before that wait
 * ends must open nothing.
 */
package com.zalmevia.app.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.home.HomeActivity;
import com.zalmevia.app.util.SPUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.Store;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash: the three-page intro of the first run, and the fade, profile refresh and way home of
 * later runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The page the pager shows now. */
    private static View shownPage(ViewPager pager) {
        // A page counts as shown when its left edge equals the pager's scroll offset; with
        // 480-pixel pages and scrollX 960, for example, the third page matches.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    @Test
    public void firstRunShowsTheThreePageIntroAndItsLastPageOpensHome() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.view_page);
        assertTrue(pager.isShown());
        assertEquals(3, pager.getAdapter().getCount());

        shownPage(pager).performClick();
        // A click on the first page must start nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Jumps to the last page without smooth scrolling; idling the looper lets the pager lay
        // out so its scroll offset reaches that page.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        shownPage(pager).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default of true makes this pass only if the flag was written as false.
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_first_load", true));
    }

    @Test
    public void laterRunFadesInRefreshesTheProfileAndOpensHome() {
        TestBackend.server();
        // Marks the intro as already seen so the later-run path is taken.
        SPUtils.getInstance().put("sp_is_first_load", false);
        Store.User user = TestBackend.logInNewUser();
        synchronized (TestBackend.store()) {
            // Gives the user a backend address so the refreshed profile can be checked against the
            // stored member.
            user.address = TestBackend.store().newAddress();
        }
        // Only create() runs at first, so the starting alpha of 0 is checked before the fade
        // begins.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        View content = splash.findViewById(R.id.ll_parent);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(0f, content.getAlpha(), 0.01f);
        controller.start().postCreate(null).resume().visible();
        // After one second of main-looper time the fade must have reached full alpha.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, content.getAlpha(), 0.01f);

        Intent home = null;
        // Settles up to 8 times until the home intent appears, since home is opened only after a
        // wait.
        for (int i = 0; i < 8 && home == null; i++) {
            TestBackend.settle();
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(user.address, UserInfoUtils.getMemberInstance().getReceiveAddress());
    }

    @Test
    public void backingOutOfALaterRunOpensNothingAfterwards() {
        TestBackend.server();
        SPUtils.getInstance().put("sp_is_first_load", false);
        UserInfoUtils.cleanUserInfo();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The activity is taken down fully after back, and the loop below then runs past the time
        // it would have gone home.
        controller.pause().stop().destroy();
        for (int i = 0; i < 4; i++)
            TestBackend.settle(); // past the two-second wait after which it would go home
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
