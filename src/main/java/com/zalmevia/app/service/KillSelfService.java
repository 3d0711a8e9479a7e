/*
 * Relaunches an app after a pause: onStartCommand reads a delay and a package name from the
 * intent, then posts a task to the handler that starts that package's launch activity and stops
 * the service. A null intent stops the service at once with nothing scheduled.
 */
package com.zalmevia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {
    /**
     * Created with the field, so it posts to the looper of the thread that constructs the service.
     */
    private Handler handler = new Handler();
    private static long stopDelayed = 2000;
    private String packageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // stopDelayed is static, so the last value read is shared by every instance; a missing
            // "Delayed" extra gives 2000 ms.
            stopDelayed = intent.getLongExtra("Delayed", 2000);
            packageName = intent.getStringExtra("PackageName");

            handler.postDelayed(() -> {
                startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                stopSelf();
            }, stopDelayed);

            return super.onStartCommand(intent, flags, startId);
        }

        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
