/*
 * Reads only the status key of its reply; Gson skips any other keys.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class SendNotiSMSResponse {

  @SerializedName("status")
  private String status;

  public String getStatus() {
    return status;
  }
}
