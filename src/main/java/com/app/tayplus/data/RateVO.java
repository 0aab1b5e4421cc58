/*
 * Read-only Gson model for rating totals: the StarRateVO entries from star_rate, plus the total
 * review count and the average star count, both kept as strings exactly as received.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateVO {

    @SerializedName("star_rate")
    private List<StarRateVO> starRateVOList;

    @SerializedName("total_review_count")
    private String totalReviewCount;

    @SerializedName("avg_star_count")
    private String avgStarCount;

    public String getAvgStarCount() {
        return avgStarCount;
    }

    public List<StarRateVO> getStarRateVOList() {
        return starRateVOList;
    }

    public String getTotalReviewCount() {
        return totalReviewCount;
    }
}
