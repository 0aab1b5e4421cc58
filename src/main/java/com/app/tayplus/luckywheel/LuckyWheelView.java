/*
 * Draws a wheel of coloured slices and animates it onto a requested slice. setData supplies the
 * slices and triggers a redraw. A spin runs a decelerating ValueAnimator that keeps rewriting the
 * angle field, and onDraw rotates only the slices by that angle; the centre image and pointer stay
 * fixed. The spinning flag ignores further spin requests until the animation ends.
 */
package com.app.tayplus.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.app.tayplus.data.LuckWheelVO;

import java.util.List;

/**
 * Prize wheel: one slice per item (bg_color, description), a pointer at the top and an image in
 * the centre. A spin turns `round` full turns and stops with the chosen slice under the pointer,
 * then reports that 0-based index.
 */
public class LuckyWheelView extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Path pointer = new Path();
    private List<LuckWheelVO> items;
    private Drawable centerImage;
    private LuckyRoundItemSelectedListener listener;
    /**
     * Also sets the spin length: 600 ms per round.
     */
    private int round = 4;
    /**
     * Rotation in degrees, clockwise. It carries over from one spin to the next and only grows, so
     * each spin starts from where the last one stopped.
     */
    private float angle;
    private boolean soundOn, spinning;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    public void setData(List<LuckWheelVO> items) {
        this.items = items;
        invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Ticks a click sound as each slice passes the pointer. */
    public void setSoundPlay() {
        soundOn = true;
    }

    public void setSoundStop() {
        soundOn = false;
    }

    public void startLuckyWheelWithTargetIndex(int index) {
        // A call with no items, or one made during a spin, returns without doing anything.
        if (items == null || items.isEmpty() || spinning) return;
        spinning = true;
        float sweep = 360f / items.size();
        // Slice i is centred on the pointer when the wheel's angle is -(i + 0.5) * sweep.
        float end = angle - angle % 360 + round * 360f + 360f - (index + 0.5f) * sweep;
        // angle - angle % 360 drops the current partial turn, so the stop depends only on the
        // index. Example: 4 items (sweep 90), angle 0, round 4, index 1 gives end = 0 + 1440 + 360
        // - 135 = 1665, and 1665 mod 360 = 225, which is -135, the centre of slice 1. The extra
        // 360 keeps end above angle for any index below the item count.
        ValueAnimator animator = ValueAnimator.ofFloat(angle, end);
        // A round of 0 or less still runs for 600 ms.
        animator.setDuration(600L * Math.max(round, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // The old angle and the new value are compared by which sweep-sized step they fall in.
            // A change means a slice boundary crossed the pointer, which gives at most one click
            // per frame.
            if (soundOn && (int) (value / sweep) != (int) (angle / sweep)) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            // Updated only after the comparison above, which needs the previous value.
            angle = value;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                // The index reported is the one requested, not one worked out from the final
                // angle.
                if (listener != null) listener.onLuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 0.92 factor leaves room above the rim for the pointer.
        float radius = Math.min(cx, cy) * 0.92f;
        if (items != null && !items.isEmpty()) {
            float sweep = 360f / items.size();
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.save();
            canvas.rotate(angle, cx, cy);
            for (int i = 0; i < items.size(); i++) {
                LuckWheelVO item = items.get(i);
                slicePaint.setColor(sliceColor(item, i));
                // Arc angles run clockwise from three o'clock, so -90 starts slice 0 at the top,
                // under the pointer before any rotation.
                canvas.drawArc(arcRect, -90 + i * sweep, sweep, true, slicePaint);
                canvas.save();
                // Turns the canvas so the x axis runs out along the slice's centre line. The label
                // then starts 0.33 radius from the centre, is cut to 0.6 radius wide, and sits a
                // third of a text size below the line so it lands roughly centred on it.
                canvas.rotate(-90 + (i + 0.5f) * sweep, cx, cy);
                // Falls back to the price when the description is null; when both are null the
                // slice has no label.
                String text = item.getDescription() != null ? item.getDescription() : item.getPrice();
                if (text != null) {
                    CharSequence label = TextUtils.ellipsize(text, textPaint, radius * 0.6f, TextUtils.TruncateAt.END);
                    canvas.drawText(label, 0, label.length(), cx + radius * 0.33f, cy + textPaint.getTextSize() / 3, textPaint);
                }
                canvas.restore();
            }
            canvas.restore();
        }
        if (centerImage != null) {
            // The centre image is a square half the radius wide.
            int half = (int) (radius * 0.25f);
            centerImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerImage.draw(canvas);
        }
        // The pointer is a downward triangle whose base lies just above the rim and whose tip lies
        // inside it. It is drawn after the rotation is restored, so it never turns. slicePaint is
        // reused here, and each slice sets its colour again on the next draw.
        float size = radius * 0.08f;
        pointer.reset();
        pointer.moveTo(cx - size, cy - radius - size / 2);
        pointer.lineTo(cx + size, cy - radius - size / 2);
        pointer.lineTo(cx, cy - radius + size * 1.5f);
        pointer.close();
        slicePaint.setColor(Color.WHITE);
        canvas.drawPath(pointer, slicePaint);
    }

    /**
     * Any RuntimeException from parsing bg_color, such as an unknown colour string, falls back to
     * two fixed colours that alternate by even and odd index.
     */
    private int sliceColor(LuckWheelVO item, int index) {
        try {
            return Color.parseColor(item.getBgColor());
        } catch (RuntimeException e) {
            return index % 2 == 0 ? 0xFFFFC105 : 0xFFEF7E14;
        }
    }

    public interface LuckyRoundItemSelectedListener {
        void onLuckyRoundItemSelected(int index);
    }
}
