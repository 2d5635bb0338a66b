package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The cover of a scratch card, laid over the result: the finger erases it along its path. The
 * EraseListener hears when a stroke starts (1) and stops (2); the EraseStatusListener hears the
 * erased percentage as it grows and, once it reaches the max percent, that the card is complete.
 * Touches are ignored while the view is disabled.
 */
public class ScratchView extends View {

    private static final int ERASE_START = 1;

    private static final int ERASE_STOP = 2;

    /**
     * Fully opaque, so the cover hides the result until pixels are cleared.
     */
    private static final int MASK_COLOR = 0xFFCCCCCC;

    private final Paint maskPaint = new Paint();

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

    private final Path erasePath = new Path();

    private final int touchSlop;

    private Bitmap maskBitmap;

    private Canvas maskCanvas;

    private int[] pixels;

    private BitmapDrawable watermark;

    private float lastX;

    private float lastY;

    private boolean erasing;

    private boolean completed;

    private int percent;

    private int maxPercent = 70;

    private EraseStatusListener eraseStatusListener;

    private EraseListener eraseListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(MASK_COLOR);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes every pixel under the stroke transparent in the cover bitmap, showing the
        // view beneath.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The width is 60 pixels, not dp; setEraserSize changes it.
        erasePaint.setStrokeWidth(60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEraserSize(float eraserSize) {
        erasePaint.setStrokeWidth(eraserSize);
    }

    /**
     * The erased percentage at which the card counts as complete.
     */
    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    /**
     * A picture tiled over the cover colour; it takes effect on the next cover (layout or reset).
     */
    public void setWatermark(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        watermark = new BitmapDrawable(getResources(), bitmap);
        watermark.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public void setEraseStatusListener(EraseStatusListener eraseStatusListener) {
        this.eraseStatusListener = eraseStatusListener;
    }

    public void setOnEraseListener(EraseListener eraseListener) {
        this.eraseListener = eraseListener;
    }

    /**
     * Lays a whole new cover for the next card.
     */
    public void reset() {
        completed = false;
        percent = 0;
        createMask(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Takes the whole cover off (the card is revealed); no listener is told.
     */
    public void clear() {
        completed = true;
        percent = 100;
        // Before layout there is no cover to clear. onSizeChanged keeps the card uncovered because
        // completed is set.
        if (maskBitmap != null) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createMask(w, h);
        // A new size lays a new cover and loses the scratches, but a completed card stays
        // uncovered.
        if (completed && maskBitmap != null) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    private void createMask(int width, int height) {
        if (width <= 0 || height <= 0) {
            // Not laid out yet (the screens keep it GONE until a ticket is bought): onSizeChanged
            // lays the cover.
            maskBitmap = null;
            maskCanvas = null;
            return;
        }
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawRect(0, 0, width, height, maskPaint);
        // Drawn over the colour, so the cover stays opaque where the watermark is see-through.
        if (watermark != null) {
            watermark.setBounds(0, 0, width, height);
            watermark.draw(maskCanvas);
        }
        // One int per pixel, reused by every count: a 1000 x 500 view keeps 500,000 ints.
        pixels = new int[width * height];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the parents or to the views beneath.
        if (!isEnabled() || maskBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!completed) {
                    // the finger scratches: a page that scrolls around the card does not take the stroke
                    getParent().requestDisallowInterceptTouchEvent(true);
                    erasing = true;
                    lastX = x;
                    lastY = y;
                    erasePath.reset();
                    erasePath.moveTo(x, y);
                    if (eraseListener != null) {
                        eraseListener.onErase(ERASE_START);
                    }
                }
                // Returns true even on a completed card, so the gesture stays with this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves shorter than the touch slop are skipped. Each drawn piece runs from the
                // last point, and round caps join the pieces.
                if (erasing && (Math.abs(x - lastX) >= touchSlop || Math.abs(y - lastY) >= touchSlop)) {
                    erasePath.lineTo(x, y);
                    maskCanvas.drawPath(erasePath, erasePaint);
                    erasePath.reset();
                    erasePath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    // Reads every pixel after each piece, so the cost grows with the view's area.
                    updatePercent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopErasing();
                return true;
            default:
                return true;
        }
    }

    private void stopErasing() {
        // Only a running stroke reports 2, so an UP after completion adds nothing.
        if (erasing) {
            erasing = false;
            erasePath.reset();
            if (eraseListener != null) {
                eraseListener.onErase(ERASE_STOP);
            }
        }
    }

    /**
     * Counts the cleared pixels of the cover; reaching the max percent ends the stroke and
     * completes the card, once per cover.
     */
    private void updatePercent() {
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();
        maskBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int erased = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                erased++;
            }
        }
        // Uses a long because erased * 100 passes the int range above about 21 million pixels.
        // Rounds down: 349,999 of 500,000 gives 69.
        int newPercent = (int) (erased * 100L / pixels.length);
        // After completion the percentage is no longer reported, so onCompleted comes once until
        // reset.
        if (newPercent == percent || completed) {
            return;
        }
        percent = newPercent;
        if (eraseStatusListener != null) {
            eraseStatusListener.onProgress(percent);
        }
        if (percent >= maxPercent) {
            completed = true;
            // The stroke ends here: later moves of the same finger draw nothing, and the
            // EraseListener hears 2.
            stopErasing();
            if (eraseStatusListener != null) {
                eraseStatusListener.onCompleted(this);
            }
        }
    }

    public interface EraseListener {
        /**
         * @param state 1 when a stroke starts, 2 when it stops
         */
        void onErase(int state);
    }

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }
}
