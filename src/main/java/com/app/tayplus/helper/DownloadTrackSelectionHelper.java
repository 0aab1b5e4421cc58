/*
 * Defines only a nested callback interface; the outer class has no fields or methods.
 */
package com.app.tayplus.helper;

/**
 * Holds the callback a screen implements to hear which download quality was chosen.
 */
public class DownloadTrackSelectionHelper {

    public interface OnDownloadTrackSelectionListener {
        void getDownloadTrackSelection(String trackName, String selection);
    }
}
