/*
 * Gson model holding a status, a creation time and a list of VideoVO entries under 'data'.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpisopeResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("data")
    private List<VideoVO> data;

    public String getCreatedDate() {
        return createdAt;
    }

    public List<VideoVO> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lets the status be overwritten after parsing, while data and creation time have no setters.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
