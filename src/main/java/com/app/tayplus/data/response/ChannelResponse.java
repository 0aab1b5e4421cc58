/*
 * Gson model of a channel reply: a status plus a 'data' object carrying the channel and its
 * videos.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.Channel;
import com.app.tayplus.data.VideoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelResponse {

    @SerializedName("status")
    private String status;

    /**
     * Stays null when 'data' is missing, so check it before reading the channel or list.
     */
    @SerializedName("data")
    private ChannelResponseObject channelResponseObject;

    public ChannelResponseObject getChannelResponseObject() {
        return channelResponseObject;
    }

    public String getStatus() {
        return status;
    }

    public class ChannelResponseObject{

        @SerializedName("channel")
        private Channel channel;

        @SerializedName("channel_movie_list")
        private List<VideoVO> movieList;

        public Channel getChannel() {
            return channel;
        }

        /**
         * Returns 'channel_movie_list'; null if the key is absent.
         */
        public List<VideoVO> getDataList() {
            return movieList;
        }
    }
}
