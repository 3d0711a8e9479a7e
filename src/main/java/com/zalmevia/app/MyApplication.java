/*
 * Sets up app-wide state at process start and offers helpers that read the installed package.
 * onCreate publishes the static instance, builds the Dagger component that other classes fetch
 * through getAppComponent, and applies the saved locale to the app's resources. It also registers
 * lifecycle callbacks so AppManager gains each activity on create and loses it on destroy.
 * needUpVersion compares a server version string with the installed versionName, reading each
 * dotted part through parseVersionPart. The other helpers query the package manager or build the
 * file provider authority from the package name.
 */
package com.zalmevia.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalmevia.app.frame.AppComponent;
import com.zalmevia.app.frame.DaggerAppComponent;
import com.zalmevia.app.util.AppManager;
import com.zalmevia.app.util.UserInfoUtils;

import java.util.List;
import java.util.Locale;

/**
 * The app: holds the one AppComponent, tracks the open screens for AppManager and applies the
 * saved language at start.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        // Assigned before anything else in onCreate, so every call made below can already reach
        // MyApplication.instance.
        instance = this;
        super.onCreate();
        appComponent = DaggerAppComponent.create();
        // Runs before any activity is created, so the first screen already gets the saved locale.
        setApplicationLanguage(UserInfoUtils.getCurrentLocale());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with removeActivity in onActivityDestroyed, so AppManager holds only
                // activities that have been created and not yet destroyed.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * True for a debuggable build.
     */
    public boolean isDebug() {
        // FLAG_DEBUGGABLE is a single bit of flags, so a nonzero AND means the build is marked
        // debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name splits into one empty part, which parseVersionPart reads as 0.
            // needUpVersion then treats any server version with a nonzero part as newer.
            return "";
        }
    }

    /**
     * True when the server's dotted edition is newer than this app's version, compared part by
     * part as numbers ("1.10" is newer than "1.9"); a missing part counts as 0.
     */
    public boolean needUpVersion(String edition) {
        if (edition == null) {
            return false;
        }
        // Example: server "1.0.10" against local "1.0.9" matches on 1 and 0, then 10 > 9 gives
        // true. "1.2" against "1.2.0" ends equal and gives false.
        String[] server = edition.trim().split("\\.");
        String[] local = getVersionName().split("\\.");
        // Runs to the longer of the two arrays; the missing side counts as 0.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? parseVersionPart(server[i]) : 0;
            int l = i < local.length ? parseVersionPart(local[i]) : 0;
            // The first unequal part decides; later parts are not read.
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private int parseVersionPart(String part) {
        try {
            // Non-digits are dropped first, so "3-beta" reads as 3. A part with no digits, or with
            // more digits than an int holds, throws and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isAppInstall(String packageName) {
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // equals against each installed name, so a null argument never matches and the
                // method returns false.
                if ((pinfo.get(i).packageName).equals(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * The FileProvider authority declared in the manifest.
     */
    public String getFileProviderUriForFile() {
        return getPackageName() + ".fileprovider";
    }

    @SuppressWarnings("deprecation")
    private void setApplicationLanguage(Locale locale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        // Changes the locale of the application Resources in place. This call is deprecated, hence
        // the suppression above.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
