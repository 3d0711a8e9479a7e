/*
 * Shows a swipeable gallery of images. start puts the URL list into the intent, and onCreate reads
 * it back and gives the ViewPager an adapter with one page per URL. Each page is a ZoomImageView
 * created when the pager asks for it, added to the container and filled by Glide. Pages the pager
 * discards are removed again.
 */
package com.zalmevia.app.ui.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;
import com.zalmevia.app.view.ZoomImageView;

import java.util.ArrayList;

/**
 * 图片查看: one page per image URL, each zoomable (double tap, pinch, drag).
 */
public class PhotoViewActivity extends BaseActivity {

    private static final String EXTRA_URLS = "extra_urls";

    /**
     * The list is put into the intent as given. An empty list gives a pager with no pages.
     */
    public static void start(Context context, ArrayList<String> urls) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putStringArrayListExtra(EXTRA_URLS, urls);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // Light icons on the black page.
        StatusBarFontHelper.setStatusBarMode(this, false);

        // Read once and then used by the adapter below for both the page count and the URLs, so
        // callers must pass a list through start.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned for a page is the view itself, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view is made for every page and nothing is recycled. The pager keeps only
                // the pages near the current one.
                ZoomImageView imageView = new ZoomImageView(PhotoViewActivity.this);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide's request is tied to this activity, so loads stop when the activity is
                // destroyed.
                Glide.with(PhotoViewActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Undoes instantiateItem by removing the same view from the container.
                container.removeView((View) object);
            }
        });
    }
}
