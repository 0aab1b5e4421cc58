/*
 * Carries the same keys as the winner-list reply, WinnerVO items, all_claim_button, status and
 * created_at, but its list getter is named getData instead of getDataList.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserClaimResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<WinnerVO> dataList;

  @SerializedName("all_claim_button")
  private String allClaimBtn;

  @SerializedName("created_at")
  private String createdDate;

  public String getAllClaimBtn() {
    return allClaimBtn;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public List<WinnerVO> getData() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }
}
