/*
 * Parses a reply carrying a phone number, a token, the heflag text and the status and creation
 * strings; every value stays a string, so callers compare or convert it themselves.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class MSISDNResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("msisdn")
  private String msisdn;

  @SerializedName("token")
  private String token;

  @SerializedName("heflag")
  private String heFlag;

  @SerializedName("created_at")
  private String createdDate;

  public String getCreatedDate() {
    return createdDate;
  }

  public String getHeFlag() {
    return heFlag;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public String getStatus() {
    return status;
  }

  public String getToken() {
    return token;
  }
}
