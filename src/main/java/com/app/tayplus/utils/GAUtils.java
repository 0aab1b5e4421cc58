/*
 * Sends analytics events and screen views through one lazily created Google Analytics Tracker
 * configured from R.xml.global_tracker. Each send first checks AppConfig.isEnableGATracking, so
 * turning that flag off drops hits without touching the tracker. The event helpers fix the
 * category and take the action, plus an optional label.
 */
package com.app.tayplus.utils;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAUtils {
    /**
     * Action names offered to callers of the send methods.
     */
    public static final String CLICK_ACTION = "Click";
    public static final String SUBSCRIBE_ACTION = "Subscribe";

    private static GAUtils instance;

    private Tracker tracker;

    private GAUtils() {
        initTracker();
    }

    /**
     * Creating the tracker and enabling automatic activity reports happen once per instance,
     * because the tracker is only built while it is null.
     */
    private synchronized void initTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(TayPlusApp.getContext());
            tracker = analytics.newTracker(R.xml.global_tracker);
            analytics.enableAutoActivityReports(TayPlusApp.INSTANCE);
        }
    }

    private void sendEvent(String category, String action) {
        if (AppConfig.isEnableGATracking()) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }

    private void sendEventWithLabel(String category, String action, String label) {
        if (AppConfig.isEnableGATracking()) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static GAUtils getInstance() {
        if (instance == null) {
            instance = new GAUtils();
        }

        return instance;
    }

    public void sendActiveSubscribeUser(String action) {
        sendEvent("Android Active Subscribe User", action);
    }

    public void sendAppAction(String action) {
        sendEvent("Android Click Event", action);
    }

    public void sendScreenHit(String screenName) {
        if (AppConfig.isEnableGATracking()) {
            // The screen name stays set on the tracker, so later hits carry it as well.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void sendActiveSubscribeUser(String action, String label) {
        sendEventWithLabel("Android Active Subscribe User", action, label);
    }

    public void sendAppAction(String action, String label) {
        sendEventWithLabel("Android Click Event", action, label);
    }
}
