/*
 * Gson model of a phone-number check reply. It adds a provider name and a boolean user status to
 * the number and subscription status, and parses 'data' as an ErrorObj.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.ErrorObj;
import com.google.gson.annotations.SerializedName;

public class CheckPGMsisdnResponse {

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("subscribe_status")
    private String subscribeStatus;

    @SerializedName("provider")
    private String provider;

    /**
     * Primitive, so a missing 'user_status' reads as false rather than null.
     */
    @SerializedName("user_status")
    private boolean userStatus;

    @SerializedName("data")
    private ErrorObj errorObj;

    public ErrorObj getErrorObj() {
        return errorObj;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getProvider() {
        return provider;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public boolean isUserStatus() {
        return userStatus;
    }
}
