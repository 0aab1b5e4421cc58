/*
 * Holds a status and a data value; here data is plain text, not an object or a list.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class UnSubscribeTelenorResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private String data;

  public String getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }
}
