package com.zaldaria.androideasywin.widget.tkrefreshlayout;

import android.view.MotionEvent;

/**
 * What TwinklingRefreshLayout hands its touch events to: every event first through
 * dispatchTouchEvent, the gestures found in them, then the lift of the finger.
 */
public interface GestureListener {

    boolean onDown(MotionEvent e);

    /**
     * @param distanceX e2's x less e1's
     * @param distanceY e2's y less e1's
     */
    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, float distanceX,
            float distanceY);

    void onLongPress(MotionEvent e);

    /**
     * Passed as GestureDetector gives them: the previous point less the new one.
     */
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onSingleTapUp(MotionEvent e);

    /**
     * @return whether the event was used
     */
    boolean dispatchTouchEvent(MotionEvent event);

    /**
     * @param canceled the gesture ended with ACTION_CANCEL
     */
    void onUp(MotionEvent event, boolean canceled);
}
