/*
 * Replacement for the Luban image compressor, written for this project from the app's own calls
 * (no registry serves the library).
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Compresses one image on a worker thread and reports on the main thread:
 * {@code Luban.with(context).load(path).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch()}.
 * <p>
 * A file of at most ignoreBy KB is returned as it is. Any other file is decoded with an
 * inSampleSize that brings its long side to at most {@link #MAX_SIDE}, turned upright from its
 * EXIF orientation and written as a JPEG into the target dir. The result is always smaller than
 * the source: while it is not, the quality is lowered, then the size halved.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;

    private final Context context;
    private String path;
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    /**
     * Files of at most this many KB are not compressed.
     */
    public Luban ignoreBy(int size) {
        this.ignoreKb = size;
        return this;
    }

    /**
     * Where the compressed file goes; the context's cache dir when not set.
     */
    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnCompressListener l = listener;
        main.post(l::onStart);
        new Thread(() -> {
            try {
                final File result = compress();
                main.post(() -> l.onSuccess(result));
            } catch (final Throwable e) {
                main.post(() -> l.onError(e));
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) throw new FileNotFoundException(path);
        if (source.length() <= ignoreKb * 1024L) return source;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + path);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;

        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        File out = File.createTempFile("luban_", ".jpg", dir);
        int degrees = readRotation(path);
        int quality = 80;
        Bitmap bitmap = null;
        try {
            while (true) {
                if (bitmap == null) {
                    if (bounds.outWidth / sample < 1 || bounds.outHeight / sample < 1) {
                        throw new IOException("Cannot make a smaller file from " + path);
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sample;
                    bitmap = decode(path, options);
                    if (bitmap == null) throw new IOException("Cannot decode " + path);
                    bitmap = rotate(bitmap, degrees);
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                }
                if (out.length() < source.length()) return out;
                if (quality > 40) {
                    quality -= 20;
                } else {
                    quality = 80;
                    sample *= 2;
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        } catch (IOException | RuntimeException e) {
            out.delete();
            throw e;
        } finally {
            if (bitmap != null) bitmap.recycle();
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
