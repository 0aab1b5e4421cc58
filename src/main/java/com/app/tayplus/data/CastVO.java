/*
 * Serializable Gson model for a cast member, holding a name and an image URL read from the JSON
 * keys name and image_url.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CastVO implements Serializable {
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters allow an instance to be built or changed by hand instead of coming only from
     * JSON.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
