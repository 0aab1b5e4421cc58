/*
 * Draws a row of rounded rectangles, one per page, filling the one at currentPage with fillPaint
 * and the others with strokePaint. computeWidth gives the row's span, which onMeasure uses for the
 * requested width and onDraw uses to center the row. onDraw sets up both paints through initialize
 * and calls invalidate on each pass. The setters only store values, which the next draw uses.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PageIndicatorView extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Size values are in pixels and are not scaled by density; each bar is dotSize plus a quarter
     * wide and dotSize tall.
     */
    private float dotSize = 28.0f;
    private float cornerRadius = 4.0f;

    private int currentPage = 0;
    /**
     * Ten pages until setNumPage changes it.
     */
    private int numPages = 10;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measured width: the span onDraw covers. Example: 10 pages gives 9*46.7 + 35 + 1, about
     * 455px.
     */
    private float computeWidth() {
        return (numPages - 1) * (dotSize + dotSize / 3 * 2) + dotSize + dotSize / 4 + 1;
    }

    /**
     * Called from onDraw rather than the constructors, so the paints get their colors only once
     * drawing starts.
     */
    private void initialize() {
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(0x4dffffff);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x99ed1c24);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of the desired width and the limit, and
     * UNSPECIFIED the desired width.
     */
    private int measureWidth(int sizeMeasureSpec) {
        int specMode = MeasureSpec.getMode(sizeMeasureSpec);
        int specSize = MeasureSpec.getSize(sizeMeasureSpec);

        int sizeOut = specSize;

        if (specMode != MeasureSpec.EXACTLY) {
            // Set desired width.
            int desired = (int) (getPaddingLeft() + getPaddingRight() + computeWidth());

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value.
                sizeOut = Math.min(desired, specSize);
            } else {
                sizeOut = desired;
            }
        }

        return sizeOut;
    }

    private int measureHeight(int sizeMeasureSpec) {
        int specMode = MeasureSpec.getMode(sizeMeasureSpec);
        int specSize = MeasureSpec.getSize(sizeMeasureSpec);

        int sizeOut = specSize;

        // The desired height is dotSize + 1 = 29px plus padding.
        if (specMode != MeasureSpec.EXACTLY) {
            // Set desired height.
            int desired = (int) (getPaddingTop() + getPaddingBottom() + dotSize + 1);

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value.
                sizeOut = Math.min(desired, specSize);
            } else {
                sizeOut = desired;
            }
        }

        return sizeOut;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initialize();
        invalidate();

        // Left edge that centers the row on the full width, ignoring padding. Example: a 556px
        // view with 10 pages, a span of about 456, starts at 50.
        float cx = (float) (getWidth() / 2.0 - computeWidth() / 2.0);
        for (int i = 0; i < numPages; i++) {
            // Each bar is 35px wide and 28px tall from the top edge; steps of about 46.7 leave an
            // 11.7px gap.
            RectF rectF = new RectF(
                cx,
                0,
                cx + dotSize + dotSize / 4,
                0 + dotSize
            );

            // A currentPage outside 0 to numPages-1 leaves every bar unfilled.
            if (i == currentPage) {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            } else {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint);
            }
            cx += dotSize + dotSize / 3 * 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setNumPage(int numPages) {
        this.numPages = numPages;
    }
}
