/*
 * Gson model holding a status, a creation time, an 'all_claim_button' string and a list of
 * WinnerVO entries under 'data'.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClearExpireResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("all_claim_button")
    private String allClaimBtn;

    /**
     * WinnerVO has no import, so it resolves from this package. The field is null when 'data' is
     * absent.
     */
    @SerializedName("data")
    private List<WinnerVO> data;

    public String getAllClaimBtn() {
        return allClaimBtn;
    }

    public String getCreatedDate() {
        return createdAt;
    }

    public List<WinnerVO> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
