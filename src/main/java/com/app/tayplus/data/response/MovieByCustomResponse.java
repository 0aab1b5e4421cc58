/*
 * Holds a video-list reply: Gson places the data array into VideoVO items and the status and
 * created_at keys into strings, all read through getters.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieByCustomResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<VideoVO> dataList;

  @SerializedName("created_at")
  private String createdDate;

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
