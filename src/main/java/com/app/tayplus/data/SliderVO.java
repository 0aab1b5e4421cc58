/*
 * Gson-mapped home slider entry: the JSON keys mobile_image, id and url_link fill three fields
 * read through getters, and only the image has a setter.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class SliderVO {
    @SerializedName("mobile_image")
    private String image;
    @SerializedName("id")
    private int sliderId;
    @SerializedName("url_link")
    private String urlLink;

    public int getId() {
        return sliderId;
    }

    public String getImage() {
        return image;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
