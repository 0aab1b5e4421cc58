package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class SpinWinnerResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("current_count")
  private int currentCount;

  @SerializedName("data")
  private String data;

  /**
   * waiting_ms lands in allow as text; callers parse it themselves, and an absent key leaves it
   * null.
   */
  @SerializedName("waiting_ms")
  private String allow;

  @SerializedName("created_at")
  private String createdDate;

  public String getAllow() {
    return allow;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public int getCurrentCount() {
    return currentCount;
  }

  public String getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }
}
