package com.evteza.lib_common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not page by swiping; pages change only through setCurrentItem (the bottom
 * bar), and without the sliding animation.
 */
public class NoScorllViewPager extends ViewPager {

    public NoScorllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With touches neither consumed nor intercepted, swipes never page; the pages' own views
        // still get their touches.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // false drops the smooth scroll for every caller of the one-argument form.
        super.setCurrentItem(item, false);
    }
}
