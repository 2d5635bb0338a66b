package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * A Toolbar for screens drawn under the translucent status bar that BaseActivity sets: it adds the
 * status bar's height to its top padding, so its content starts below the status bar.
 */
public class CompatToolbar extends Toolbar {

    public CompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looked up by name, and 0 when the platform has no such dimension.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // Added once, on top of the layout's own top padding.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
