package com.app.tayplus.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "DownloadVideo",indices = @Index(name = "index_video_id",value = "videoId"))
public class DownloadVideoObj implements Serializable {
    /**
     * With autoGenerate, an id of 0 on insert counts as unset, so Room assigns a new row id, which
     * the insert call can return.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @SerializedName("userId")
    private int  userId;

    @ColumnInfo
    @SerializedName("videoId")
    private int videoId;

    @SerializedName("videoTitle")
    private String videoTitle;

    @SerializedName("videoImage")
    private String videoImage;

    @SerializedName("episopeDownloadCode")
    private int episopeDownloadCode;

    @SerializedName("completeStatus")
    private String completeStatus;

    @SerializedName("contentUrl")
    private String contentUrl;

    @SerializedName("contentSize")
    private String contentSize;

    public String getCompleteStatus() {
        return completeStatus;
    }

    public String getContentSize() {
        return contentSize;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getEpisopeDownloadCode() {
        return episopeDownloadCode;
    }

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void setContentSize(String contentSize) {
        this.contentSize = contentSize;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setEpisopeDownloadCode(int episopeDownloadCode) {
        this.episopeDownloadCode = episopeDownloadCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
