/*
 * Read-only Gson model for a channel's name and its banner and profile photo strings, taken from
 * channel_name, banner_photo and profile_photo.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("banner_photo")
    private String bannerPhoto;

    @SerializedName("profile_photo")
    private String profilePhoto;

    public String getBannerPhoto() {
        return bannerPhoto;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
