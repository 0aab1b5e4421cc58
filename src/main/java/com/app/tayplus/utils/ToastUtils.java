/*
 * Shows a short toast with the application context, so it can be called without an activity.
 */
package com.app.tayplus.utils;

import android.widget.Toast;

import com.app.tayplus.TayPlusApp;

public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(TayPlusApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
