/*
 * Holds a reply whose data key is a VideoVO list, with status and creation text; setStatus lets
 * callers replace the parsed status after Gson has filled it.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentListResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<VideoVO> data;

  @SerializedName("created_at")
  private String createdDate;

  public String getCreatedDate() {
    return createdDate;
  }

  public List<VideoVO> getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
