/*
 * Clips its image to a shape with a straight top and sides and a curved bottom. The curve is a
 * quadratic Bezier from (0, height - arcHeight) to (width, height - arcHeight), with its control
 * point at (width / 2, height + arcHeight). arcHeight is a pixel size read from styleable index 0
 * and defaults to 0.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zaldaria.androideasywin.R;

public class ArcImageView extends AppCompatImageView {
	private int arcHeight;
	private PaintFlagsDrawFilter drawFilter;
	private Path path;

	public ArcImageView(Context context) {
		this(context, null);
	}

	public ArcImageView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final TypedArray using = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
		// With a default of 0 the curve is flat, and the clip covers the whole view.
		arcHeight = using.getDimensionPixelSize(0, 0);
		using.recycle();

		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.moveTo(0, 0);
		path.lineTo(0, getHeight() - arcHeight);
		// The curve's lowest point is a quarter of each end plus half the control point: for
		// height 200 and arcHeight 20 the sides stop at 180, the control point sits at 220, and
		// the middle reaches exactly 200.
		path.quadTo(getWidth() / 2f, getHeight() + arcHeight, getWidth(), getHeight() - arcHeight);
		path.lineTo(getWidth(), 0);
		path.close();

		canvas.setDrawFilter(drawFilter);
		// The clip must be set before super.onDraw, so that the image drawing stays inside the
		// path.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
