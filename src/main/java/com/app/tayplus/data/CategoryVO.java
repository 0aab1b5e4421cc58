/*
 * Gson model for one category: its id, type, status and name, plus the VideoVO items parsed from
 * the video_info array.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryVO {
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String categoryType;

    @SerializedName("status")
    private String status;

    @SerializedName("name")
    private String name;

    /**
     * Stays null, not an empty list, when the JSON has no video_info key, so code iterating it has
     * to handle null.
     */
    @SerializedName("video_info")
    private List<VideoVO> dataList;

    public String getCategoryType() {
        return categoryType;
    }

    public List<VideoVO> getDataList() {
        return dataList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
