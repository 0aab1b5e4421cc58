/*
 * Parses an OTP verification reply with subscribe_status, msisdn, the token key and an ErrorObj
 * under data; the token lands in accessToken, so callers read it with getAccessToken.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.ErrorObj;
import com.google.gson.annotations.SerializedName;

public class VerifyOTPResponse {

  @SerializedName("subscribe_status")
  private String subscribeStatus;

  @SerializedName("msisdn")
  private String msisdn;

  @SerializedName("token")
  private String accessToken;

  @SerializedName("data")
  private ErrorObj errorObj;

  public String getAccessToken() {
    return accessToken;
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
