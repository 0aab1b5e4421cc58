/*
 * Decides from a quality label whether a download track is allowed by keeping only its digits.
 * "720p" gives 720 and true, "1080p" gives false, and a label with no digits, or too many to fit
 * an int, fails parsing and gives false.
 */
package com.app.tayplus.utils;

import com.google.common.base.CharMatcher;

public class CommonUtils {

    public static boolean checkDownloadTrackSelection(String quality) {

        int value = 0;

        // remove non number charactors..
        String digits = CharMatcher.digit().retainFrom(quality);
        try {

            value = Integer.parseInt(digits);
        } catch (NumberFormatException e) {

            e.printStackTrace();
            return false;
        }

        if (value > 720) {

            return false;

        } else {
            return true;
        }
    }
}
