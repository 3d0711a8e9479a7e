/*
 * createView builds one ImageView, which updateUI then loads the entity's image into with Glide.
 * This makes createView a precondition for updateUI, which ConvenientBanner keeps by calling them
 * in that order for each page.
 */
package com.zalmevia.app.view.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalmevia.app.entity.BannerEntity;

/**
 * A banner page: the banner's image, filling the page.
 */
public class BannerAdHolder implements CBViewHolderCreator.Holder<BannerEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerEntity data) {
        Glide.with(context).load(data.getImg()).into(imageView);
    }
}
