/*
 * Gson fills the status, creation text and Genre list from the reply's JSON keys; only getters
 * exist, so the values stay as parsed.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.Genre;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenreResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("created_at")
  private String createdDate;

  @SerializedName("data")
  private List<Genre> dataList;

  public String getCreatedDate() {
    return createdDate;
  }

  public List<Genre> getDataList() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }
}
