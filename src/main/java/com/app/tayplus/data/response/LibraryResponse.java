/*
 * Maps a reply whose data key holds VideoVO items, plus status and created_at text; Gson writes
 * the fields directly and the getters hand them back unchanged.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LibraryResponse {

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
