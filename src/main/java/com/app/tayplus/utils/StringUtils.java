/*
 * Shortens a relative time phrase to a compact label made of its first number and a unit
 * abbreviation chosen from the word after the first space. Text containing "Posting......" is
 * returned unchanged. Any phrase that can't be shortened yields "Just now".
 */
package com.app.tayplus.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String getSubTimeString(String time){
        String timePost="Just now";
        if (time.contains("Posting......")){
            timePost=time;
        }else {
            final String mustReturnString;
            Pattern digitPattern = Pattern.compile("\\d+");
            try {
                Matcher matcher = digitPattern.matcher(time);
                // Takes the text between the first and last spaces, so "5 minutes ago" gives
                // "minutes". With no space, or only one, substring throws, the exception is
                // caught, and "Just now" is returned.
                String split = time.substring(time.indexOf(" ") + 1, time.lastIndexOf(" "));
                if (matcher.find()) {
                    String matchFound = matcher.group(0);
                    // Traces: "5 minutes ago" gives "5min", "2 months ago" gives "2month", "3 days
                    // ago" gives "3d". A phrase with no digit skips this block and keeps "Just
                    // now".
                    if (split.startsWith("y"))
                        mustReturnString = matchFound + "yr";
                    else if (split.startsWith("s"))
                        mustReturnString = matchFound + "sec";
                    else if (split.startsWith("m")) {
                        // "m" covers both minutes and months, so the full word decides between
                        // them.
                        if (split.contains("minute")) mustReturnString = matchFound + "min";
                        else mustReturnString = matchFound + "month";
                    } else if (split.startsWith("w"))
                        mustReturnString = matchFound + "w";
                    else if (split.startsWith("h"))
                        mustReturnString = matchFound + "hr";
                    else if (split.startsWith("d"))
                        mustReturnString = matchFound + "d";
                    else mustReturnString = matchFound;

                    timePost = mustReturnString;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return timePost;
    }
}
