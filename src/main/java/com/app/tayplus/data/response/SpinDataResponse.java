/*
 * Holds a wheel reply: the show_data list supplies LuckWheelVO entries, while the data key carries
 * a single integer stored as luckyIndex, beside a count and status text.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.LuckWheelVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpinDataResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("show_data")
  private List<LuckWheelVO> dataList;

  @SerializedName("count")
  private int count;

  /**
   * When the data key is missing, luckyIndex stays 0.
   */
  @SerializedName("data")
  private int luckyIndex;

  @SerializedName("created_at")
  private String createdDate;


  public int getCount() {
    return count;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public List<LuckWheelVO> getDataList() {
    return dataList;
  }

  public int getLuckyIndex() {
    return luckyIndex;
  }

  public String getStatus() {
    return status;
  }
}
