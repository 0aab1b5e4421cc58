/*
 * Maps a user profile reply with no status wrapper: user_id as an int, and the name, profile and
 * cover photo strings, token and msisdn, all at the top level.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

  /**
   * A missing user_id leaves 0 rather than null.
   */
  @SerializedName("user_id")
  private int userId;

  @SerializedName("user_name")
  private String userName;

  @SerializedName("user_profile_photo")
  private String userProfilePhoto;

  @SerializedName("user_cover_photo")
  private String userCoverPhoto;

  @SerializedName("token")
  private String token;

  @SerializedName("msisdn")
  private String msisdn;

  public String getMsisdn() {
    return msisdn;
  }

  public String getToken() {
    return token;
  }

  public String getUserCoverPhoto() {
    return userCoverPhoto;
  }

  public int getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserProfilePhoto() {
    return userProfilePhoto;
  }
}
