/*
 * Replacement for Matisse's ImageEngine, written for this project from the app's own calls (no
 * registry serves the library).
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Draws a picked image into a view. The picker of this replacement hands the choice to the
 * system picker, which draws its own thumbnails, so the engine given to the builder is kept only
 * for the builder's API.
 */
public interface ImageEngine {

    void loadImage(Context context, ImageView imageView, Uri uri);
}
