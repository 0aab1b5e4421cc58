/*
 * Maps an OTP request reply: a status string plus a data object with its own result flag, request
 * id and number.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class RequestOTPResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private RequestOTPData data;

  public RequestOTPData getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }

  /**
   * A missing request_id reads as 0 and a missing status as false, since both are primitives.
   */
  public class RequestOTPData {

    @SerializedName("status")
    private boolean status;

    @SerializedName("request_id")
    private int requestId;

    @SerializedName("number")
    private String number;

    public String getNumber() {
      return number;
    }

    public int getRequestId() {
      return requestId;
    }

    public boolean isStatus() {
      return status;
    }
  }
}
