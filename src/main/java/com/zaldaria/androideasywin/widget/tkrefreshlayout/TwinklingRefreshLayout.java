package com.zaldaria.androideasywin.widget.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Holds one scrolling view (its first child). At the top of that view a pull down moves the view
 * down (the head), at its bottom a pull up moves it up (the bottom); let go, it goes back. The touch
 * events go through a PullGestureHandler, which asks this layout through its Coprocessor.
 * <p>
 * There is no refresh listener: a pull past the head (bottom) height, let go outside pure scroll
 * mode, counts as refreshing (loading more) only while the view goes back. In pure scroll mode the
 * pulls are a plain elastic over-scroll in both directions. With over-scroll enabled, a fling that
 * runs the content into its top or bottom makes it bounce.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int PULLING_DOWN = 1;

    private static final int PULLING_UP = 2;

    private static final int BACK_DURATION = 300;

    private final int touchSlop;

    private final Coprocessor coprocessor = new Coprocessor();

    private final AnimProcessor animProcessor = new AnimProcessor();

    private final GestureListener gestureListener;

    private final GestureDetector gestureDetector;

    private View targetView;

    private int maxHeadHeight;

    private int headHeight;

    private int maxBottomHeight;

    private int bottomHeight;

    private final int overScrollHeight;

    private boolean enableRefresh = true;

    private boolean enableLoadmore = true;

    private boolean enableOverScroll = true;

    private boolean pureScrollMode = false;

    private boolean overScrollTopShow = true;

    /** The head and the bottom keep their place while they go back, whatever the finger does. */
    private final boolean keepIView = true;

    private boolean headLocked;

    private boolean bottomLocked;

    private int state = PULLING_DOWN;

    private boolean refreshing;

    private boolean loadingMore;

    private boolean refreshVisible;

    private boolean loadingVisible;

    private float headOffset;

    private float bottomOffset;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The sizes are in dp. At density 2 the max pull is 240 px, the trigger height 160 px and
        // the over-scroll height 120 px.
        maxHeadHeight = maxBottomHeight = (int) (120 * density);
        headHeight = bottomHeight = (int) (80 * density);
        overScrollHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureListener = new PullGestureHandler(coprocessor);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return gestureListener.onDown(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                gestureListener.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // GestureDetector may give a null e1. The distances then count as 0.
                float distanceX = e1 == null ? 0 : e2.getX() - e1.getX();
                float distanceY = e1 == null ? 0 : e2.getY() - e1.getY();
                gestureListener.onFling(e1, e2, velocityX, velocityY, distanceX, distanceY);
                // Over-scroll bounces come only from flings, and only when enabled.
                if (enableOverScroll) {
                    animProcessor.watchFling(velocityY);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                gestureListener.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return gestureListener.onSingleTapUp(e);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is set only on inflation, so the content must be the first child in the layout
        // file.
        targetView = getChildAt(0);
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Pulls only stretch the content a little and let it go back; no refresh, no load more.
     */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
        overScrollTopShow = false;
        // Both the trigger height and the max height become 60 dp. releaseHead and releaseBottom
        // never mark refreshing in this mode.
        maxHeadHeight = headHeight = overScrollHeight;
        maxBottomHeight = bottomHeight = overScrollHeight;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The order is: the handler first, whose answer is returned; then the detector; then onUp.
        // That way a fling detected on ACTION_UP reaches the handler before onUp.
        boolean consumed = gestureListener.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureListener.onUp(ev, action == MotionEvent.ACTION_CANCEL);
        }
        return consumed;
    }

    private void applyOffsets() {
        // The head moves the content down and the bottom moves it up. Both offsets can be non-zero
        // at once, so the translation is their difference.
        targetView.setTranslationY(headOffset - bottomOffset);
    }

    /**
     * What the gesture handler may ask and do.
     */
    public class Coprocessor {

        public int getTouchSlop() {
            return touchSlop;
        }

        public View getTargetView() {
            return targetView;
        }

        public AnimProcessor getAnimProcessor() {
            return animProcessor;
        }

        public boolean dispatchTouchEventSuper(MotionEvent event) {
            // This goes straight to FrameLayout's dispatch to the children and skips this class's
            // override, so there is no loop back into the handler.
            return TwinklingRefreshLayout.super.dispatchTouchEvent(event);
        }

        /** Pulls down are allowed (in pure scroll mode always). */
        public boolean enableRefresh() {
            return enableRefresh || pureScrollMode;
        }

        /** Pulls up are allowed (in pure scroll mode always). */
        public boolean enableLoadMore() {
            return enableLoadmore || pureScrollMode;
        }

        public int getMaxHeadHeight() {
            return maxHeadHeight;
        }

        public int getMaxBottomHeight() {
            return maxBottomHeight;
        }

        public boolean isOverScrollTopShow() {
            return overScrollTopShow;
        }

        public boolean isKeepIViewEnabled() {
            return keepIView;
        }

        public boolean isHeadLocked() {
            return headLocked;
        }

        public void setHeadLocked(boolean locked) {
            headLocked = locked;
        }

        public boolean isBottomLocked() {
            return bottomLocked;
        }

        public void setBottomLocked(boolean locked) {
            bottomLocked = locked;
        }

        public void setStatePullingDown() {
            state = PULLING_DOWN;
        }

        public void setStatePullingUp() {
            state = PULLING_UP;
        }

        public boolean isStatePullingDown() {
            return state == PULLING_DOWN;
        }

        public boolean isStatePullingUp() {
            return state == PULLING_UP;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        /** The head still shows after the finger let it go. */
        public boolean isRefreshVisible() {
            return refreshVisible;
        }

        /** The bottom still shows after the finger let it go. */
        public boolean isLoadingVisible() {
            return loadingVisible;
        }
    }

    /**
     * Moves the content for the head and the bottom, and sends them back.
     */
    public class AnimProcessor {

        /**
         * With factor 10 this is 1 - (1 - x)^20: a steep rise, then flat near 1.
         */
        private final DecelerateInterpolator decelerate = new DecelerateInterpolator(10);

        private ValueAnimator headAnimator;

        private ValueAnimator bottomAnimator;

        /** The finger has pulled dy down: the head follows it less and less up to its max height. */
        public void moveHead(float dy) {
            cancel(headAnimator);
            // x = dy / max / 2, and the offset reaches the max height when dy is twice it.
            // Example: max 240 px and dy 480 give x = 1 and an offset of 240. dy 120 gives about
            // 60.
            headOffset = decelerate.getInterpolation(dy / maxHeadHeight / 2) * dy / 2;
            applyOffsets();
        }

        /** The finger has pulled dy up. */
        public void moveBottom(float dy) {
            cancel(bottomAnimator);
            bottomOffset = decelerate.getInterpolation(dy / maxBottomHeight / 2) * dy / 2;
            applyOffsets();
        }

        public void releaseHead() {
            // Stopped first: a stopped animation clears the flags set below.
            cancel(headAnimator);
            // The lock and the refreshing flag last until the back animation ends.
            if (!pureScrollMode && enableRefresh && headOffset >= headHeight) {
                refreshing = true;
                headLocked = true;
            }
            hideHead(BACK_DURATION);
        }

        public void releaseBottom() {
            // Stopped first for the same reason as in releaseHead.
            cancel(bottomAnimator);
            if (!pureScrollMode && enableLoadmore && bottomOffset >= bottomHeight) {
                loadingMore = true;
                bottomLocked = true;
            }
            hideBottom(BACK_DURATION);
        }

        /** A fling sends the head back sooner the faster it is. */
        public void hideHeadByVelocity(int velocity) {
            hideHead(durationFor(headOffset, velocity));
        }

        public void hideBottomByVelocity(int velocity) {
            hideBottom(durationFor(bottomOffset, velocity));
        }

        private int durationFor(float offset, int velocity) {
            // The duration is the time to cover the offset at the fling's speed, kept within 100
            // to 300 ms. Example: 160 px at 2000 px/s gives 80 ms, which becomes 100. A zero
            // velocity divides by 1 and gives 300.
            int duration = (int) Math.abs(offset * 1000 / Math.max(1, Math.abs(velocity)));
            return Math.max(100, Math.min(BACK_DURATION, duration));
        }

        private void hideHead(int duration) {
            cancel(headAnimator);
            // This stays true for the whole animation. ValueAnimator also calls onAnimationEnd on
            // cancel, so cancelling clears all three flags at once.
            refreshVisible = true;
            headAnimator = animate(headOffset, 0, duration, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    headOffset = (float) animation.getAnimatedValue();
                    applyOffsets();
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    refreshVisible = false;
                    refreshing = false;
                    headLocked = false;
                }
            });
        }

        private void hideBottom(int duration) {
            cancel(bottomAnimator);
            loadingVisible = true;
            bottomAnimator = animate(bottomOffset, 0, duration, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bottomOffset = (float) animation.getAnimatedValue();
                    applyOffsets();
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loadingVisible = false;
                    loadingMore = false;
                    bottomLocked = false;
                }
            });
        }

        /**
         * After a fling of the content, looks at each frame whether it ran into its top (or bottom);
         * if so the head (bottom) bounces out by up to the over-scroll height and back.
         */
        void watchFling(final float velocityY) {
            // No bounce starts while the head or the bottom is still going back.
            if (velocityY == 0 || refreshVisible || loadingVisible) {
                return;
            }
            // A positive velocity is a finger moving down, which scrolls the content towards its
            // top.
            final boolean towardsTop = velocityY > 0;
            // Looks each frame for one second at most; a fling that never reaches the edge gives
            // no bounce.
            final long end = System.currentTimeMillis() + 1000;
            targetView.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    boolean atEdge = towardsTop ? ScrollingUtil.isViewToTop(targetView, touchSlop)
                            : ScrollingUtil.isViewToBottom(targetView, touchSlop);
                    if (atEdge) {
                        // Example: a fling at 2000 px/s bounces out 40 px; faster flings are
                        // capped at the over-scroll height.
                        bounce(towardsTop, Math.min(overScrollHeight, Math.abs(velocityY) / 50));
                    } else if (System.currentTimeMillis() < end) {
                        targetView.postOnAnimation(this);
                    }
                }
            });
        }

        private void bounce(final boolean head, float height) {
            // This runs out and back within 300 ms. It has no end listener, so the refresh flags
            // stay as they are.
            ValueAnimator bounce = ValueAnimator.ofFloat(0, height, 0);
            bounce.setDuration(BACK_DURATION);
            bounce.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (head) {
                        headOffset = (float) animation.getAnimatedValue();
                    } else {
                        bottomOffset = (float) animation.getAnimatedValue();
                    }
                    applyOffsets();
                }
            });
            // Stored as the head (bottom) animator, so a later pull or release cancels the bounce.
            if (head) {
                cancel(headAnimator);
                headAnimator = bounce;
            } else {
                cancel(bottomAnimator);
                bottomAnimator = bounce;
            }
            bounce.start();
        }

        private ValueAnimator animate(float from, float to, int duration,
                ValueAnimator.AnimatorUpdateListener update, AnimatorListenerAdapter end) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(update);
            animator.addListener(end);
            animator.start();
            return animator;
        }

        private void cancel(ValueAnimator animator) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
