/*
 * Gson model of a profile-edit reply: status, creation time, and a 'data' object with the user
 * record and a list of cities.
 */
package com.app.tayplus.data.response;

import com.app.tayplus.data.City;
import com.app.tayplus.data.UserVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerProfileEditResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("data")
    private ProfileEditObject profileEditObject;

    public String getCreatedDate() {
        return createdAt;
    }

    public ProfileEditObject getProfileEditObject() {
        return profileEditObject;
    }

    public String getStatus() {
        return status;
    }

    public class ProfileEditObject{

        /**
         * Filled from 'user_info'; null if that key is absent.
         */
        @SerializedName("user_info")
        private UserVO user;

        /**
         * Filled from 'city_data'. It is null if the key is missing and empty if the array is sent
         * empty.
         */
        @SerializedName("city_data")
        private List<City> cityList;

        public List<City> getCityList() {
            return cityList;
        }

        public UserVO getUser() {
            return user;
        }
    }
}
