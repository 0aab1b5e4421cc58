/*
 * Gson model for one album record, with each field filled from the JSON key in its
 * @SerializedName. It has getters only, and a field stays at its Java default when its key is
 * absent from the JSON.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class AlbumVO {
    /**
     * album_id is an int, so a missing or null key reads back as 0 rather than null.
     */
    @SerializedName("album_id")
    private int albumId;

    @SerializedName("album_name")
    private String albumName;

    @SerializedName("album_image")
    private String albumImage;

    @SerializedName("album_poster")
    private String albumPoster;

    @SerializedName("album_type")
    private String albumType;


    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPoster() {
        return albumPoster;
    }

    public String getAlbumType() {
        return albumType;
    }
}
