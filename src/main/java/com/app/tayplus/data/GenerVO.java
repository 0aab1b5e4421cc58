/*
 * Gson model with one mutable name field, read from the JSON key name.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class GenerVO  {
   @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
