/*
 * Gson model of a password check reply. It has a top-level status and, under 'data', the check
 * result plus the user's token, name, photos, id and phone number.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckPasswordResponse {

    @SerializedName("status")
    private String status;

    /**
     * Null when 'data' is missing; every field below is reached through it.
     */
    @SerializedName("data")
    private CheckPasswordData data;

    public CheckPasswordData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public class CheckPasswordData{

        /**
         * The check result string, separate from the outer status.
         */
        @SerializedName("pass_status")
        private String passStatus;

        @SerializedName("token")
        private String token;

        @SerializedName("user_name")
        private String userName;

        @SerializedName("user_profile_photo")
        private String profilePhoto;

        @SerializedName("user_cover_photo")
        private String coverPhoto;

        /**
         * Primitive int, so an absent 'user_id' reads as 0. That cannot be told apart from a real
         * id of 0.
         */
        @SerializedName("user_id")
        private int userId;

        @SerializedName("msisdn")
        private String msisdn;

        public String getCoverPhoto() {
            return coverPhoto;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getPassStatus() {
            return passStatus;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
