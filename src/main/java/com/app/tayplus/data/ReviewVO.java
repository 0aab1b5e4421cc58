/*
 * Serializable Gson model for one review: its id, the reviewing UserVO nested under reviewer, the
 * text, an int rate and the created_time string. Every field has a setter, so a review can also be
 * assembled or edited locally.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewVO  implements Serializable{

    @SerializedName("review_id")
    private int reviewId;

    /**
     * reviewer is parsed as a nested UserVO object and stays null if the key is missing.
     */
    @SerializedName("reviewer")
    private UserVO reviewer;

    @SerializedName("review_text")
    private String reviewText;

    @SerializedName("review_rate")
    private int reviewRate;

    /**
     * created_time is kept as the raw string; no date parsing happens here.
     */
    @SerializedName("created_time")
    private String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public int getReviewId() {
        return reviewId;
    }

    public int getReviewRate() {
        return reviewRate;
    }

    public String getReviewText() {
        return reviewText;
    }

    public UserVO getReviewer() {
        return reviewer;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewRate(int reviewRate) {
        this.reviewRate = reviewRate;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setReviewer(UserVO reviewer) {
        this.reviewer = reviewer;
    }
}
