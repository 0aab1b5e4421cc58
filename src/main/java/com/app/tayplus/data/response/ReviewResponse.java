/*
 * Combines a list of ReviewVO items with a RateVO summary read from the total_review key, plus
 * status and creation text.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.RateVO;
import com.app.tayplus.data.ReviewVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<ReviewVO> reviewVOList;

  @SerializedName("created_at")
  private String createdDate;

  /**
   * The total_review key holds one object, so Gson builds a single RateVO here, not a list.
   */
  @SerializedName("total_review")
  private RateVO rateVO;

  public String getCreatedDate() {
    return createdDate;
  }

  public RateVO getRateVO() {
    return rateVO;
  }

  public List<ReviewVO> getReviewVOList() {
    return reviewVOList;
  }

  public String getStatus() {
    return status;
  }
}
