package com.zaldaria.androideasywin.widget.tkrefreshlayout;

import android.view.View;

/**
 * Tells whether the refresh layout's content can still scroll up or down. The views used as content
 * (scroll views, lists) report it themselves, so the touch slop is not needed to judge it.
 */
public class ScrollingUtil {

    /**
     * The content shows its top: a pull down moves the head.
     */
    public static boolean isViewToTop(View view, int touchSlop) {
        // A view that cannot scroll at all counts as being at its top and at its bottom.
        return !view.canScrollVertically(-1);
    }

    /**
     * The content shows its bottom: a pull up moves the bottom.
     */
    public static boolean isViewToBottom(View view, int touchSlop) {
        return !view.canScrollVertically(1);
    }
}
