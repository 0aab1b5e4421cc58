/*
 * Loads and updates the user's profile through the same Retrofit API and delivers results to
 * registered listeners. initTayForUApi must run first: it builds the ApiInterface and copies the
 * stored phone number and token, which both requests attach. Each call runs on the IO scheduler
 * and delivers on the main thread. onNext routes by status: "success" goes to the listener for
 * that call, "parking" goes to the parking listener with the stored phone number and the
 * response's created date, and anything else goes to the status listener.
 */
package com.app.tayplus.data.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CustomerProfileEditResponse;
import com.app.tayplus.data.response.CustomerProfileUpdateResponse;
import com.app.tayplus.delegate.TayPlusDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserViewModel extends ViewModel {
    /**
     * Each listener slot is dereferenced without a null check, so the matching setter must run
     * before a result arrives. Setting a slot again replaces the previous listener.
     */
    private TayPlusDelegate.ProfileInfoListener profileInfoListener;
    private TayPlusDelegate.UpdateProfileListener updateProfileListener;
    private TayPlusDelegate.MsisdnStatusListener msisdnStatusListener;
    private TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener;

    private ApiInterface apiInterface;
    /**
     * Copied from the stored user by loadUserFromDatabase. No user id is kept here, so callers
     * pass it to each request.
     */
    private String phoneNo = "", token = "";

    private RequestBody createFormBody(String body) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), body);
    }

    /**
     * Reads the single user record on the calling thread. A null record leaves phoneNo and token
     * unchanged.
     */
    private void loadUserFromDatabase() {
        UserVO userVO = AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().getUser();
        if (userVO != null) {
            phoneNo = userVO.getPhoneNo();
            token = userVO.getToken();
        }
    }

    /**
     * Must be called before loadProfileInfo or updateProfile, which both use apiInterface
     * directly.
     */
    public void initTayForUApi(String base_url) {
        apiInterface = ApiClient.getClient(base_url).create(ApiInterface.class);
        loadUserFromDatabase();
    }

    /**
     * Sends user_id from the argument, with the stored msisdn and token, as multipart/form-data
     * parts. For example, userId 42 sends user_id "42".
     */
    public void loadProfileInfo(int userId) {
        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);

        apiInterface.loadProfileInfo(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerProfileEditResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CustomerProfileEditResponse customerProfileEditResponse) {
                        // A null response produces no callback.
                        if (customerProfileEditResponse != null) {
                            if (customerProfileEditResponse.getStatus().equals("success")) {
                                profileInfoListener.getProfileInfo(customerProfileEditResponse);
                            } else if (customerProfileEditResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(customerProfileEditResponse.getStatus(), phoneNo, customerProfileEditResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(customerProfileEditResponse.getStatus());
                            }
                        }
                    }

                    // onComplete does not follow onError, so the progress bar is hidden only after
                    // a stream that ended without error.
                    @Override
                    public void onComplete() {
                        profileInfoListener.hideProgressbar();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        profileInfoListener.showMessage(throwable.getMessage());
                    }
                });
    }


    /**
     * profile and cover are local file paths. Each image part is built only when its path is
     * non-empty and is otherwise passed as null, so either picture can be sent alone. Text fields
     * go as text/plain, while msisdn and token use the multipart/form-data helper.
     */
    public void updateProfile(int userId, String userName, String profile, String cover, String intro, String city) {
        //Update Profile
        MultipartBody.Part body1 = null;

        if (!TextUtils.isEmpty(profile)) {
            File file1 = new File(profile);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file1);
            // The part is named user_profile and carries the file's own name. The file is read
            // when OkHttp writes the body, not here.
            body1 = MultipartBody.Part.createFormData("user_profile", file1.getName(), requestFile1);
        }

        MultipartBody.Part body2 = null;
        if (!TextUtils.isEmpty(cover)) {
            File file2 = new File(cover);
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), file2);
            // Built the same way as the profile image, but under the field name cover_photo.
            body2 = MultipartBody.Part.createFormData("cover_photo", file2.getName(), requestFile2);
        }
        // This part carries the userId as decimal text and is passed as the first argument to
        // updateProfile.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
        RequestBody username = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody userCity = RequestBody.create(MediaType.parse("text/plain"), city);
        RequestBody userIntro = RequestBody.create(MediaType.parse("text/plain"), intro);
        // Career is always sent as an empty value.
        RequestBody userCareer = RequestBody.create(MediaType.parse("text/plain"), "");

        RequestBody userMsisdn = createFormBody(phoneNo);
        RequestBody userToken = createFormBody(token);

        // The parts are positional and must follow the ApiInterface declaration: user id, name,
        // profile image, cover image, city, intro, career, msisdn, token.
        apiInterface.updateProfile(userIdBody, username, body1, body2, userCity, userIntro, userCareer, userMsisdn, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerProfileUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CustomerProfileUpdateResponse response) {
                        if (response != null) {
                            if (response.getStatus().equals("success")) {
                                updateProfileListener.getUpdateProfile(response);
                            } else if (response.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(response.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the message is shown; the progress-bar call in
                        // onComplete does not run after an error.
                        updateProfileListener.showMessage(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        updateProfileListener.hideProgressbar();
                    }
                });

    }

    /**
     * Each setter replaces the single listener of its kind.
     */
    public void setProfileInfoListener(TayPlusDelegate.ProfileInfoListener profileInfoListener) {
        this.profileInfoListener = profileInfoListener;
    }

    public void setMsisdnParkingStatusListener(TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener) {
        this.msisdnParkingStatusListener = msisdnParkingStatusListener;
    }

    public void setMsisdnStatusListener(TayPlusDelegate.MsisdnStatusListener msisdnStatusListener) {
        this.msisdnStatusListener = msisdnStatusListener;
    }

    public void setUpdateProfileListener(TayPlusDelegate.UpdateProfileListener updateProfileListener) {
        this.updateProfileListener = updateProfileListener;
    }
}
