/*
 * Wraps a reply whose list holds notice objects, each carrying only a winning_description string,
 * beside status and created_at text.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckDrawNotiResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("created_at")
  private String createdDate;

  @SerializedName("data")
  private List<LuckyDrawNotiObject> dataList;

  public String getCreatedDate() {
    return createdDate;
  }

  public List<LuckyDrawNotiObject> getDataList() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Each entry keeps the winning_description text; an entry without that key yields null from
   * getWinningDesc.
   */
  public class LuckyDrawNotiObject {

    @SerializedName("winning_description")
    private String winningDescription;

    public String getWinningDesc() {
      return winningDescription;
    }
  }
}
