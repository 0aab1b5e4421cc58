/*
 * An AppCompatTextView that, in each of its three constructors, calls FontUtils.setMMFont on
 * itself once the superclass has finished setting the view up.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.tayplus.utils.FontUtils;

public class TPTextView extends AppCompatTextView {

    public TPTextView(Context context) {
        super(context);
        // isInEditMode is true only in the layout editor preview, so the font helper runs only on
        // a real device or emulator.
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }

    public TPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }

    public TPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }
}
