/*
 * Draws a horizontal row of circles, one per page, with the circle at currentPage filled by
 * fillPaint and the rest drawn with strokePaint. computeWidth gives the row's span, which
 * onMeasure uses to request a width and onDraw uses to center the row. setNumPage and
 * setCurrentPage store their value and invalidate, so the next onDraw reflects it. With zero pages
 * nothing is drawn.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.tayplus.utils.ScreenUtils;

public class CircularPageIndicator extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private float spacing;
    private int currentPage;
    private int numPages;

    public CircularPageIndicator(Context context) {
        super(context, null);
        initialize();
    }

    public CircularPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Row span is numPages diameters plus numPages-1 gaps plus one pixel. Example: 3 pages with a
     * 10px radius and 30px spacing give 60 + 60 + 1 = 121.
     */
    private float computeWidth() {
        return numPages * dotRadius * 2 + (numPages - 1) * spacing + 1;
    }

    private void initialize() {
        strokePaint.setColor(0x4dffffff);
        strokePaint.setStrokeWidth(1.5F);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x99ed2148);
        numPages = currentPage = 0;

        // Radius and spacing are fixed at 5 and 15 units converted by ScreenUtils; they are not
        // read from attributes.
        dotRadius = ScreenUtils.getObjInstance().getPixelFromDPI(5.0F);
        spacing = ScreenUtils.getObjInstance().getPixelFromDPI(15.0F);
    }

    /**
     * EXACTLY returns the spec size, AT_MOST returns the smaller of the desired width and the
     * limit, and UNSPECIFIED returns the desired width.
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

        // Height is one dot diameter plus a pixel, matching circles drawn from y = 0.
        int sizeOut = specSize;

        if (specMode != MeasureSpec.EXACTLY) {
            // Set desired height.
            int desired = (int) (getPaddingTop() + getPaddingBottom() + dotRadius * 2 + 1);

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
        if (numPages == 0) {
            return;
        }

        // A page index past the end is clamped to the last page. setCurrentPage invalidates, so
        // the dots are drawn on the following pass rather than this one.
        if (currentPage >= numPages) {
            setCurrentPage(numPages - 1);
            return;
        }

        // Starting x that centers the row on the full view width, with padding not added. Circle
        // centers sit at y = dotRadius, so the row touches the top edge.
        float cx = (float) (getWidth() / 2.0 - computeWidth() / 2.0);
        for (int i = 0; i < numPages; i++) {
            // A negative currentPage matches no index, leaving every dot unfilled.
            if (i == currentPage) {
                canvas.drawCircle(cx + dotRadius, 0 + dotRadius, dotRadius, fillPaint);
            } else {
                canvas.drawCircle(cx + dotRadius, 0 + dotRadius, dotRadius, strokePaint);
            }
            cx += 2 * dotRadius + spacing;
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
        invalidate();
    }

    public void setNumPage(int numPages) {
        this.numPages = numPages;
        invalidate();
    }
}
