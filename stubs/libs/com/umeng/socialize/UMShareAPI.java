/*
 * Replacement for the Umeng share SDK's UMShareAPI, written for this project from the app's own
 * calls (no registry serves the SDK).
 */
package com.umeng.socialize;

import android.content.Context;

/**
 * The share service's handle. The stand-in shares through the system share sheet and keeps no
 * session or login state, so release() has nothing to free.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
