/*
 * Debug logging under the tag "TAY-PLUS"; isLoggingEnabled returns false, so LOG_D writes nothing.
 */
package com.app.tayplus.utils;

import android.util.Log;

public class LogUtils {
    public static void LOG_D(String msg) {
        if (isLoggingEnabled()) {
            String prefix = "";
            Log.d("TAY-PLUS", prefix + msg);
        }
    }

    private static boolean isLoggingEnabled() {
        return false;
    }
}
