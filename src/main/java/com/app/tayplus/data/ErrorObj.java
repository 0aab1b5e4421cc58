/*
 * Read-only Gson model for an error payload. Only error_code uses snake case, while errorDesc,
 * transId and cgId map to camel-case keys, so each name must match the JSON exactly or the field
 * stays null.
 */
package com.app.tayplus.data;

import com.google.gson.annotations.SerializedName;

public class ErrorObj {
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("errorDesc")
    private String errorDesc;
    @SerializedName("transId")
    private String transId;
    @SerializedName("cgId")
    private String cgId;

    public String getCgId() {
        return cgId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getTransId() {
        return transId;
    }
}
