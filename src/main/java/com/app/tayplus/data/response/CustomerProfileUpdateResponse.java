/*
 * Gson model of a profile-update reply. Its 'data' key holds the updated user record directly as a
 * UserVO, beside status and creation time.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.UserVO;
import com.google.gson.annotations.SerializedName;

public class CustomerProfileUpdateResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("data")
    private UserVO data;

    public String getCreatedDate() {
        return createdAt;
    }

    public UserVO getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
