package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The number picker panel of the lottery screens, laid over their recent-draws history: dropping it
 * slides it down by the max drop height (the history's height, set by the screen) to show the
 * history above it; collapsing slides it back up over the history. A pull down on the panel drops
 * it and a push up collapses it (the screens without a drop button open their history this way);
 * taps, and the scrolling of a panel that is not at its top, pass through.
 */
public class DropLinearLayout extends LinearLayout {

    private static final int DURATION = 300;

    private int maxDropHeight;

    private boolean expanded;

    /**
     * Raw screen Y is used because the panel itself moves while dragged, so view coordinates would
     * shift under the finger.
     */
    private float downY;

    private float downTranslation;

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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, since onTouchEvent never gets the DOWN when a child takes it.
            downY = ev.getRawY();
            downTranslation = getTranslationY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // When open, an upward move past the slop takes the touch. When closed, a downward one
            // does, but only with a known height and no child able to scroll up, so lists scroll
            // first.
            return expanded ? dy < -slop : dy > slop && maxDropHeight > 0 && !childCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                // Returns true so the rest of the gesture comes here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger, kept within 0..maxDropHeight.
                setTranslationY(Math.max(0, Math.min(maxDropHeight, downTranslation + ev.getRawY() - downY)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // released past half way it drops, otherwise it goes back up
                if (getTranslationY() > maxDropHeight / 2f) {
                    expanded = true;
                    slideTo(maxDropHeight);
                } else {
                    collapse();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean childCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void slideTo(int translationY) {
        // The running slide is cancelled so the last target wins.
        animate().cancel();
        animate().translationY(translationY).setDuration(DURATION).start();
    }
}
