package com.zalmevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevia.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from its launcher, as a phone would: starts the backend stand-in (port
 * -Dapp.start.port, default a free one), starts the MAIN/LAUNCHER activity of the manifest, lets
 * time run and follows the screens the app opens until it settles, then prints the texts on the
 * screen and saves a screenshot (-Dapp.start.png, default target/app-start.png).
 * Not a test (its name is outside surefire's patterns); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("app.start.port", 0));
        System.setProperty("app.api.url", server.url());
        System.out.println("[app-start] backend at " + server.url());

        Context context = RuntimeEnvironment.getApplication();
        // the person allows the permissions the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, launchers.get(0).activityInfo.name);
        Activity launcher = open(launch);
        Activity screen = launcher;

        // Time runs (the splash waits 2 to 5 s, home drops its logged-out pages after 1 s) while
        // the screens the app opens are followed, until no new one comes.
        for (int quiet = 0; quiet < 4; ) {
            run(1000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && context.getPackageManager().resolveActivity(next, 0) != null) {
                screen = open(next);
                quiet = 0;
            } else {
                quiet++;
                if (next != null)
                    System.out.println("[app-start] not followed (not in the manifest): " + next);
                if (quiet == 2 && screen == launcher)
                    tapIntro(launcher);
            }
        }
        run(1000);

        System.out.println("[app-start] screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        File png = new File(System.getProperty("app.start.png", "target/app-start.png"));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app-start] screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("[app-start] open " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets real time (the app's Rx timers and requests) and the main looper's clock run. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The first run's intro waits for the person: like them, page to its last page and tap it.
     */
    private static void tapIntro(Activity screen) throws InterruptedException {
        ViewPager pager = findPager(screen.getWindow().getDecorView());
        if (pager != null && pager.isShown() && pager.getAdapter() != null) {
            System.out.println("[app-start] first run: paging through the intro and tapping its last page");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            run(200);
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                    pager.getChildAt(i).performClick();
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager)
            return (ViewPager) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Prints the texts of the views that show on the screen (not those scrolled out of it). */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
