package com.zaldaria.androideasywin.widget.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items turn under the finger (and on with a fling) and settle with one item
 * between the two lines in the middle, the selected item. By default the wheel loops round from
 * the last item to the first; setNotLoop makes it stop at both ends.
 */
public class LoopView extends View {

    private static final int CENTER_TEXT_COLOR = 0xFF313131;

    private static final int OUTER_TEXT_COLOR = 0xFFAFAFAF;

    private static final int LINE_COLOR = 0xFFC5C5C5;

    /** An item's height, as a multiple of the text size. */
    private static final float ITEM_HEIGHT_RATIO = 2.2f;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final GestureDetector gestureDetector;

    private List<String> items = new ArrayList<>();

    private boolean loop = true;

    /** The wheel's turn, in items: the selected item is the nearest whole number. */
    private float position;

    private ValueAnimator settleAnimator;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(CENTER_TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(OUTER_TEXT_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch catches a wheel that is still settling. Returning true on the down keeps
                // the rest of the gesture coming to this view.
                stopSettling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives distanceY as the last y less the new one, so a finger
                // moving up turns the wheel forward and the items rise. With 40 px text the item
                // height is 88 px, so a 44 px drag turns half an item.
                setPosition(position + distanceY / itemHeight());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The wheel runs on for about a third of a second at the fling's speed.
                settleTo(Math.round(position - velocityY / itemHeight() / 3));
                return true;
            }
        });
    }

    /**
     * The wheel stops at the first and the last item instead of going round.
     */
    public void setNotLoop() {
        loop = false;
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        invalidate();
    }

    public void setItems(List<String> items) {
        // The list is stored as passed, not copied.
        this.items = items;
        // This clamps the current turn into the new list's range when not looping. An empty list
        // clamps to 0.
        setPosition(position);
    }

    /**
     * The item selected when the wheel is shown.
     */
    public void setInitPosition(int initPosition) {
        // Stopped first, or the next frame of a running settle would overwrite the new position.
        stopSettling();
        setPosition(initPosition);
    }

    /**
     * The index of the item between the lines.
     */
    public int getSelectedItem() {
        // Rounds half up: a turn of 2.5 selects turn 3. An empty list gives 0.
        return indexOf(Math.round(position));
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * ITEM_HEIGHT_RATIO;
    }

    /**
     * Java's % keeps the sign, hence the second pass. Example: turn -1 with 5 items gives -1 % 5 =
     * -1, then (-1 + 5) % 5 = 4, the last item. Returns 0 for an empty list, which callers must
     * not look up.
     */
    private int indexOf(int turn) {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        if (loop) {
            return ((turn % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, turn));
    }

    private void setPosition(float newPosition) {
        if (!loop) {
            // With an empty list this is max(0, min(-1, p)), that is 0.
            newPosition = Math.max(0, Math.min(items.size() - 1, newPosition));
        }
        position = newPosition;
        invalidate();
    }

    /**
     * Settling starts from the current fractional turn, so it picks up wherever the finger left
     * the wheel.
     */
    private void settleTo(int turn) {
        stopSettling();
        if (!loop) {
            turn = Math.max(0, Math.min(items.size() - 1, turn));
        }
        settleAnimator = ValueAnimator.ofFloat(position, turn);
        // 150 ms plus 60 ms per item of travel, capped at 600 ms. Example: 2.3 items give 288 ms;
        // 8 items or more give 600 ms.
        settleAnimator.setDuration((long) Math.min(600, 150 + Math.abs(turn - position) * 60));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPosition((float) animation.getAnimatedValue());
            }
        });
        settleAnimator.start();
    }

    /**
     * The field goes back to null because onTouchEvent reads null as "nothing settling".
     */
    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs before the release check, so a fling on ACTION_UP has already started
        // its settle and the check below leaves it alone.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release without a fling settles on the nearest item.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && settleAnimator == null) {
            settleTo(Math.round(position));
        }
        // Returning handled on ACTION_DOWN is what keeps the later moves coming here.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines are one item height apart around the middle and mark the selected band.
        // They are drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // This is the items needed to fill half the height, plus one spare for the part-shown
        // items at the edges. Example: height 440 and item 88 give ceil(2.5) + 1 = 4, so position
        // 3.4 draws turns -1 to 8.
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so this moves the baseline to put the
        // glyphs' middle on y. The centre paint's metrics also serve the outer paint, since
        // setTextSize gives both the same size.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int turn = first; turn <= last; turn++) {
            if (!loop && (turn < 0 || turn >= items.size())) {
                continue;
            }
            float distance = turn - position;
            float y = centerY + distance * itemHeight;
            // Only an item less than half an item from the middle lies between the lines. When
            // looping with fewer items than fit, items repeat down the wheel.
            Paint paint = Math.abs(distance) < 0.5f ? centerPaint : outerPaint;
            canvas.drawText(items.get(indexOf(turn)), centerX, y + baselineShift, paint);
        }
    }
}
