/*
 * Carries status, created_at and a VideoVO list from the reply's JSON; a field absent from the
 * reply stays null, and its getter passes that straight to the caller.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieByGenreResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("created_at")
  private String createdDate;

  @SerializedName("data")
  private List<VideoVO> dataList;

  public String getCreatedDate() {
    return createdDate;
  }

  public List<VideoVO> getDataList() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }
}
