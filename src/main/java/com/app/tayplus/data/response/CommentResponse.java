/*
 * Gson model of a comment-list reply whose status and data can also be set after parsing.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.CommentVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<CommentVO> data;

    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedDate() {
        return createdAt;
    }

    public List<CommentVO> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<CommentVO> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
