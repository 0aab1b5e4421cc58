/*
 * Parses an OTP generation reply that has no status key; subscribe_status, msisdn and token sit at
 * the top level, and the data key, when present, becomes an ErrorObj.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.ErrorObj;
import com.google.gson.annotations.SerializedName;

public class SubOtpGenerateResponse {

  @SerializedName("subscribe_status")
  private String subscribeStatus;

  @SerializedName("msisdn")
  private String msisdn;

  @SerializedName("token")
  private String token;

  @SerializedName("data")
  private ErrorObj errorObj;

  public ErrorObj getErrorObj() {
    return errorObj;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public String getSubscribeStatus() {
    return subscribeStatus;
  }

  public String getToken() {
    return token;
  }
}
