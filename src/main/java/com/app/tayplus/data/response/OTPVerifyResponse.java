/*
 * Maps an OTP check reply in two levels: an outer status string and a data object holding a
 * boolean status and a message.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class OTPVerifyResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private OTPVerifyDataObj otpVerifyData;

  public OTPVerifyDataObj getOtpVerifyDataObj() {
    return otpVerifyData;
  }

  public String getStatus() {
    return status;
  }

  /**
   * A missing inner status key leaves isStatus returning false.
   */
  public class OTPVerifyDataObj {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
      return message;
    }

    public boolean isStatus() {
      return status;
    }
  }
}
