/*
 * Maps a validation reply whose keys mix styles: error_code is snake case while errorDesc, cgId
 * and transId are camel case, and each annotation must match its key exactly.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class SubscribeOTPValidateResponse {

  @SerializedName("error_code")
  private String errorCode;

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorDesc() {
    return errorDesc;
  }

  public String getCgID() {
    return cgId;
  }

  public String getTransId() {
    return transId;
  }

  @SerializedName("errorDesc")
  private String errorDesc;

  @SerializedName("cgId")
  private String cgId;

  @SerializedName("transId")
  private String transId;
}
