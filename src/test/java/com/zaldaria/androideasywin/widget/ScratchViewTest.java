package com.zaldaria.androideasywin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The scratch screens reveal the result when ScratchView says enough of its cover is erased. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewTest {

    private final List<Integer> progress = new ArrayList<>();
    private final List<Integer> strokes = new ArrayList<>();
    private int completed;

    @Test
    public void tellsItsListenerOnceEnoughOfTheCoverIsErased() {
        ScratchView view = new ScratchView(RuntimeEnvironment.getApplication(), null);
        view.setEraserSize(40);
        view.setMaxPercent(80);
        view.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onCompleted(View v) {
                completed++;
            }
        });
        view.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int state) {
                strokes.add(state);
            }
        });
        view.layout(0, 0, 200, 100);

        // One stroke across the top takes off about two fifths of the cover: progress, not complete.
        swipe(view, 20);
        assertEquals(0, completed);
        int first = progress.get(progress.size() - 1);
        assertTrue("erased " + first, first > 20 && first < 80);

        swipe(view, 60);
        swipe(view, 95);
        assertEquals(1, completed);
        assertTrue(progress.get(progress.size() - 1) >= 80);
        // Each stroke started (1) and stopped (2); on the completed card the third one erases nothing.
        assertEquals(List.of(1, 2, 1, 2), strokes);
    }

    private static void swipe(View view, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int x = 10; x <= 200; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 210, MotionEvent.ACTION_UP, 200, y, 0));
    }
}
