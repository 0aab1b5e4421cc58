/*
 * Carries a home-screen reply: Gson maps the status and data keys into fields, and a missing key
 * makes its getter return null.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.CategoryVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private List<CategoryVO> dataList;

  public List<CategoryVO> getDataList() {
    return dataList;
  }

  public String getStatus() {
    return status;
  }
}
