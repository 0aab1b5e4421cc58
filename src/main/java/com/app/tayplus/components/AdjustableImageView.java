/*
 * Measures an image view so it keeps its drawable's aspect ratio when adjust-view-bounds is on,
 * and otherwise defers to the platform measure. setAdjustViewBounds records the flag in
 * adjustBounds before passing it on. onMeasure reads that copy to choose between its own sizing
 * and super.onMeasure. One dimension is derived from the other through the drawable's intrinsic
 * width-to-height ratio, with padding subtracted before scaling and added back after.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    /**
     * Mirror of the adjust-view-bounds flag, written only by setAdjustViewBounds. It is false
     * until that setter runs, so by default measuring is left to the superclass.
     */
    private boolean adjustBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adjustBounds) {
            Drawable drawable = getDrawable();

            if (drawable == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();

            // A zero intrinsic size would divide by zero in the ratio math below, so such
            // drawables get the platform measure.
            if (dw == 0 || dh == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            int pleft = getPaddingLeft();
            int pright = getPaddingRight();
            int ptop = getPaddingTop();
            int pbottom = getPaddingBottom();

            // This is the size left inside the padding.
            int widthInsidePadding = widthSize - (pleft + pright);
            int heightInsidePadding = heightSize - (ptop + pbottom);

            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Width follows the exact height. Example: height 200, vertical padding 20,
                // drawable 400x300 gives 180*400/300 = 240, plus horizontal padding, capped at
                // widthSize unless the width is unspecified.
                int newW = heightInsidePadding * dw / dh + (pleft + pright);
                int resultW = resolveSize(newW, widthMeasureSpec);
                setMeasuredDimension(resultW, heightSize);
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                int newH = widthInsidePadding * dh / dw + (ptop + pbottom);
                int resultH = resolveSize(newH, heightMeasureSpec);
                setMeasuredDimension(widthSize, resultH);
            } else {
                double scaleW = (double) widthInsidePadding / (double) dw;
                double scaleH = (double) heightInsidePadding / (double) dh;

                if (scaleW == scaleH) {
                    setMeasuredDimension(widthSize, heightSize);
                } else if (scaleW < scaleH) {
                    setMeasuredDimension(widthSize, widthInsidePadding * dh / dw + (ptop + pbottom));
                } else {
                    setMeasuredDimension(heightInsidePadding * dw / dh + (pleft + pright), heightSize);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Kept here as well because onMeasure reads this field rather than the superclass flag.
        this.adjustBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
