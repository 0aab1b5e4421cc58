/*
 * Reads and writes app settings in one private SharedPreferences file named "TayPlus", through a
 * lazily created shared instance. Each getter returns a fixed default when its key is absent,
 * mostly an empty string. Each setter opens a fresh editor and calls apply(), so reads see the new
 * value at once while the disk write happens in the background. Values keep the type they were
 * written with, and reading a key through a getter of another type throws.
 */
package com.app.tayplus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.tayplus.TayPlusApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class PreferenceUtils {
    private static PreferenceUtils instance;

    private SharedPreferences.Editor editor;
    /**
     * Opened when the instance is created, which needs TayPlusApp's context to be ready.
     */
    private SharedPreferences preferences = TayPlusApp.getContext().getSharedPreferences("TayPlus", Context.MODE_PRIVATE);

    public static PreferenceUtils getObjInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }

        return instance;
    }

    public String getApkUpdateUrl() {
        return preferences.getString("apk_update_url", "");
    }

    public String getBannerUnsubscribe() {
        return preferences.getString("banner_unsubscribe", "");
    }

    public String getImageUrl() {
        return preferences.getString("image_url", "");
    }

    public String getLastActiveDate() {
        return preferences.getString("last_active_date", "");
    }

    /**
     * Stored as a string and parsed here: "1800" gives 1800. An absent key falls back to "3600",
     * and a non-numeric value prints the stack trace and returns 3600.
     */
    public int getLuckyDrawControlTime() {
        int controlTime = 3600;

        try {
            String controlTimeStr = preferences.getString("lucky_draw_control_time", String.valueOf(controlTime));
            controlTime = Integer.parseInt(Objects.requireNonNull(controlTimeStr));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return controlTime;
    }

    /**
     * Stored as an int, unlike the other lucky-draw values, so write it only through
     * setLuckyDrawPlayControlCount.
     */
    public int getLuckyDrawPlayControlCount() {
        return preferences.getInt("lucky_draw_play_control_count", 0);
    }

    public String getLuckyDrawStartTime() {
        return preferences.getString("lucky_draw_start_time", "");
    }

    public String getMsisdn() {
        return preferences.getString("msisdn", "");
    }

    public String getOperationId() {
        return preferences.getString("operation_id", "");
    }

    /**
     * Reads the "snow_fall_control_time" key, defaulting to "0" when it is unset.
     */
    public String getSnowFallControlStatus() {
        return preferences.getString("snow_fall_control_time", "0");
    }

    public String getSubstitleUrl() {
        return preferences.getString("substitle_url", "");
    }

    public String getThumbUrl() {
        return preferences.getString("thumb_url", "");
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public String getUpdateAppVersion() {
        return preferences.getString("update_app_version", "");
    }

    public String getVideoUrl() {
        return preferences.getString("video_url", "");
    }

    public void setApkUpdateUrl(String apkUrl) {
        editor = preferences.edit();
        editor.putString("apk_update_url", apkUrl);
        editor.apply();
    }

    public void setBannerUnsubscribe(String data) {
        editor = preferences.edit();
        editor.putString("banner_unsubscribe", data);
        editor.apply();
    }

    public void setImageUrl(String url) {
        editor = preferences.edit();
        editor.putString("image_url", url);
        editor.apply();
    }

    /**
     * Stores the date as "yyyy/MM/dd" text in the default locale, the form getLastActiveDate then
     * returns; the time of day is dropped.
     */
    public void setLastActiveDate(Date date) {
        SimpleDateFormat date_format = new SimpleDateFormat();
        date_format.applyPattern("yyyy/MM/dd");

        editor = preferences.edit();
        editor.putString("last_active_date", date_format.format(date));
        editor.apply();
    }

    /**
     * Takes a string that getLuckyDrawControlTime later parses, so pass an integer string or reads
     * fall back to 3600.
     */
    public void setLuckyDrawControlTime(String time) {
        editor = preferences.edit();
        editor.putString("lucky_draw_control_time", time);
        editor.apply();
    }

    public void setLuckyDrawPlayControlCount(int count) {
        editor = preferences.edit();
        editor.putInt("lucky_draw_play_control_count", count);
        editor.apply();
    }

    public void setLuckyDrawStartTime(String time) {
        editor = preferences.edit();
        editor.putString("lucky_draw_start_time", time);
        editor.apply();
    }

    public void setMsisdn(String data) {
        editor = preferences.edit();
        editor.putString("msisdn", data);
        editor.apply();
    }

    public void setOperationId(String id) {
        editor = preferences.edit();
        editor.putString("operation_id", id);
        editor.apply();
    }

    public void setSnowFallControlStatus(String status) {
        editor = preferences.edit();
        editor.putString("snow_fall_control_time", status);
        editor.apply();
    }

    public void setSubstitleUrl(String substitleUrl) {
        editor = preferences.edit();
        editor.putString("substitle_url", substitleUrl);
        editor.apply();
    }

    public void setThumbUrl(String url) {
        editor = preferences.edit();
        editor.putString("thumb_url", url);
        editor.apply();
    }

    public void setToken(String token) {
        editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public void setUpdateAppVersion(String version) {
        editor = preferences.edit();
        editor.putString("update_app_version", version);
        editor.apply();
    }

    public void setVideoUrl(String url) {
        editor = preferences.edit();
        editor.putString("video_url", url);
        editor.apply();
    }
}
