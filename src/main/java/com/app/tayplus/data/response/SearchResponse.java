/*
 * Wraps search results one level deep: the data key holds an object whose search_result key is the
 * VideoVO list, so callers go through getData and then getSearchResult.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

  @SerializedName("status")
  private String status;

  public SearchData getData() {
    return data;
  }

  @SerializedName("data")
  private SearchData data;

  public String getStatus() {
    return status;
  }

  public void setData(SearchData data) {
    this.data = data;
  }

  public void setStatus(String status) {
    this.status = status;
  }


  /**
   * Being static, it needs no enclosing SearchResponse to be created.
   */
  public static class SearchData {
    public List<VideoVO> getSearchResult() {
      return searchResult;
    }

    @SerializedName("search_result")
    private List<VideoVO> searchResult;
  }
}
