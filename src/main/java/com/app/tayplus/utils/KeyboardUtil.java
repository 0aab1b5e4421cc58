/*
 * Pads a view above the soft keyboard through a global layout listener on the window's decor view,
 * and offers a static helper that hides the keyboard for a view's window.
 */
package com.app.tayplus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps contentView above the soft keyboard: while the keyboard is up, its height is added to the
 * view's bottom padding.
 */
public class KeyboardUtil {

    public KeyboardUtil(Activity activity, View contentView) {
        View decorView = activity.getWindow().getDecorView();
        // Read once here, so each layout pass recomputes the padding from this starting value.
        int basePadding = contentView.getPaddingBottom();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int height = decorView.getRootView().getHeight();
            // A hidden part larger than 15% of the window is taken to be the keyboard.
            int bottom = basePadding + (height - visible.bottom > height * 0.15 ? height - visible.bottom : 0);
            // Example: a root 2000 px high with the visible bottom at 1200 hides 800 px, which is
            // more than 300, so the padding becomes basePadding + 800. A 100 px bar is under 300
            // and adds nothing. Calling setPadding only on a change keeps the relayout it causes
            // from setting the same padding again and again.
            if (contentView.getPaddingBottom() != bottom) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), bottom);
            }
        });
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
