/*
 * Holds two independent helpers that share no state. One reads an image file into Base64 text for
 * upload. The other writes a bitmap as a JPEG into the shared Pictures collection. On Android 10
 * and later it inserts a MediaStore entry and writes through that entry's Uri; on older versions
 * it writes the file directly and then indexes it.
 */
package com.zalmevia.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * The file's bytes as one-line Base64 (no data-URI head; callers add
     * Constant.UP_LOAD_IMG_HEAD). "" when the file cannot be read.
     */
    public static String getImageStr(String imgPath) {
        File file = new File(imgPath);
        // The buffer is sized from the file's length. A missing file makes FileInputStream throw,
        // which gives "".
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so it is called until the buffer is full
            // or the stream ends. Only the bytes actually read are encoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the output on a single line, with no line breaks inserted.
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves the bitmap as a JPEG in the public Pictures folder and indexes it in the MediaStore,
     * so the gallery shows it. True when the image was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The name is "IMG_" followed by the current milliseconds, so successive saves get
        // different names.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: the MediaStore makes the file, the app writes through its Uri.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // The insert creates an entry and returns its Uri; null means the store refused it.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality 100 is the highest JPEG quality. compress returns false when encoding
                // fails.
                if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any failure after the insert ends here, and deleting the entry keeps an empty image
            // out of the gallery.
            resolver.delete(uri, null, null);
            return false;
        }
        // Before Android 10 the app writes to the public folder itself, which needs storage write
        // permission.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // DATA points the new index entry at the written file. This insert's result is not
        // checked, so true means the file was written.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }
}
