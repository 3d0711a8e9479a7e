/*
 * With swiping off, both touch hooks return false without calling the ViewPager code, so a drag
 * neither moves pages nor is taken from the page views. Turning swiping back on restores
 * ViewPager's own handling.
 */
package com.zalmevia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipes can be turned off; pages then change only through setCurrentItem.
 */
public class EnableScrollViewPage extends ViewPager {

    private boolean canScroll = true;

    public EnableScrollViewPage(Context context) {
        super(context);
    }

    public EnableScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture to the child views, so taps on pages still
        // work while swiping is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
