package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The number picker panel of the lottery screens, laid over their recent-draws history: dropping it
 * slides it down by the max drop height (the history's height, set by the screen) to show the
 * history above it; collapsing slides it back up over the history.
 */
public class DropLinearLayout extends LinearLayout {

    private static final int DURATION = 300;

    private int maxDropHeight;

    private boolean expanded;

    public DropLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The screens set it again when new history rows change its height; an open panel follows.
     */
    public void setMaxDropHeight(int maxDropHeight) {
        this.maxDropHeight = maxDropHeight;
        if (expanded) {
            slideTo(maxDropHeight);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleDrop() {
        if (expanded) {
            collapse();
        } else {
            expanded = true;
            slideTo(maxDropHeight);
        }
    }

    public void collapse() {
        expanded = false;
        slideTo(0);
    }

    private void slideTo(int translationY) {
        animate().cancel();
        animate().translationY(translationY).setDuration(DURATION).start();
    }
}
