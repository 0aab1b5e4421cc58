/*
 * Gson model of a flat subscription-status reply. Every field is a string: phone number, subscribe
 * status, token, expiry, provider name, id and logo, and service package.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckStatusResponse {

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("subscribe_status")
    private String subscribeStatus;

    @SerializedName("token")
    private String token;

    /**
     * The key 'expired_at' maps to expireDate. It is kept as the raw string, so any date handling
     * must parse it.
     */
    @SerializedName("expired_at")
    private String expireDate;

    @SerializedName("provider")
    private String provider;

    /**
     * A string field: if the reply sends a JSON number, Gson stores its text.
     */
    @SerializedName("provider_id")
    private String providerId;

    @SerializedName("service_package")
    private String servicePackage;

    @SerializedName("provider_logo")
    private String providerLogo;

    public String getExpireDate() {
        return expireDate;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public String getToken() {
        return token;
    }
}
