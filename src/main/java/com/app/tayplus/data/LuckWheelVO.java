/*
 * Read-only Gson model for an entry with id, price, bg_color, description, status and message
 * values from JSON.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class LuckWheelVO {
    @SerializedName("id")
    private int id;

    @SerializedName("price")
    private String price;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int icon;

    public String getBgColor() {
        return bgColor;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
