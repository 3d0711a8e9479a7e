/*
 * A ViewPager and a row of dots are stacked in a FrameLayout. setPages installs an adapter that
 * reads the kept list through getCount, and every page selection rebuilds the dots. Auto-turning
 * is a Runnable reposted on a main-thread Handler while the turning flag is set. startTurning and
 * stopTurning set that flag and cancel pending posts.
 */
package com.zalmevia.app.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalmevia.app.view.banner.holder.CBViewHolderCreator;
import com.zalmevia.app.view.banner.listener.OnItemClickListener;

import java.util.List;

/**
 * Banner: a ViewPager over a list, one holder per page, a row of dots for the current page, and
 * turning to the next page on a timer. With loop on, turning goes from the last page back to the
 * first.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * Gives only the horizontal part of the indicator's gravity; setPageIndicatorAlign always
     * combines it with BOTTOM.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Uses the main looper, so turnTask runs on the UI thread, where the ViewPager lives.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator<?> holderCreator;
    private List<T> datas;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop;
    /**
     * turnTask checks this before turning or reposting, so clearing it ends the chain.
     */
    private boolean turning;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int count = getCount();
            if (count > 1) {
                // Example with three pages: from page 1 it animates to page 2. From page 2, next
                // is 3, which is past the end, so with loop on it jumps to 0 without animation;
                // with loop off it stays.
                int next = viewPager.getCurrentItem() + 1;
                if (next < count) viewPager.setCurrentItem(next);
                else if (canLoop) viewPager.setCurrentItem(0, false);
            }
            // Reposts even when nothing turned (one page, or the end without loop), so pages added
            // later start turning on a later tick without another startTurning call.
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with swipes, timer turns and setCurrentItem calls alike.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Shows datas, one page per item; the list is kept, so after changing it call notifyDataSetChanged.
     */
    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerPagerAdapter());
        // The number of dots follows the new list, so they are rebuilt here.
        updateIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | align.gravity;
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void notifyDataSetChanged() {
        // The adapter's count reads datas live, so this picks up items added to or removed from
        // the same list.
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    /**
     * Turns to the next page every turningTime ms until stopTurning.
     */
    public void startTurning(long turningTime) {
        // Clears any earlier chain first, so calling startTurning twice leaves one pending post,
        // not two.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        // The first turn comes after one full interval, not at once.
        handler.postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    private int getCount() {
        // A null list before setPages counts as no pages, which keeps both the timer and the dots
        // idle.
        return datas == null ? 0 : datas.size();
    }

    /** One dot per page, the current one white; none for a single page. */
    private void updateIndicator() {
        int count = getCount();
        indicator.removeAllViews();
        // Clears the old dots first, then returns for zero or one page, so none show.
        if (count < 2) return;
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white; the rest are half-transparent white.
            dot.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(view, params);
        }
    }

    private int dp(int dp) {
        // Converts dp to px with rounding: at density 3, dp(6) is 18.5, truncated to 18.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ConvenientBanner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page's key object is its own view, as instantiateItem returns it.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new holder and view are made on each call; the pager destroys far pages and asks
            // again when they return, so updateUI runs every time.
            CBViewHolderCreator.Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, datas.get(position));
            // The position is captured per page, while the listener is read at tap time, so one
            // set after setPages still gets taps.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onLoopItemClick(position);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem; its holder is dropped with it.
            container.removeView((View) object);
        }
    }
}
