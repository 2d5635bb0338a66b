package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not follow the finger until setOpenScroll(true); pages still change
 * through setCurrentItem (tabs, bottom bar).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean openScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenScroll(boolean openScroll) {
        this.openScroll = openScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without swiping the touch goes on to the page's own views.
        return openScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the touch lets it fall back to the parent. setCurrentItem needs no touch,
        // so it keeps working.
        return openScroll && super.onTouchEvent(ev);
    }
}
