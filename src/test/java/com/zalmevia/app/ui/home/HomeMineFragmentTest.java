/*
 * Drives the home screen's mine tab end to end against the TestBackend server. Each test first
 * prepares users and robot state in the shared store. minePage then logs in, opens the tab and
 * returns the HomeMineFragment's view, and click taps a view and returns the activity intent that
 * tap started. The tests cover the rendered profile, where every row navigates, the camera handoff
 * for the avatar, and a refresh cut short by detaching the fragment. Store records are only edited
 * while holding the store's monitor.
 */
package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.authentication.AuthenticationActivity;
import com.zalmevia.app.ui.generalize.GeneralizeActivity;
import com.zalmevia.app.ui.my_fans.MyFansActivity;
import com.zalmevia.app.ui.personal_data.PersonalDataActivity;
import com.zalmevia.app.ui.robot.RobotActivity;
import com.zalmevia.app.ui.robot.RobotTests;
import com.zalmevia.app.ui.safe_setting.SafeSettingActivity;
import com.zalmevia.app.ui.setting.SettingActivity;
import com.zalmevia.app.ui.wallet.WalletTests;
import com.zalmevia.app.util.FileUtils;
import com.zalmevia.app.view.FlowLayout;
import com.zalmevia.backend.Store;

import java.io.File;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mine tab: the profile from the stand-in, its tags, and the screen each row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {

    /** Home on the mine tab of a logged-in user with a wallet, a transaction password and a running robot. */
    private static View minePage(Store.User user) {
        WalletTests.logIn(user);
        HomeActivity home = HomeActivityTest.home();
        HomeActivityTest.click(home, R.id.rb_home_mine);
        TestBackend.settle();
        // The fragment is found by type among the activity's fragments. If no mine fragment is
        // attached after the tab click, the helper fails with an AssertionError instead of
        // returning null.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMineFragment) return f.getView();
        throw new AssertionError("no mine page");
    }

    /**
     * Idling the main looper runs any work the click posted. getNextStartedActivity then takes the
     * oldest recorded start, so each call sees only its own tap's intent, and it yields null when
     * the tap started nothing.
     */
    private static Intent click(View page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(MyApplication.instance).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheProfileAndTagsAndEachRowOpensItsScreen() {
        TestBackend.server();
        Store.User user = WalletTests.walletUser("0");
        Store.User fan = TestBackend.newUser();
        // Pointing the new user's pid at this user's uid makes it the user's only fan, which is
        // why the fans count later reads 1.
        synchronized (TestBackend.store()) {
            fan.pid = user.uid;
        }
        // a robot of 1000 GYB that has run a day: 10 GYB today, 20 RMB at 2.00
        RobotTests.runRobot(user, "1000");
        // advance(1) moves the store one day on. At the robot's 1% daily rate that is 1000 × 0.01
        // = 10 GYB, and 10 × 2.00 gives the ¥ 20.00 asserted below.
        synchronized (TestBackend.store()) {
            TestBackend.store().advance(1);
        }
        View page = minePage(user);

        // The mask keeps the first three digits, adds four asterisks, then everything from index 7
        // on. An 11-digit number such as 13812345678 shows as 138****5678.
        assertEquals(user.mobile.substring(0, 3) + "****" + user.mobile.substring(7),
                ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        FlowLayout tags = page.findViewById(R.id.fl_tags);
        assertEquals(1, tags.getChildCount());
        assertEquals("Player", ((TextView) tags.getChildAt(0)).getText().toString());
        assertNotNull(page.findViewById(R.id.iv_level).getBackground());
        assertEquals("≈¥ 20.00", ((TextView) page.findViewById(R.id.tv_earnings)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("Today's earnings (GYB)", ((TextView) page.findViewById(R.id.tv_earnings_of_today)).getText().toString());

        // Each pair is a clickable view id and the activity class its tap must start. The loop
        // compares class names on each started intent's component, one tap at a time.
        Object[][] rows = {
                {R.id.ll_personal_data, PersonalDataActivity.class},
                {R.id.ll_my_fans, MyFansActivity.class},
                {R.id.ll_generalize, GeneralizeActivity.class},
                {R.id.ll_robot, RobotActivity.class},
                {R.id.ll_safe_setting, SafeSettingActivity.class},
                {R.id.iv_setting, SettingActivity.class},
                {R.id.ll_authorized, AuthenticationActivity.class},
        };
        for (Object[] row : rows)
            assertEquals(((Class<?>) row[1]).getName(), click(page, (Integer) row[0]).getComponent().getClassName());
        // The member club row opens an outside page rather than an app screen. It must start an
        // ACTION_VIEW intent whose data begins with the member site's base address.
        Intent club = click(page, R.id.ll_member_club);
        assertEquals(Intent.ACTION_VIEW, club.getAction());
        assertTrue(club.getDataString().startsWith("http://member.app.example/"));
    }

    @Test
    public void theCameraWritesTheAvatarPhotoInsideTheImageCacheFolder() throws Exception {
        TestBackend.server();
        // Every permission in HomeMineFragment.PERMISSIONS is granted before the page opens, so
        // the camera path runs with those permissions already held.
        shadowOf(MyApplication.instance).grantPermissions(HomeMineFragment.PERMISSIONS);
        View page = minePage(WalletTests.walletUser("0"));

        page.findViewById(R.id.iv_head).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(MyApplication.instance).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A few bytes are written through the content resolver to the EXTRA_OUTPUT uri. Finding a
        // file named after the uri's last path segment in the image cache folder then shows the
        // uri resolves to a file inside that folder.
        try (OutputStream out = MyApplication.instance.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertTrue(new File(FileUtils.getImgCacheFolder(), output.getLastPathSegment()).isFile());
    }

    @Test
    public void aRefreshCutShortByTheViewGoingRunsAgainWhenItComesBack() {
        TestBackend.server();
        Store.User user = WalletTests.walletUser("0");
        View page = minePage(user);
        HomeActivity home = (HomeActivity) page.getContext();
        HomeMineFragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMineFragment)
                mine = (HomeMineFragment) f;
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);

        // a pull, then the view goes before the answer (the fragment detached), and comes back
        swipe.setRefreshing(true);
        // setRefreshing(true) mimics the indicator a swipe shows, and onRefresh is called directly
        // as the gesture would. The detach comes before any settle, so the request is still open
        // when the view goes.
        mine.onRefresh();
        FragmentManager fm = home.getSupportFragmentManager();
        fm.beginTransaction().detach(mine).commitNow();
        TestBackend.settle();
        fm.beginTransaction().attach(mine).commitNow();
        // The second settle lets whatever the reattached fragment starts run to completion before
        // the indicator is checked.
        TestBackend.settle();
        assertFalse(swipe.isRefreshing());
    }
}
