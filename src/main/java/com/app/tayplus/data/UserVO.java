/*
 * Holds one user's profile both as a Gson-parsed JSON object and as a Room row in table User, and
 * implements Serializable so the whole object can be serialized. The local uid key is separate
 * from the server's userId. Private fields are reached through getters and setters, which Room
 * uses to read and fill rows.
 */
package com.app.tayplus.data;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The unique index on userId allows at most one row per server user id; a second insert with the
 * same userId is a constraint conflict, settled by the insert's conflict strategy.
 */
@Entity(tableName = "User", indices = {@Index(value = {"userId"}, unique = true)})
public class UserVO implements Serializable {

    // Room fills this on insert when it is left at 0; without @SerializedName, Gson only sets it
    // from a JSON key literally named uid.
    @PrimaryKey(autoGenerate = true)
    private long uid;

    // Server-side id, an int, kept apart from the long local key.
    @SerializedName("user_id")
    private int userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("user_intro")
    private String userIntro;

    @SerializedName("user_city")
    private String userCity;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("profile_photo")
    private String profilePhoto;

    @SerializedName("cover_photo")
    private String coverPhoto;

    @SerializedName("token")
    private String token;


    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public String getUserName() {
        return userName;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
