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
   * waiting_ms lands in waitingMs as text; callers parse it themselves, and an absent key leaves it
   * null.
   */
  @SerializedName("waiting_ms")
  private String waitingMs;

  @SerializedName("created_at")
  private String createdDate;

  public String getWaitingMs() {
    return waitingMs;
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
