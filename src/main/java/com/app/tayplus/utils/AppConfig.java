/*
 * Fixed switches: debug is always off and analytics tracking is always on.
 */
package com.app.tayplus.utils;

public class AppConfig {

    public static boolean isDebug() {
        return false;
    }

    public static boolean isEnableGATracking() {
        return true;

    }
}
