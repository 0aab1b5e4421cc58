// Stand-in for SnowfallView: a view that draws white flakes falling down its area.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {
    private static final int FLAKES = 150;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[][] flakes = new float[FLAKES][5];
    private final float density;
    private long lastFrame;

    /**
     * Only the attributes View itself reads are used; the real view also takes flake count, size,
     * speed and image from them, while this one always draws 150 white dots.
     */
    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (float[] flake : flakes) {
            reset(flake, w, random.nextFloat() * h);
        }
    }

    // x, y, radius, fall speed (px/s), sideways drift (px/s)
    private void reset(float[] flake, int width, float y) {
        flake[0] = random.nextFloat() * width;
        flake[1] = y;
        flake[2] = (1.5f + random.nextFloat() * 3f) * density;
        flake[3] = (40f + random.nextFloat() * 80f) * density;
        flake[4] = (random.nextFloat() - 0.5f) * 30f * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float seconds = lastFrame == 0 ? 0 : Math.min(now - lastFrame, 100) / 1000f;
        lastFrame = now;
        for (float[] flake : flakes) {
            flake[0] += flake[4] * seconds;
            flake[1] += flake[3] * seconds;
            if (flake[1] - flake[2] > getHeight()) {
                reset(flake, getWidth(), -flake[2]);
            }
            paint.setAlpha(150 + (int) (flake[2] / density * 20));
            canvas.drawCircle(flake[0], flake[1], flake[2], paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
