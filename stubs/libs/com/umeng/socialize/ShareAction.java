/*
 * Replacement for the Umeng share SDK's ShareAction, written for this project from the app's own
 * calls (no registry serves the SDK).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * {@code new ShareAction(activity).withMedia(image).setPlatform(p).setCallback(l).share()}:
 * writes the image to cache/share/share_image.png and offers it through the system share sheet
 * (ACTION_SEND with a content URI of the app's FileProvider, authority
 * {@code <package>.fileprovider}). Reports onStart, then onResult once the sheet is open, or
 * onError when the image cannot be written or no installed app takes an image.
 */
public class ShareAction {

    private final Activity activity;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        try {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_image.png");
            try (OutputStream out = new FileOutputStream(file)) {
                image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException("No app can share an image");
            }
            activity.startActivity(Intent.createChooser(send, null));
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        if (listener != null) listener.onResult(platform);
    }
}
