/*
 * Gson model of a generic reply: status, creation time, a 'data' string and an integer id.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdDate;

    /**
     * 'data' must be a JSON string, number or boolean. An object or array there makes parsing
     * fail.
     */
    @SerializedName("data")
    private String data;

    /**
     * Defaults to 0 when 'id' is absent.
     */
    @SerializedName("id")
    private int id;

    public String getCratedDate() {
        return createdDate;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
