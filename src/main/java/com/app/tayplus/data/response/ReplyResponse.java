/*
 * Parses a reply whose data key is a single CommentVO rather than a list, next to a status string.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.CommentVO;
import com.google.gson.annotations.SerializedName;

public class ReplyResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private CommentVO data;

  public CommentVO getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }
}
