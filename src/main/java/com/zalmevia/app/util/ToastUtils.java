package com.zalmevia.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast at a time: a new message replaces the one still showing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showShortToast(Context context, String msg) {
        // Empty messages (e.g. an exception without one) show nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The text is read through the given context, so it follows that screen's language.
     */
    public static void showShortToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showShortToast(context, context.getString(resId));
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
