/*
 * Loads the album list and the videos of one album for the stored user. initTayForUApi builds the
 * endpoint proxy and copies the stored user's id, phone number and token into fields, and each
 * request sends these as multipart text parts along with its paging values. Every response is
 * routed by its status string: success goes to the content listener, parking goes to the parking
 * listener, and anything else goes to the status listener, so all three relevant listeners must be
 * set before a request.
 */
package com.app.tayplus.data.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.AlbumListResponse;
import com.app.tayplus.data.response.AlbumVideoResponse;
import com.app.tayplus.delegate.TayPlusDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChannelModel extends ViewModel {
    private ApiInterface api;
    private TayPlusDelegate.ChannelListener channelListener;
    private TayPlusDelegate.AlbumVideoListener albumVideoListener;
    private TayPlusDelegate.MsisdnStatusListener msisdnStatusListener;
    private TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener;
    /**
     * These defaults stay in place when no user row exists. loadUserFromDatabase alone fills them,
     * so requests carry the values read at the last initTayForUApi call.
     */
    private int userId = 0;
    private String msisdn = "";
    private String token = "";


    private RequestBody createRequestBody(String text) {
        // Wraps one value as a text body typed multipart/form-data; for example, paginate 2
        // becomes the body "2".
        return RequestBody.create(MediaType.parse("multipart/form-data"), text);
    }

    private void loadUserFromDatabase() {
        // Takes the application context from TayPlusApp, so callers pass no Context; the DAO read
        // runs on the caller's thread.
        Context context = TayPlusApp.getContext();
        AppDatabase database = AppDatabase.getDatabase(context);
        UserVO vo = database.userDao().getUser();
        // With no stored user, the fields keep their earlier values and later requests still go
        // out with them.
        if (vo == null)
            return;
        userId = vo.getUserId();
        msisdn = vo.getPhoneNo();
        token = vo.getToken();
    }

    public void initTayForUApi(String api_url) {
        this.api = ApiClient.getClient(api_url).create(ApiInterface.class);
        // Runs after the client is built, so a request made right after init already carries the
        // stored user's id, phone number and token.
        loadUserFromDatabase();
    }

    public void loadAlbum(int paginate) {
        RequestBody r_paginate = createRequestBody(String.valueOf(paginate));
        RequestBody r_user_id = createRequestBody(String.valueOf(userId));
        RequestBody r_msisdn = createRequestBody(msisdn);
        RequestBody r_token = createRequestBody(token);

        // The keys are the part names sent to the server, and each value is a separate
        // RequestBody.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("paginate", r_paginate);
        map.put("user_id", r_user_id);
        map.put("msisdn", r_msisdn);
        map.put("token", r_token);

        api.loadAlbum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(AlbumListResponse response) {
                        if (response == null)
                            return;
                        // Example: a status of "parking" calls getMsisdnParking with that string,
                        // the msisdn field (not a value from the response) and the response's
                        // created date; any status other than success or parking goes to
                        // statusAction unchanged.
                        if (response.getStatus().equals("success")){
                            channelListener.getAlbum(response);
                        } else if (response.getStatus().equals("parking")){
                            msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), msisdn, response.getCreatedDate());
                        } else {
                            msisdnStatusListener.statusAction(response.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to channelListener even though the parking and status
                        // listeners handle the non-success statuses.
                        channelListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Same fields and status routing as loadAlbum, plus album_id. This method also hides the
     * progress bar when a request ends, whether it succeeds or fails.
     */
    public void loadAlbumVideo(int albumId, int paginate) {
        RequestBody r_albumId = createRequestBody(String.valueOf(albumId));
        RequestBody r_paginate = createRequestBody(String.valueOf(paginate));
        RequestBody r_user_id = createRequestBody(String.valueOf(userId));
        RequestBody r_msisdn = createRequestBody(msisdn);
        RequestBody r_token = createRequestBody(token);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("album_id", r_albumId);
        map.put("paginate", r_paginate);
        map.put("user_id", r_user_id);
        map.put("msisdn", r_msisdn);
        map.put("token", r_token);

        api.loadAlbumVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumVideoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlbumVideoResponse response) {
                        if (response == null)
                            return;

                        // Routing matches loadAlbum, but success goes to
                        // albumVideoListener.getAlbumVideo.
                        if (response.getStatus().equals("success")){
                            albumVideoListener.getAlbumVideo(response);
                        } else if (response.getStatus().equals("parking")){
                            msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), msisdn, response.getCreatedDate());
                        } else {
                            msisdnStatusListener.statusAction(response.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        albumVideoListener.showMessage(e.getMessage());
                        albumVideoListener.hideProgressbar();
                    }

                    @Override
                    public void onComplete() {
                        albumVideoListener.hideProgressbar();
                    }
                });
    }

    /**
     * Like the other setters, this stores the reference, which the callbacks read when they run.
     */
    public void setAlbumVideoListener(TayPlusDelegate.AlbumVideoListener albumVideoListener) {
        this.albumVideoListener = albumVideoListener;
    }

    public void setChannelListener(TayPlusDelegate.ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void setMsisdnParkingStatusListener(TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener) {
        this.msisdnParkingStatusListener = msisdnParkingStatusListener;
    }

    public void setMsisdnStatusListener(TayPlusDelegate.MsisdnStatusListener msisdnStatusListener) {
        this.msisdnStatusListener = msisdnStatusListener;
    }
}
