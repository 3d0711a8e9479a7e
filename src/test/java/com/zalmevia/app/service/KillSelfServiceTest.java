/*
 * Drives KillSelfService through Robolectric's ServiceController. The start intent carries this
 * app's package name and a 3000 ms delay. The paused main looper is then advanced in two steps,
 * which shows the launch happens exactly at the delay and not one millisecond earlier.
 */
package com.zalmevia.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalmevia.app.ui.sys.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The restart service: started with a package and a delay, it opens that package's launcher
 * after the delay and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class KillSelfServiceTest {

    @Test
    public void itOpensThePackagesLauncherAfterTheDelay() {
        Application app = RuntimeEnvironment.getApplication();
        // The service reads the extras "PackageName" and "Delayed" (a long). The package here is
        // the app's own, whose launcher the test expects to be SplashActivity.
        Intent start = new Intent(app, KillSelfService.class)
                .putExtra("PackageName", app.getPackageName())
                .putExtra("Delayed", 3000L);
        ServiceController<KillSelfService> service = Robolectric.buildService(KillSelfService.class, start)
                .create().startCommand(0, 1);

        // 2999 ms is one short of the delay, so nothing may have started yet. The next 1 ms brings
        // the clock to 3000 and lets the posted launch run.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // isStoppedBySelf shows the service called stopSelf once it had opened the launcher.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
