package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Home tab's menu grid ("3x3" style): all of its rows show inside the tab's scrolling page.
 */
public class HomeGridView extends NestedGridView {

    /**
     * Measures like NestedGridView, as tall as all of its rows.
     */
    public HomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
