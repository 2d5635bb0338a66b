/*
 * A RecyclerView that scrolls itself by 2 pixels on each axis about every 16 ms while polling is
 * on. A finger going down pauses the scroll, and up, cancel or outside restarts it once polling
 * has been started. PollRunnable reposts itself while both flags hold and reaches the view through
 * a weak reference, so a queued task does not keep the view alive.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
	PollRunnable pollTask;
	private boolean isPolling;
	private boolean resumePending;

	public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		pollTask = new PollRunnable(this);
	}


	public void startPolling() {
		if (isPolling) {
			// Removing any queued task first keeps a restart from running two chains at once.
			stopPolling();
		}
		resumePending = true;
		isPolling = true;
		// 1000 / 60 is integer division, so the delay is 16 ms.
		postDelayed(pollTask, 1000 / 60);
	}

	public void stopPolling() {
		isPolling = false;
		removeCallbacks(pollTask);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
				// resumePending is set by startPolling and never cleared here, so every later
				// finger lift restarts the scroll.
				if (resumePending) {
					startPolling();
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isPolling) {
					stopPolling();
				}
				break;
		}

		return super.onTouchEvent(e);
	}

	static class PollRunnable implements Runnable {
		private final WeakReference<AutoPollRecyclerView> viewRef;

		public PollRunnable(AutoPollRecyclerView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void run() {
			AutoPollRecyclerView view = viewRef.get();
			if (view != null) {
				// stopPolling clears isPolling, so even a run already taken from the queue ends
				// the chain without reposting.
				if (view.isPolling && view.resumePending) {
					// RecyclerView applies scrollBy only on the axes its layout manager can
					// scroll, so one grid or list scrolls along a single direction.
					view.scrollBy(2, 2);
					view.postDelayed(view.pollTask, 1000 / 60);
				}
			}
		}
	}
}
