package com.zalmevia.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.ui.brow.WebBrowActivity;
import com.zalmevia.app.ui.sys.LoginActivity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.view.banner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game tab: open without login, banners from the stand-in turning on
 * their timer, and what a banner or a game opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGameFragmentTest {

    /** Home for a logged-out user, once its start-up requests have answered. */
    private static HomeActivity loggedOutHome() {
        TestBackend.server();
        UserInfoUtils.cleanUserInfo();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // while logged out, onResume puts a fresh game page in after 1 s; that one loads the banners
        for (int i = 0; i < 3; i++)
            TestBackend.settle();
        return activity;
    }

    /** Takes the screens started so far (start-up asks for permissions). */
    private static List<String> started(HomeActivity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        return names;
    }

    /** The banner page that shows position (pages are laid out one pager width apart). */
    private static View page(ViewPager pager, int position) {
        assertTrue(pager.getWidth() > 0);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth())
                return pager.getChildAt(i);
        throw new AssertionError("no page " + position);
    }

    private static View startButton(HomeActivity activity, int game) {
        LinearLayout games = activity.findViewById(R.id.ll_game_list);
        return games.getChildAt(game).findViewById(R.id.tv_start_game);
    }

    @Test
    public void gameTabIsOpenToAllAndItsBannersTurnAndOpenTheirLinks() {
        HomeActivity activity = loggedOutHome();
        assertFalse(started(activity).contains(LoginActivity.class.getName()));
        LinearLayout parent = activity.findViewById(R.id.ll_parent);
        assertTrue(parent.isShown());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_everybody_like)).getChildCount());
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.ll_game_list)).getChildCount());

        JsonArray banners;
        synchronized (TestBackend.store()) {
            banners = TestBackend.store().data.getAsJsonArray("banners").deepCopy();
        }
        ViewPager pager = (ViewPager) ((ConvenientBanner) parent.getChildAt(0)).getChildAt(0);
        assertEquals(banners.size(), pager.getAdapter().getCount());

        // every 2 s the next page, and from the last back to the first
        assertEquals(0, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());

        // a banner with a link opens it in the in-app browser; one without opens nothing
        page(pager, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(banners.get(0).getAsJsonObject().get("link").getAsString(), open.getStringExtra("extra_url"));
        page(pager, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGameOpensItsAppWhenInstalledElseItsLink() {
        HomeActivity activity = loggedOutHome();
        started(activity);

        // Fantasy Westward Journey: no package, a web game
        startButton(activity, 2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://dl.game-portal.example/redirect/xyH5.html", open.getDataString());

        // Jolly Fight: its download page until its app is installed, then the app
        String pkg = "com.RedBird.Arcade.Customer";
        startButton(activity, 0).performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://dl.arcade-games.example/", open.getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
        startButton(activity, 0).performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(pkg, open.getComponent().getPackageName());

        // Love and Sword has no link yet: "coming soon", and a tap does nothing
        TextView soon = (TextView) startButton(activity, 3);
        assertEquals(activity.getString(R.string.coming_soon), soon.getText().toString());
        assertFalse(soon.performClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
