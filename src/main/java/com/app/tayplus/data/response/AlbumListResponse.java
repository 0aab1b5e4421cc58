/*
 * Gson model of an album-list reply. It holds a top-level status and creation time, and its 'data'
 * object holds a channel and that channel's albums.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.data.Channel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumListResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Stays null when 'data' is absent, so check it before reading the channel or list.
     */
    @SerializedName("data")
    private ViewAlbumObject viewAlbumObject;

    public String getCreatedDate() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public ViewAlbumObject getViewAlbumObject() {
        return viewAlbumObject;
    }

    public class ViewAlbumObject{

        @SerializedName("channel")
        private Channel channel;

        @SerializedName("album_list")
        private List<AlbumVO> albumList;

        public Channel getChannel() {
            return channel;
        }

        /**
         * Returns the 'album_list' array. It is null if the key is missing and empty if the array
         * is empty.
         */
        public List<AlbumVO> getDataList() {
            return albumList;
        }
    }
}
