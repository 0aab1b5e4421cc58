/*
 * Wraps a video detail reply: status, message and creation text at the top, and a data object
 * gathering the detail VideoVO, the first episode, reaction, save and dislike flags, a review,
 * seasons, genres, cast, related videos and albums, playlist items, a share URL and recent data.
 * Callers read the object through getData and then its getters; only the react and saved flags
 * have setters, so those two can change after parsing while the rest stay as parsed.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.data.CastVO;
import com.app.tayplus.data.GenerVO;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.SeasonVO;
import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {

  public VideoDataBeen getData() {
    return data;
  }

  public void setData(VideoDataBeen data) {
    this.data = data;
  }

  @SerializedName("status")
  private String status;

  public String getMessage() {
    return message;
  }

  @SerializedName("message")
  private String message;

  public String getCreatedDate() {
    return createdDate;
  }

  @SerializedName("data")
  private VideoDataBeen data;

  public String getStatus() {
    return status;
  }

  @SerializedName("created_at")
  private String createdDate;

  /**
   * Being static, it can be created without an enclosing VideoResponse.
   */
  public static class VideoDataBeen {
    /**
     * movie_detail and episode_one both parse as VideoVO; either one is null when its key is
     * missing from the reply.
     */
    @SerializedName("movie_detail")
    private VideoVO vidDetail;

    @SerializedName("episode_one")
    private VideoVO seriesEpisodeOne;

    /**
     * The three boolean flags default to false when their keys are absent, so false also stands
     * for a reply that left them out.
     */
    @SerializedName("is_react")
    private boolean react;

    public boolean isReact() {
      return react;
    }

    public void setReact(boolean react) {
      this.react = react;
    }

    public boolean isSaved() {
      return saved;
    }

    public void setSaved(boolean saved) {
      this.saved = saved;
    }

    @SerializedName("is_save")
    private boolean saved;

    @SerializedName("review")
    private ReviewVO review;

    @SerializedName("seasons")
    private List<SeasonVO> seasons;

    /**
     * The genre key fills GenerVO items here, a separate type from the Genre used by the
     * genre-list reply.
     */
    @SerializedName("genre")
    private List<GenerVO> genreList;

    @SerializedName("starring")
    private List<CastVO> starringList;

    @SerializedName("related_videos")
    private List<VideoVO> relatedVideos;

    @SerializedName("related_albums")
    private List<AlbumVO> relatedAlbums;

    /**
     * Gson matches this key character for character, so playlistVideos is filled only when the
     * reply uses exactly this spelling.
     */
    @SerializedName("playlist_vidoes")
    private List<VideoVO> playlistVideos;

    @SerializedName("share_url")
    private String shareUrl;

    public List<GenerVO> getGenreList() {
      return genreList;
    }

    public List<VideoVO> getPlaylistVideos() {
      return playlistVideos;
    }

    /**
     * recent_data is one RecentData object, not a list.
     */
    public RecentData getRecentData() {
      return recentData;
    }

    @SerializedName("recent_data")
    private RecentData recentData;

    public List<AlbumVO> getRelatedAlbums() {
      return relatedAlbums;
    }

    public List<VideoVO> getRelatedVideos() {
      return relatedVideos;
    }

    public ReviewVO getReview() {
      return review;
    }

    public List<SeasonVO> getSeasons() {
      return seasons;
    }

    public VideoVO getSeriesEpisodeOne() {
      return seriesEpisodeOne;
    }

    public String getShareUrl() {
      return shareUrl;
    }

    public List<CastVO> getStarringList() {
      return starringList;
    }

    public VideoVO getVidDetail() {
      return vidDetail;
    }

    public boolean isDislike() {
      return dislike;
    }

    @SerializedName("is_dislike")
    private boolean dislike;
  }
}
