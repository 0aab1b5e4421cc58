/*
 * Wraps Firebase Analytics behind a lazily created singleton. The first getInstance call builds
 * the object, which fetches the FirebaseAnalytics instance from the application context and turns
 * collection on. Every later send goes through that one instance. Each send method packs a single
 * key and value into a new Bundle and logs it under a fixed event name, and a separate method sets
 * the analytics user id and a user property from a UserVO.
 */
package com.app.tayplus.utils;

import android.os.Bundle;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FBEventUtils {


    private static FBEventUtils instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Key strings available for the key argument of the send methods.
     */
    public static final String CHANNEL_NAME = "Channel_Name";
    public static final String MOVIE_NAME = "Movie_Name";
    public static final String MOVIE_TYPE = "Movie_Type";
    public static final String COMMENT_MOVIE = "Comment_Movie_Name";
    public static final String CHANNEL_MOVIE_NAME = "Channel_Movie_Name";
    public static final String WATCH_MOVIE_NAME = "Watch_Movie_Name";
    public static final String WATCH_TRAILER_NAME = "Watch_Trailer_Name";
    public static final String MOVIE_LIKE = "Movie_Like";
    public static final String MOVIE_UNLIKE = "Movie_UnLike";
    public static final String SAVE_MOVIE = "Save_Movie";
    public static final String UNSAVE_MOVIE = "UnSave_Movie";
    public static final String SEARCH_MOVIE = "Search_Movie";
    public static final String REVIEW_MOVIE = "Review_Movie";
    public static final String DOWNLOAD_MOVIE = "Download_Movie";
    public static final String FACEBOOK_SHARE = "Facebook_Share";
    public static final String TWITTER_SHARE = "Twitter_Share";
    public static final String CLICK_ACTION = "Click";
    public static final String WATCH_MOVIE_DURATION = "Watch_Movie_Duration";
    public static final String WATCH_TRAILER_DURATION = "Watch_Trailer_Duration";
    public static final String LUCKY_DRAW_PRICE = "Lucky_Draw_Winner_Price";

    private FBEventUtils() {
        initAnalytics();
    }

    /**
     * Creates the analytics instance only while the field is still null, and enables collection.
     */
    synchronized private void initAnalytics() {

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(TayPlusApp.getContext());
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
    }

    /**
     * Every send method ends here. mFirebaseAnalytics is set by the constructor before any send
     * can run.
     */
    private void logEvent(String event_name, Bundle bundle) {

        mFirebaseAnalytics.logEvent(event_name, bundle);
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static FBEventUtils getInstance() {

        if (instance == null)
            instance = new FBEventUtils();

        return instance;
    }

    public void sendClickEvent(String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        logEvent("Android_Click_Event", bundle);
    }

    /**
     * Logs under the same event name as sendClickEvent, so the two are told apart only by the key
     * passed.
     */
    public void sendMovieEvents(String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        logEvent("Android_Click_Event", bundle);

    }

    /**
     * Uses a separate watch event name.
     */
    public void sendMovieWatchEvent(String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        logEvent("Android_Movie_Watch_Event", bundle);
    }

    /**
     * The value is stored under the fixed key ACTIVE_SUBSCRIBE. The unsubscribe method mirrors
     * this with UNSUBSCRIBE and its own event name.
     */
    public void sendSubscribeEvent(String value) {

        Bundle bundle = new Bundle();
        bundle.putString("ACTIVE_SUBSCRIBE", value);

        logEvent("Android_Active_Subscribe_User", bundle);
    }

    public void sendUnsubscribeEvent(String value) {

        Bundle bundle = new Bundle();
        bundle.putString("UNSUBSCRIBE", value);

        logEvent("Android_Unsubscribe_User", bundle);
    }

    public void setFBUserProperty(UserVO userVO) {

        // The analytics user id is the id prefixed with tayplus, so id 42 gives tayplus42. The
        // phone number goes into the Android_User property.
        mFirebaseAnalytics.setUserId("tayplus" + userVO.getUserId());
        mFirebaseAnalytics.setUserProperty("Android_User", userVO.getPhoneNo());
    }

}
