/*
 * Keeps a RelativeLayout square by measuring it with its available width, given as an exact size,
 * on both axes.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
 
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public SquareRelativeLayout(Context context) {
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width yields 0 here; e.g. width AT_MOST 600 with height EXACTLY 900 gives
        // a 600 by 600 view.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // 设置高度与宽度同宽，然后再测量此view
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(this
                .getMeasuredWidth(), MeasureSpec.EXACTLY);
 
        // 制作好的measure Spec传入父亲内部测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
    }

}
