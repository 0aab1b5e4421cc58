/*
 * Gson model holding only a city name, read from the JSON key name.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
