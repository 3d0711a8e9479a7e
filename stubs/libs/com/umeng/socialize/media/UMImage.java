/*
 * Replacement for the Umeng share SDK's UMImage, written for this project from the app's own
 * calls (no registry serves the SDK).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share.
 */
public class UMImage {

    final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
