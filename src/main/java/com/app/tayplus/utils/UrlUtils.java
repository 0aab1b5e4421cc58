/*
 * Builds an HLS playlist URL by concatenating base URL, disk path and file name, then adding
 * ".m3u8". No separators are added, so "a/", "b/" and "c" give "a/b/c.m3u8".
 */
package com.app.tayplus.utils;

public class UrlUtils {

    public static String getDownloadUrl(String baseUrl, String diskUrl, String fileName){
        return String.format("%s%s%s.m3u8", baseUrl, diskUrl, fileName);
    }
}
