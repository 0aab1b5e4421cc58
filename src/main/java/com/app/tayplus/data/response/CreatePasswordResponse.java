/*
 * Gson model of a password-creation reply. It has an outer status and, under 'data', the user's
 * id, token, phone number, an inner status, name and photos.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CreatePasswordResponse {

    @SerializedName("status")
    private String status;

    /**
     * Null when 'data' is missing, so check it before reading the token or user id.
     */
    @SerializedName("data")
    private CreatePasswordData createPasswordData;

    public CreatePasswordData getCreatePasswordData() {
        return createPasswordData;
    }

    public String getStatus() {
        return status;
    }

    public class CreatePasswordData{

        /**
         * Primitive int, so an absent 'user_id' becomes 0.
         */
        @SerializedName("user_id")
        private int userId;

        @SerializedName("token")
        private String token;

        @SerializedName("msisdn")
        private String msisdn;

        /**
         * Inner status, distinct from the outer 'status' at the top level.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("user_name")
        private String userName;

        @SerializedName("user_profile_photo")
        private String userProfilePhoto;

        @SerializedName("user_cover_photo")
        private String userCoverPhoto;

        public String getMsisdn() {
            return msisdn;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getUserCoverPhoto() {
            return userCoverPhoto;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePhoto() {
            return userProfilePhoto;
        }
    }
}
