/*
 * Gson model of one video as the server sends it, implementing Serializable. Ids and counts parse
 * as ints, while length, dates, release year, type and the id lists stay strings as received. Only
 * the download flag and the comment, like and dislike counts have setters, so just those four
 * values can change after parsing.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoVO implements Serializable {

    @SerializedName("video_id")
    private int videoId;
    @SerializedName("video_title")
    private String videoTitle;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("video_path")
    private String videoPath;
    @SerializedName("description")
    private String videoDesc;
    @SerializedName("video_view")
    private int videoViewCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("length")
    private String length;
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("trailer_path")
    private String trailerPath;
    /**
     * Likes come from the key react_count rather than a like key, while dislikes come from
     * dislike_count.
     */
    @SerializedName("react_count")
    private int likeCount;
    @SerializedName("dislike_count")
    private int unLikeCount;
    /**
     * Starring and genre ids arrive as one string each, not as arrays, so any splitting happens
     * outside this class.
     */
    @SerializedName("starrings_id")
    private String starringsId;
    @SerializedName("genres_id")
    private String genresId;
    @SerializedName("release_year")
    private String releaseYear;
    @SerializedName("thumbnail_path")
    private String thumbnailPath;
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("created_date")
    private String createdDate;
    /**
     * This flag is a string, not a boolean, so callers test it by its text.
     */
    @SerializedName("is_downloading")
    private String isDownloading;
    /**
     * The key is spelled subitle, and Gson matches keys exactly, so respelling it leaves subtitle
     * null unless the server sends the new spelling.
     */
    @SerializedName("subitle")
    private String subtitle;
    /**
     * Nested object parsed by Gson; it is null when the key is absent.
     */
    @SerializedName("recent_data")
    private RecentData recentData;

    public String getIsDownloading() {
        return isDownloading;
    }

    public RecentData getRecentData() {
        return recentData;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Getters with the Vid prefix read fields under other names: for example, getVidGenersId
     * returns genresId and getVidTralierPath returns trailerPath.
     */
    public int getVidCommentCount() {
        return commentCount;
    }

    public String getVidCreatedDate() {
        return createdDate;
    }

    public String getVidCreatedTime() {
        return createdTime;
    }

    public String getVidGenersId() {
        return genresId;
    }

    public String getVidLength() {
        return length;
    }

    public int getVidLikeCount() {
        return likeCount;
    }

    public String getVidReleaseYear() {
        return releaseYear;
    }

    public String getVidStarringId() {
        return starringsId;
    }

    public String getVidThumbnail() {
        return thumbnailPath;
    }

    public String getVidTralierPath() {
        return trailerPath;
    }

    public String getVidType() {
        return videoType;
    }

    public int getVidUnLikeCount() {
        return unLikeCount;
    }

    public int getVidViewCount() {
        return videoViewCount;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setIsDownloading(String isDownloading) {
        this.isDownloading = isDownloading;
    }

    public void setVidCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setVidLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setVidUnLikeCount(int unLikeCount) {
        this.unLikeCount = unLikeCount;
    }
}
