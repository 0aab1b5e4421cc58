/*
 * Gson model that carries two status strings, one at the top level and one nested under 'data'.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckExistUserResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private CheckExistUserObj checkExistUserObj;

    public CheckExistUserObj getCheckExistUserObj() {
        return checkExistUserObj;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Both keys are named 'status' but sit at different levels. This inner one is read only
     * through getCheckExistUserObj.
     */
    public class CheckExistUserObj{

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
