/*
 * Draws a number-only field as a row of underlined slots in place of the usual background and
 * cursor: onDraw splits the width inside the padding into maxLength slots with slotSpace between
 * them, draws each slot's line and centres its typed digit above it. maxLength starts from the
 * layout's android:maxLength (4 when absent) and setMaxLength changes it, also setting a matching
 * length filter.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * The SMS code field: one slot per digit of the code, each typed digit drawn centred above its
 * line; the line of the slot typed next is drawn thicker.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int maxLength;

    private final float slotSpace;

    private final float lineWidth;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        slotSpace = 12 * density;
        lineWidth = density;
        maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundResource(0);
    }

    /**
     * The number of slots, and of digits the field takes.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300 px available, 4 slots and 12 px gaps at density 1 give (300 - 36) / 4 = 66
        // px per slot.
        float slotWidth = (available - slotSpace * (maxLength - 1)) / maxLength;
        // Two line widths above the bottom padding keeps the thickest stroke, three widths centred
        // on this line, inside the view.
        float lineY = getHeight() - getPaddingBottom() - lineWidth * 2;
        Editable text = getText();
        int length = text.length();
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        linePaint.setColor(getCurrentTextColor());
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (slotWidth + slotSpace);
            // The slot at index length is the next to be typed, thickened only while focused; a
            // full field thickens none.
            linePaint.setStrokeWidth(i == length && hasFocus() ? lineWidth * 3 : lineWidth);
            canvas.drawLine(left, lineY, left + slotWidth, lineY, linePaint);
            if (i < length) {
                float charWidth = textPaint.measureText(text, i, i + 1);
                canvas.drawText(text, i, i + 1, left + (slotWidth - charWidth) / 2,
                        lineY - lineWidth * 6, textPaint);
            }
        }
    }
}
