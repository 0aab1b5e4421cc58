/*
 * A plain holder whose three fields are set once in the constructor; only the Format is exposed,
 * through getTrackFormat.
 */
package com.app.tayplus.helper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * One downloadable rendition: its format, the track group holding it and the period's groups.
 */
public class TrackKey {

    private final TrackGroupArray trackGroupArray;
    private final TrackGroup trackGroup;
    private final Format trackFormat;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public TrackKey(TrackGroupArray trackGroupArray, TrackGroup trackGroup, Format trackFormat) {
        this.trackGroupArray = trackGroupArray;
        this.trackGroup = trackGroup;
        this.trackFormat = trackFormat;
    }

    public Format getTrackFormat() {
        return trackFormat;
    }
}
