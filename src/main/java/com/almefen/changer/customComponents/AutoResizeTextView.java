/*
 * Recomputes the text size whenever the view's size or text changes. Each pass starts again from
 * the size read at construction, so a shorter text can grow back.
 */
package com.almefen.changer.customComponents;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size, from the size it was given, until the text fits
 * its width and height.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE = 8;
    /**
     * Captured once from the size set in the layout. The later setTextSize calls made by
     * resizeText never change it.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    private void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout the view has no size, so nothing is measured.
        if (width <= 0 || height <= 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        String text = getText().toString();
        float size = this.maxTextSize;
        paint.setTextSize(size);
        // Steps down 1 px at a time and stops at 8 px even if the text still overflows. Example:
        // starting at 40 px, it stops at the first size where both the width and the line height
        // fit.
        while (size > MIN_TEXT_SIZE && (paint.measureText(text) > width || paint.descent() - paint.ascent() > height)) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
