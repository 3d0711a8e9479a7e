package com.zalmevia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.frame.constant.Constant;

/**
 * Thin wrapper over the app's one SharedPreferences file. Writes use apply(), so they are
 * visible to reads at once and reach the disk in the background.
 */
public class SPUtils {

    private static SPUtils instance;

    /**
     * Looked up on each use, so it always belongs to the running application.
     */
    private SharedPreferences sp() {
        return MyApplication.instance.getSharedPreferences(Constant.APP_N, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
