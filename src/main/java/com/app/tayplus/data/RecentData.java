/*
 * Serializable Gson model holding two long values, recent_length and recent_percentage. Its
 * setters let an instance be updated after parsing.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecentData implements Serializable {

    /**
     * Both fields are long primitives, so a missing key reads back as 0 rather than null.
     */
    @SerializedName("recent_length")
    private long recentLength;

    @SerializedName("recent_percentage")
    private long recentPercentage;

    public long getRecentLength() {
        return recentLength;
    }

    public long getRecentPercentage() {
        return recentPercentage;
    }

    public void setRecentLength(long recentLength) {
        this.recentLength = recentLength;
    }

    public void setRecentPercentage(long recentPercentage) {
        this.recentPercentage = recentPercentage;
    }
}
