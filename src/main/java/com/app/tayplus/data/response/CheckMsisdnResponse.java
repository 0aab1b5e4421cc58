/*
 * Gson model of a phone-number check reply. It carries the number, its subscription status, a
 * creation time and an ErrorObj parsed from 'data'.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.ErrorObj;
import com.google.gson.annotations.SerializedName;

public class CheckMsisdnResponse {

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("subscribe_status")
    private String subscribeStatus;


    /**
     * The 'data' key is read as an ErrorObj and stays null when the key is absent.
     */
    @SerializedName("data")
    private ErrorObj errorObj;

    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedDate() {
        return createdAt;
    }

    public ErrorObj getErrorObj() {
        return errorObj;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }
}
