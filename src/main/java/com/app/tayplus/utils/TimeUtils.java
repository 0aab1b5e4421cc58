/*
 * Converts durations between milliseconds, seconds and "minutes:seconds" strings, and formats
 * milliseconds as a player timer.
 */
package com.app.tayplus.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static long changeMillionSecondToSecond(long timeInMilliseconds) {
        return TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds);
    }

    public static long changeMinuteToMillionSecond(String timeInMinute) {
        String[] split = timeInMinute.split(":");
        // "3:25" gives 205 seconds, which is 205000 ms. Text without a colon throws
        // ArrayIndexOutOfBoundsException, non-digits throw NumberFormatException, and any third
        // part is ignored.
        return TimeUnit.SECONDS.toMillis(Integer.parseInt(split[0]) * 60L + Integer.parseInt(split[1]));
    }

    public static long changeSeconToMillionSecond(long timeInSeconds) {
        return TimeUnit.SECONDS.toMillis(timeInSeconds);
    }

    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondString;

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // For 3725000 ms, hours is 1, minutes is 2 and seconds is 5, giving "1:2:05". Minutes are
        // never zero-padded. For 65000 ms the result is "1:05".
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondString = "0" + seconds;
        } else {
            secondString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondString;

        // return timer string
        return finalTimerString;
    }

}
