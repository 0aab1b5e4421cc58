/*
 * Gson-mapped pair in which count arrives as a string and rate as an int, both read-only once
 * parsed.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class StarRateVO {

    @SerializedName("count")
    private String count;

    @SerializedName("rate")
    private int rate;

    public String getCount() {
        return count;
    }

    public int getRate() {
        return rate;
    }
}
