/*
 * Read-only Gson model pairing a genre's int id with its name, both read from JSON.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
