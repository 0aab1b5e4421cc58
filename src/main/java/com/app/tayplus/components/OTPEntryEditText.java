/*
 * Code entry field that draws one underline slot per allowed character and paints each typed
 * character centered above its slot, instead of the normal EditText rendering. The slot count
 * comes from the android:maxLength attribute read in init. The slot width comes from the available
 * width and slotGap in onDraw. Line colors come from a three-state ColorStateList: while focused,
 * the next empty slot gets the selected color and other slots the focused color; without focus,
 * all slots get the unfocused color. Clicks always move the cursor to the end before reaching the
 * listener set through setOnClickListener, and the text-selection action mode is suppressed.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.tayplus.R;

public class OTPEntryEditText extends AppCompatEditText {
    public String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Listener stored by setOnClickListener; the internal click listener calls it after moving the
     * cursor.
     */
    private View.OnClickListener clickListener;

    private Paint linePaint;

    /**
     * Line widths are in dp until init multiplies them by display density.
     */
    private float strokeFocused;
    private float strokeNormal;

    /**
     * slotGap and textBottomMargin are in dp until init scales them. A negative slotGap switches
     * onDraw to slots and gaps of equal width.
     */
    private float slotGap = 24;
    private float charWidth = 0;
    private float textBottomMargin = 8;
    /**
     * maxLength is the slot count used in onDraw, copied from maxLengthAttr.
     */
    private float maxLength = 4;
    private float maxLengthAttr = 4;

    private ColorStateList colorStateList;
    /**
     * ColorStateList matches these rows in order, so selected wins over focused; the third row
     * matches any state set without focus.
     */
    private int[][] stateSets = {
        new int[] { android.R.attr.state_selected }, // SELECTED
        new int[] { android.R.attr.state_focused }, // FOCUSED
        new int[]{ -android.R.attr.state_focused } // UNFOCUSED
    };
    /**
     * Defaults by row; outside edit mode, init overwrites each entry with white or the theme
     * color.
     */
    private int[] stateColors = {
        0xFF00FF00, // GREEN
        0xFF000000, // BLACK
        0xFF888888  // GRAY
    };

    public OTPEntryEditText(Context context) {
        super(context);
        strokeNormal = 1;
        strokeFocused = 2;

        colorStateList = new ColorStateList(stateSets, stateColors);

        init(context, null);
    }

    public OTPEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeNormal = 1;
        strokeFocused = 2;
        colorStateList = new ColorStateList(stateSets, stateColors);

        init(context, attrs);
    }

    public OTPEntryEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
            strokeNormal = 1;
            strokeFocused = 2;
            colorStateList = new ColorStateList(stateSets, stateColors);

        init(context, attrs);
    }

    /**
     * isSelected is true for the slot where the next character goes; it changes the color only
     * while focused.
     */
    private void updateLinePaint(boolean isSelected) {
        if (isFocused()) {
            linePaint.setStrokeWidth(strokeFocused);

            linePaint.setColor(getColorForState(android.R.attr.state_focused));

            if (isSelected) {
                linePaint.setColor(getColorForState(android.R.attr.state_selected));
            }
        } else {
            linePaint.setStrokeWidth(strokeNormal);
            linePaint.setColor(getColorForState(-android.R.attr.state_focused));
        }
    }

    /**
     * The green fallback applies only when no row matches the given states.
     */
    public int getColorForState(int ...states) {
        return colorStateList.getColorForState(states, 0xFF00FF00);
    }

    public void init(Context context, AttributeSet attrs) {
        float multi = context.getResources().getDisplayMetrics().density;
        strokeNormal *= multi;
        strokeFocused *= multi;

        // Copy of the text paint, so line stroke and color changes do not touch the paint used for
        // the characters.
        linePaint = new Paint(getPaint());
        linePaint.setStrokeWidth(strokeNormal);

        // Theme attributes are resolved only at runtime, not in the layout editor preview.
        if (!isInEditMode()) {
            TypedValue colorActivatedTypedValue = new TypedValue();

            context.getTheme().resolveAttribute(R.attr.colorControlActivated, colorActivatedTypedValue, true);
            stateColors[0] = 0xffffffff;

            context.getTheme().resolveAttribute(R.attr.theme_color, colorActivatedTypedValue, true);
            stateColors[1] = colorActivatedTypedValue.data;

            context.getTheme().resolveAttribute(R.attr.theme_color, colorActivatedTypedValue, true);
            stateColors[2] = colorActivatedTypedValue.data;
        }

        // Removes the default background so only the drawn slot lines appear.
        setBackgroundResource(0);

        slotGap *= multi;
        textBottomMargin *= multi;

        // android:maxLength sets the number of slots drawn; a view made in code keeps 4.
        maxLengthAttr = attrs == null ? 4 : attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", 4);
        maxLength = maxLengthAttr;

        // Each callback returns false, so onCreateActionMode rejects the mode and no copy/paste
        // toolbar appears. super is called because the override below throws.
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Registered through super, since this class's setOnClickListener only stores the
        // listener.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(getText().length());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative slotGap makes each gap as wide as a slot: width/(2n-1). Otherwise, for
        // example, 300px with 4 slots and a 72px gap gives (300-216)/4 = 21px per slot.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();

        if (slotGap < 0) {
            charWidth = (availableWidth / (maxLength * 2 - 1));
        } else {
            charWidth = (availableWidth - (slotGap * (maxLength - 1))) / maxLength;
        }

        // super.onDraw is never called, so the EditText's own text and cursor are not drawn; only
        // these lines and characters appear.
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        float textWidths[] = new float[textLength];

        getPaint().getTextWidths(text, 0, textLength, textWidths);

        getPaint().setColor(Color.parseColor("#ffffff"));

        // Slots are drawn for every index below maxLength; characters beyond maxLength are not
        // drawn.
        for (int i = 0; i < maxLength; ++i) {
            // Passing i == textLength marks the first empty slot; with a full field no slot is
            // marked.
            updateLinePaint(i == textLength);

            canvas.drawLine(startX, bottom, startX + charWidth, bottom, linePaint);

            if (text.length() > i) {
                float middle = startX + (charWidth) / 2 - textWidths[0] / 2;
                // The baseline sits textBottomMargin above the slot line.
                canvas.drawText(text, i, i + 1, middle, bottom - textBottomMargin, getPaint());
            }
            // Steps one slot plus one gap, the gap being a slot width when slotGap is negative.
            startX += slotGap < 0 ? 2 * charWidth : (charWidth + slotGap);
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Always throws, so the action-mode callback set in init cannot be replaced.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
