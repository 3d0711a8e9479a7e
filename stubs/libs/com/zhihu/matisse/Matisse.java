/*
 * Replacement for the Matisse image picker, written for this project from the app's own calls (no
 * registry serves the library).
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.List;
import java.util.Set;

/**
 * {@code Matisse.from(activity or fragment).choose(MimeType.ofImage())...forResult(code)} opens
 * {@link PickerActivity}, which lets the user choose through the system picker and copies the
 * choice into the app's cache. The caller's onActivityResult then gets the file paths from
 * {@link #obtainPathResult(Intent)}.
 */
public final class Matisse {

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The paths of the copies of the chosen files, or null when the result holds none.
     */
    @Nullable
    public static List<String> obtainPathResult(@Nullable Intent data) {
        return data == null ? null : data.getStringArrayListExtra(PickerActivity.EXTRA_RESULT_PATHS);
    }

    /**
     * Options of one pick. Only the MIME types, maxSelectable, theme and restrictOrientation act
     * on the system picker; showSingleMediaType, countable, thumbnailScale and the image engine
     * are taken for the API but the system picker decides those itself.
     */
    public static final class SelectionCreator {

        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;
        private int theme;
        private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
            return this;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        /**
         * The theme of the picker's own window.
         */
        public SelectionCreator theme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        public void forResult(int requestCode) {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.mimeType;
            }
            Intent intent = new Intent(matisse.activity, PickerActivity.class)
                    .putExtra(PickerActivity.EXTRA_MIME_TYPES, types)
                    .putExtra(PickerActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                    .putExtra(PickerActivity.EXTRA_THEME, theme)
                    .putExtra(PickerActivity.EXTRA_ORIENTATION, orientation);
            if (matisse.fragment != null) {
                matisse.fragment.startActivityForResult(intent, requestCode);
            } else {
                matisse.activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
