/*
 * Draws a 270° round-capped arc inside a centred square and spins it by passing a repeating
 * animator's angle to onDraw. The animator runs only while the view is attached and shown:
 * attaching and every visibility change check both conditions again, and detaching cancels it.
 */
package com.star.paymentlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形加载进度: an arc in the theme's accent colour that turns round while the view is shown.
 */
public class CircularProgress extends View {

    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();

    private final ValueAnimator animator;

    private float startAngle;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the theme's accent colour; 0xFF888888 is used when the theme does not set it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFF888888));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Three dp in pixels: on a density-2 screen the stroke is 6 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);

        // One full turn a second, repeated forever at even speed; each frame stores the angle and
        // redraws.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = paint.getStrokeWidth() / 2;
        // The arc fits the largest square inside the padding, centred and inset by half the stroke
        // so the stroke is not clipped: w 100, h 60, no padding and a 6 px stroke give size 60,
        // left 20, top 0, bounds 23,3 to 77,57.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(bounds, startAngle, SWEEP_ANGLE, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Called for this view and its parents too: the arc turns only while it can be seen (PayH5Activity
     * hides the loading bar once the page is loaded).
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // A final field still reads null if this runs before the constructor has set it, so the
        // check keeps such an early call from failing.
        if (animator == null) {
            return;
        }
        if (isAttachedToWindow() && isShown()) {
            // Skipped when already running, so a repeated call does not restart the turn from 0°.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }
}
