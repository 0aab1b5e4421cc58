/*
 * A text span that draws and measures with a given Typeface, and fakes any bold or italic the
 * paint already asked for that the new face lacks.
 */
package com.app.tayplus.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The style is applied on both draw and measure so that the measured width matches what is
        // drawn.
        applyStyle(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
    }


    private static void applyStyle(Paint paint, Typeface tf) {
        final int oldStyle;

        final Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the paint had but the new face lacks. For example, old
        // BOLD_ITALIC (3) with an ITALIC face (2) gives 3 & ~2 = 1, so bold is faked.
        final int fakeStyle = oldStyle & ~tf.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
