/*
 * Reads an error_code and errorDesc pair, both as strings, with no status key; keys that match no
 * field are ignored.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class UnSubscribeResponse {

  @SerializedName("error_code")
  private String errorCode;

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorDesc() {
    return errorDesc;
  }

  @SerializedName("errorDesc")
  private String errorDesc;
}
