package com.zalmevia.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class WebUtils {

    /**
     * HTML text (e.g. the agreement) as styled text; null reads as "".
     */
    @SuppressWarnings("deprecation")
    public static Spanned getHtmlToSpanned(String html) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Opens url in the system browser (download and upgrade links leave the app).
     */
    public static void jumpToBrow(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
