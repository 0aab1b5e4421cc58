/*
 * Maps a reply holding a status string and a data object with video_id, type, social_media,
 * created_by, the two timestamps and a numeric id. Both levels have setters, so code may build or
 * change an instance by hand instead of only reading what Gson produced.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareResponse {

  public DataBean getData() {
    return data;
  }

  /**
   * Replacing data swaps the whole nested object; fields of the old one are not merged into the
   * new one.
   */
  public void setData(DataBean data) {
    this.data = data;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @SerializedName("status")
  private String status;

  @SerializedName("data")
  private DataBean data;

  /**
   * Timestamps stay as the server's text; nothing here parses them into dates.
   */
  public static class DataBean {
    @SerializedName("video_id")
    private String videoId;

    @SerializedName("type")
    private String type;

    @SerializedName("social_media")
    private String socialMedia;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Only id is numeric, so a reply missing it gives 0 rather than null, unlike the string
     * fields.
     */
    @SerializedName("id")
    private int id;

    public String getCreatedAt() {
      return createdAt;
    }

    public String getCreatedBy() {
      return createdBy;
    }

    public int getId() {
      return id;
    }

    public String getSocialMedia() {
      return socialMedia;
    }

    public String getType() {
      return type;
    }

    public String getUpdatedAt() {
      return updatedAt;
    }

    public String getVideoId() {
      return videoId;
    }

    public void setCreatedAt(String createdAt) {
      this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
      this.createdBy = createdBy;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setSocialMedia(String socialMedia) {
      this.socialMedia = socialMedia;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
      this.updatedAt = updatedAt;
    }

    public void setVideoId(String videoId) {
      this.videoId = videoId;
    }
  }
}
