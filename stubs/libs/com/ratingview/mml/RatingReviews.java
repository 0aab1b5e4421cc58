// Stand-in for the rating-reviews library's RatingReviews: draws one labelled horizontal bar per value.
package com.ratingview.mml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one rounded grey track per value, with a coloured fill in proportion to value over
 * maxValue, clamped to 0..1, and an optional grey label at its left. Its height is measured as
 * twenty density-scaled pixels per value.
 */
public class RatingReviews extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int maxValue = 100;
    private String[] labels = new String[0];
    private int[] colors = new int[0];
    private int[] values = new int[0];

    public RatingReviews(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void createRatingBars(int maxBarValue, String[] barLabels, int[] barColors, int[] barValues) {
        maxValue = maxBarValue;
        labels = barLabels;
        colors = barColors;
        values = barValues;
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return 20 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (values.length * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelWidth = 20 * density;
        float left = getPaddingLeft() + labelWidth;
        float right = getWidth() - getPaddingRight();
        float barHeight = 10 * density;
        for (int i = 0; i < values.length; i++) {
            float top = getPaddingTop() + i * rowHeight() + (rowHeight() - barHeight) / 2;
            if (i < labels.length) {
                paint.setColor(Color.GRAY);
                canvas.drawText(labels[i], getPaddingLeft(), top + barHeight, paint);
            }
            paint.setColor(Color.parseColor("#e0e0e0"));
            rect.set(left, top, right, top + barHeight);
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
            float fraction = maxValue <= 0 ? 0 : Math.min(1f, Math.max(0f, values[i] / (float) maxValue));
            paint.setColor(i < colors.length ? colors[i] : Color.GRAY);
            rect.set(left, top, left + (right - left) * fraction, top + barHeight);
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        }
    }
}
