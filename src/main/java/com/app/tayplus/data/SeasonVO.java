/*
 * Serializable Gson model pairing a season's int id with its title, read from season_id and
 * season_title. Both have setters, so instances can also be built by hand.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeasonVO implements Serializable {
   @SerializedName("season_id")
    private int seasonId;

   @SerializedName("season_title")
    private String seasonTitle;

    public int getSeasonId() {
        return seasonId;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }
}
