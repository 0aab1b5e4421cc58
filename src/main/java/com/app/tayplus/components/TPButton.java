/*
 * An AppCompatButton that passes itself to FontUtils.setMMFont right after construction, so
 * creating it from code or inflating it from an XML layout both get the same font step.
 */
package com.app.tayplus.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.app.tayplus.utils.FontUtils;

public class TPButton extends AppCompatButton {

    public TPButton(Context context) {
        super(context);
        // Skipped when isInEditMode is true, which is the case in the IDE layout preview, so the
        // font helper never runs there.
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }

    public TPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }

    public TPButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) FontUtils.setMMFont(this);
    }

}
