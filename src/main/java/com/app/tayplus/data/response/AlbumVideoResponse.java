/*
 * Gson model of an album's video list: status and creation time at the top level, and the videos
 * under data.album_movie_list.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumVideoResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("data")
    private AlbumVideoView albumVideoView;

    public AlbumVideoView getAlbumVideoView() {
        return albumVideoView;
    }

    public String getCreatedDate() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public class AlbumVideoView{

        @SerializedName("album_movie_list")
        private List<VideoVO> movieList;

        /**
         * Null when 'album_movie_list' is absent, and an empty list when it is sent as an empty
         * array.
         */
        public List<VideoVO> getDataList() {
            return movieList;
        }
    }
}
