/*
 * Lets the image picker draw each image by handing its Uri to Glide.
 */
package com.zalmevia.app.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine: images are drawn with Glide.
 */
public class GlideImgEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }
}
