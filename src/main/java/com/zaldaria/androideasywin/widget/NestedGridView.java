package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView inside a scrolling parent: it takes the height of all its rows and leaves the
 * scrolling to the parent.
 */
public class NestedGridView extends GridView {

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a spec can carry, as a limit: the grid measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A spec keeps its size in 30 bits, hence the >> 2. The width spec passes through
        // unchanged, so the columns still follow the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
