/*
 * Part of the replacement for the Matisse image picker, written for this project (no registry
 * serves the library).
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A step with no content of its own between the caller and the system picker: opens ACTION_GET_CONTENT (or
 * ACTION_PICK when nothing handles that) for images, copies each chosen image into
 * cache/picked/ and finishes with RESULT_OK and the copies' paths under
 * {@link #EXTRA_RESULT_PATHS}. Backing out, or a choice that cannot be read, gives
 * RESULT_CANCELED. The copy runs on the main thread; a picked photo takes milliseconds.
 */
public class PickerActivity extends Activity {

    /**
     * ArrayList of String: the result's file paths, read by {@link Matisse#obtainPathResult}.
     */
    public static final String EXTRA_RESULT_PATHS = "matisse_result_paths";
    static final String EXTRA_MIME_TYPES = "matisse_mime_types";
    static final String EXTRA_MAX_SELECTABLE = "matisse_max_selectable";
    static final String EXTRA_THEME = "matisse_theme";
    static final String EXTRA_ORIENTATION = "matisse_orientation";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(orientation);
        }
        // After a re-creation the system picker is already open and its result will come here.
        if (savedInstanceState == null) {
            pick();
        }
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        if (types != null && types.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        if (getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                    if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                paths.add(copyToCache(uri).getAbsolutePath());
            }
        } catch (IOException | SecurityException e) {
            paths.clear();
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_PATHS, paths));
        }
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = File.createTempFile("pick_", "." + (extension == null ? "jpg" : extension), dir);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
