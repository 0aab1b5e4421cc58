/*
 * Text field that shows a clear icon in its right compound-drawable slot and empties the text when
 * that icon is tapped. Three listeners share the clearIcon drawable. The text watcher shows the
 * icon whenever the text is non-empty and hides it when empty. The focus listener shows it on
 * gaining focus with text and hides it on losing focus. The touch listener clears the field on a
 * release over the icon area. Each update rebuilds the four compound drawables, keeping left, top
 * and bottom and changing only index 2, the right slot.
 */
package com.app.tayplus.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.app.tayplus.R;

public class CustomEditText extends AppCompatEditText {
    /**
     * Loaded in every constructor before setupListeners runs, because that method reads its
     * intrinsic size.
     */
    private Drawable clearIcon;

    public CustomEditText(Context context) {
        super(context);

        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null);

        setupListeners();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null);

        setupListeners();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null);

        setupListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupListeners() {
        final CustomEditText editText = this;

        // setCompoundDrawables uses each drawable's existing bounds, so they are set once here to
        // the intrinsic size; without them the icon would draw at zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setOnTouchListener((v, event) -> {
            // No icon in the right slot means there is nothing to tap, so the event is passed on.
            if (editText.getCompoundDrawables()[2] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Hit test on the strip at the right edge, inside the padding, as wide as the icon.
            // Example: width 400, right padding 16 and a 48px icon accept any x above 336.
            if (event.getX() > editText.getWidth()
                - editText.getPaddingRight()
                - clearIcon.getIntrinsicWidth()
            ) {

                // Clearing the text also fires the text watcher, which removes the icon; the
                // removal below does the same directly.
                editText.setText("");
                editText.setCompoundDrawables(
                    editText.getCompoundDrawables()[0],
                    editText.getCompoundDrawables()[1],
                    null,
                    editText.getCompoundDrawables()[3]
                );
            }

            // Returning false lets the normal EditText handling of the touch continue, such as
            // placing the cursor and taking focus.
            return false;
        });

        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!"".equals(editText.getText().toString())) {
                    editText.setCompoundDrawables(
                        editText.getCompoundDrawables()[0],
                        editText.getCompoundDrawables()[1],
                        clearIcon,
                        editText.getCompoundDrawables()[3]
                    );
                }
            } else {
                editText.setCompoundDrawables(
                    editText.getCompoundDrawables()[0],
                    editText.getCompoundDrawables()[1],
                    null,
                    editText.getCompoundDrawables()[3]
                );
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts to any content change, including text set from code while unfocused, so
                // the icon can appear without focus.
                if (editText.getText().toString().equals("")) { // if editText is empty
                    editText.setCompoundDrawables(
                        editText.getCompoundDrawables()[0],
                        editText.getCompoundDrawables()[1],
                        null,
                        editText.getCompoundDrawables()[3]
                    );
                } else { // if editText is not empty
                    editText.setCompoundDrawables(
                        editText.getCompoundDrawables()[0],
                        editText.getCompoundDrawables()[1],
                        clearIcon,
                        editText.getCompoundDrawables()[3]
                    );
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
