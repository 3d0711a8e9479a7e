package com.zalmevia.app.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons between dark (for light bars) and light.
 */
public class StatusBarFontHelper {

    /**
     * dark true gives dark icons and text, false light ones. Needs API 23; older versions keep
     * the system's light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
