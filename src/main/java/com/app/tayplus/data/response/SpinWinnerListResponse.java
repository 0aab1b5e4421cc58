/*
 * Maps a reply of WinnerVO entries together with the all_claim_button text, status and creation
 * date; the button value stays a string and is not turned into a boolean.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpinWinnerListResponse {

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

  public List<WinnerVO> getDataList() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }
}
