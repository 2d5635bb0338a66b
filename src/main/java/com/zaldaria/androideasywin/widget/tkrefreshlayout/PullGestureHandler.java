/*
 * Runs the pull gestures for the layout behind Coprocessor. On each move, dispatchTouchEvent
 * decides whether a vertical drag starts pulling the header, when the content is at its top, or
 * the footer, when it is at its bottom. While dragging, it moves that side through the anim
 * processor and mostly keeps events from the child. It sends the child a synthetic cancel when the
 * drag starts, and a synthetic down when the offset returns to zero. On up or cancel it records
 * which side was pulled, and a later onUp releases that side unless the gesture was canceled.
 * onFling hides a visible header or footer.
 */
package com.zaldaria.androideasywin.widget.tkrefreshlayout;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Handler for pull gestures.
 */

public class PullGestureHandler implements GestureListener {

  private boolean dragging = false;
  protected TwinklingRefreshLayout.Coprocessor coprocessor;
  /**
   * Set when a pull-down drag ends; onUp then releases the head.
   */
  private boolean pendingLoadMore = false;
  /**
   * Set when a pull-up drag ends; onUp then releases the bottom.
   */
  private boolean pendingRefresh = false;
  private MotionEvent lastEvent;
  private float downX;
  private float downY;
  private boolean cancelSent = false;


  public PullGestureHandler(TwinklingRefreshLayout.Coprocessor layout) {
    if (layout == null) throw new NullPointerException("The coprocessor can not be null.");
    this.coprocessor = layout;
  }

  @Override public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
      float distanceX, float distanceY) {
    // The touch slop serves as the velocity threshold. With a slop of 8, a downward fling of at
    // least 8 hides the visible header, unless the top overscroll is showing.
    int minimumFlingVelocity = coprocessor.getTouchSlop();
    if (coprocessor.isRefreshVisible()
        && velocityY >= minimumFlingVelocity
        && !coprocessor.isOverScrollTopShow()) {
      coprocessor.getAnimProcessor().hideHeadByVelocity((int) velocityY);
    }
    if (coprocessor.isLoadingVisible()
        && velocityY <= -minimumFlingVelocity) {
      coprocessor.getAnimProcessor().hideBottomByVelocity((int) velocityY);
    }
  }

  @Override public void onLongPress(MotionEvent e) {
    //do nothing
  }

  @Override public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
  }

  @Override public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        cancelSent = false;
        dragging = false;
        downX = event.getX();
        downY = event.getY();
        if (coprocessor.isKeepIViewEnabled()) {
          if (!coprocessor.isHeadLocked()) {
            coprocessor.setHeadLocked(false);
          }
          if (!coprocessor.isBottomLocked()) {
            coprocessor.setBottomLocked(false);
          }
        }
        // The down event always reaches the children, and returning true keeps the rest of the
        // gesture coming here.
        coprocessor.dispatchTouchEventSuper(event);
        return true;

      case MotionEvent.ACTION_MOVE:
        lastEvent = event;
        float xDelta = (event.getX() - downX);
        float yDelta = (event.getY() - downY);
        //开启拖拽模式
        if (!dragging
            && Math.abs(xDelta) <= Math.abs(yDelta)
            && Math.abs(yDelta) > coprocessor.getTouchSlop()) {
          //头部刷新，开始拖动
          if (yDelta > 0 && ScrollingUtil.isViewToTop(coprocessor.getTargetView(), coprocessor.getTouchSlop())
              && coprocessor.enableRefresh()) {
            coprocessor.setStatePullingDown();
            // Resetting the down point measures the pull from here, so the header does not jump by
            // the slop distance.
            downX = event.getX();
            downY = event.getY();
            // lastEvent is this move, so the child gets a cancel at this position and stops its
            // own handling.
            sendCancelEvent();
            dragging = true;
            return true;
          } else if (yDelta < 0 && ScrollingUtil.isViewToBottom(coprocessor.getTargetView(), coprocessor.getTouchSlop())
              && coprocessor.enableLoadMore()) {
            //底部加载，开始拖动
            coprocessor.setStatePullingUp();
            downX = event.getX();
            downY = event.getY();
            dragging = true;
            sendCancelEvent();
            return true;
          }
        }
        if (dragging) {
          if (!coprocessor.isRefreshVisible() && !coprocessor.isLoadingVisible()) {
            //下拉刷新
            if (!coprocessor.isRefreshing()
                && coprocessor.isStatePullingDown()) {
              //反向滑动不处理或者dy超出底线
              if (yDelta < -coprocessor.getTouchSlop()
                  || !ScrollingUtil.isViewToTop(coprocessor.getTargetView(), coprocessor.getTouchSlop())) {
                // Moving back up past the slop, or content no longer at the top, also passes the
                // event to the child so it can scroll.
                coprocessor.dispatchTouchEventSuper(event);
              }
              // The offset is clamped to 0 through twice the max head height. With a height of
              // 100, a yDelta of 250 moves 200 and -5 moves 0.
              yDelta = Math.max(0, Math.min(coprocessor.getMaxHeadHeight() * 2, yDelta));
              coprocessor.getAnimProcessor().moveHead(yDelta);
            } else if (!coprocessor.isLoadingMore()
                && coprocessor.isStatePullingUp()) {
              //上拉加载
              //反向滑动不处理或者dy超出底线
              if (yDelta > coprocessor.getTouchSlop()
                  || !ScrollingUtil.isViewToBottom(coprocessor.getTargetView(), coprocessor.getTouchSlop())) {
                coprocessor.dispatchTouchEventSuper(event);
              }
              // The offset is clamped to between minus twice the max bottom height and 0, and the
              // positive distance is passed to moveBottom.
              yDelta = Math.min(0, Math.max(-coprocessor.getMaxBottomHeight() * 2, yDelta));
              coprocessor.getAnimProcessor().moveBottom(Math.abs(yDelta));
            }
            // When the offset collapses to zero, the child gets one synthetic down per gesture so
            // it can start a fresh gesture; cancelSent stops repeats.
            if (yDelta == 0 && !cancelSent) {
              cancelSent = true;
              sendDownEvent();
            }
            return true;
          } else {
            // A header or footer that is already showing takes no drag here; events go straight to
            // the children.
            return coprocessor.dispatchTouchEventSuper(event);
          }
        } else {
          return coprocessor.dispatchTouchEventSuper(event);
        }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // The end of a drag is not passed to the child, which already got a cancel; only the
        // pulled side is recorded for onUp.
        if (dragging) {
          if (coprocessor.isStatePullingDown()) {
            pendingLoadMore = true;
          } else if (coprocessor.isStatePullingUp()) {
            pendingRefresh = true;
          }
          dragging = false;
          return true;
        } else {
          return coprocessor.dispatchTouchEventSuper(event);
        }
      default:
        return coprocessor.dispatchTouchEventSuper(event);
    }

  }

  @Override public void onUp(MotionEvent event, boolean canceled) {
    // This acts on flags set by the ACTION_UP branch above, so it has effect only when called
    // after it. The flags are cleared either way.
    if (!canceled && pendingLoadMore) {
      coprocessor.getAnimProcessor().releaseHead();
    }
    if (!canceled && pendingRefresh) {
      coprocessor.getAnimProcessor().releaseBottom();
    }
    pendingLoadMore = false;
    pendingRefresh = false;
  }

  private void sendCancelEvent() {
    if (lastEvent == null) {
      return;
    }
    MotionEvent last = lastEvent;
    MotionEvent e =
        MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration
            .getLongPressTimeout(), MotionEvent.ACTION_CANCEL, last.getX(), last.getY(),
            last.getMetaState());
    coprocessor.dispatchTouchEventSuper(e);
  }

  private void sendDownEvent() {
    // Never null here, since sendDownEvent is reached only from ACTION_MOVE after lastEvent is
    // set.
    final MotionEvent last = lastEvent;
    MotionEvent e =
        MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_DOWN,
            last.getX(), last.getY(), last.getMetaState());
    coprocessor.dispatchTouchEventSuper(e);
  }
}
