/*
 * Paints a filled block whose bottom edge bulges down in a curve. A rectangle covers the top down
 * to measuredHeight - arcHeight, and a quadratic curve from its bottom-left to its bottom-right
 * corner, with its control point at (width / 2, measuredHeight + arcHeight), fills the region
 * below. Both shapes use one fill colour read from styleable index 1, and arcHeight comes from
 * index 0. onMeasure supplies the sizes that onDraw uses.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zaldaria.androideasywin.R;

public class ArcView extends View {
	private PaintFlagsDrawFilter drawFilter;
	private Paint paint;
	private Rect rect;
	private Path path;
	private int arcColor;
	private int arcHeight;
	private int measuredHeight;
	private int measuredWidth;

	public ArcView(Context context) {
		this(context, null);
	}

	public ArcView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final TypedArray using = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
		arcHeight = using.getDimensionPixelSize(0, 0);
		arcColor = using.getColor(1, Color.parseColor("#303F9F"));
		using.recycle();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(arcColor);
		// measuredWidth and measuredHeight are still 0 here, so the rect starts empty and is sized
		// in onDraw.
		rect = new Rect(0, 0, measuredWidth, measuredHeight - arcHeight);
		path = new Path();
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The rect is resized on each draw from the measured size, for example to 0..90 for height
		// 100 and arcHeight 10.
		rect.set(0, 0, measuredWidth, measuredHeight - arcHeight);
		canvas.drawRect(rect, paint);

		path.moveTo(0, measuredHeight - arcHeight);
		// In that example the curve's middle point reaches y = 100, and the FILL style closes the
		// open path along its chord, shading the area between the chord and the curve.
		path.quadTo(measuredWidth / 2f, measuredHeight + arcHeight, measuredWidth, measuredHeight - arcHeight);
		canvas.setDrawFilter(drawFilter);
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// A size is taken only when the parent gives an exact spec; otherwise the last stored
		// value, 0 at first, is kept and reported.
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = widthSize;
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = heightSize;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
