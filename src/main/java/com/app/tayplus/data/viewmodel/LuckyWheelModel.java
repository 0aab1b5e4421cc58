/*
 * Sends the lucky-wheel network requests: loading spin data, the winner list and notification
 * pages, saving a spin result, claiming prizes one at a time or in a batch, and clearing expired
 * entries. Each public request method wraps the cached user id, phone number and token, plus its
 * own arguments, as text form parts in a map. It then calls the API interface, runs the call on
 * the io scheduler and delivers the result on the Android main thread. Responses are routed by
 * their status string: "success" goes to that request's own listener, "parking" goes to the
 * parking listener, and any other status goes to the shared status listener. initTayPlusApi must
 * run before any request, because it creates the API interface and loads the stored user;
 * listeners must be set before the responses that use them arrive.
 */
package com.app.tayplus.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.ClearExpireResponse;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.data.response.SpinDataResponse;
import com.app.tayplus.data.response.SpinWinnerListResponse;
import com.app.tayplus.data.response.SpinWinnerResponse;
import com.app.tayplus.data.response.UserClaimResponse;
import com.app.tayplus.delegate.LuckyWheelDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LuckyWheelModel extends ViewModel {

    /**
     * Stays null until initTayPlusApi builds it from a base URL, and every request method calls
     * through it.
     */
    private ApiInterface apiInterface;
    /**
     * Each of these receivers is read inside the response callbacks at delivery time, so a setter
     * called after a request starts still receives that request's result.
     */
    private LuckyWheelDelegate luckyWheelDelegate;
    private LuckyWheelDelegate.WinnerListListener winnerListListener;
    private TayPlusDelegate.MsisdnStatusListener msisdnStatusListener;
    private LuckyWheelDelegate.SuccessfullyClaimListener successfullyClaimListener;
    private LuckyWheelDelegate.LDNotiListener ldNotiListener;
    private TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener;
    private LuckyWheelDelegate.ClearExpireListener clearExpireListener;
    /**
     * These defaults (0 and empty strings) remain in place if no stored user is found, and every
     * request then sends them as its identity fields.
     */
    private int userId = 0;
    private String phoneNo = "", token = "";

    /**
     * Every field, numbers included, travels as a text part with the multipart/form-data media
     * type; for example, user id 42 becomes the body "42" under its map key.
     */
    private RequestBody toMultipartBody(String valuse) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), valuse);
    }

    /**
     * Reads the user row through the database's user DAO on the calling thread, and only replaces
     * the cached fields when a row exists, so earlier values survive a null result.
     */
    private void loadUser() {
        UserVO user = AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().getUser();
        if (user != null) {
            userId = user.getUserId();
            phoneNo = user.getPhoneNo();
            token = user.getToken();
        }
    }

    /**
     * Unlike the other requests, this one sends no user_id part; the claim ids go to the API as a
     * separate list argument next to the msisdn and token parts.
     */
    public void allClaimUser(List<Integer> ids){
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);

        // subscribeOn moves the network call to the io scheduler, and observeOn brings onNext and
        // onError back to the main thread so listeners can update views directly.
        apiInterface.getAllClaimUser(params, ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserClaimResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserClaimResponse response) {
                if (response != null){
                    // "success" is checked first; the next branch catches "parking", and every
                    // remaining status, such as an expired session string, falls through to
                    // statusAction.
                    if(response.getStatus().equals("success")){
                        successfullyClaimListener.getSuccessfullyClaim(response);
                    }else if(response.getStatus().equals("parking")){
                        // The phone number passed on comes from the cached user, not from the
                        // response; only the status and created date are taken from the server
                        // reply.
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message is shown before the progress bar is hidden, so the listener
                // sees the failure text while its loading state is still active.
                successfullyClaimListener.showMessage(e.getMessage());
                successfullyClaimListener.hideProgressbar();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * The entry id is sent as text under "id" with the msisdn and token; a success reply goes to
     * the clear-expire listener.
     */
    public void clearExpireData(int id){

        RequestBody rId = toMultipartBody(String.valueOf(id));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("id", rId);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);

        apiInterface.getClearExpire(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ClearExpireResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ClearExpireResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        clearExpireListener.getClearExpire(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport failure the clear-expire listener gets the exception message and
                // is told to hide its progress bar, mirroring the claim error path.
                clearExpireListener.showMessage(e.getMessage());
                clearExpireListener.hideProgressbar();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calling this again rebuilds the interface for the given URL and reloads the user, which
     * refreshes the cached id, phone number and token from the database.
     */
    public void initTayPlusApi(String baseURL){
        apiInterface = ApiClient.getClient(baseURL).create(ApiInterface.class);
        loadUser();
    }

    /**
     * The page number is sent unchanged as text, for example 2 becomes "2", together with the user
     * id, msisdn and token.
     */
    public void loadNoti(int paginate){
        RequestBody rUserid = toMultipartBody(String.valueOf(userId));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        RequestBody rPaginate = toMultipartBody(String.valueOf(paginate));

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", rUserid);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);
        params.put("paginate", rPaginate);
        apiInterface.getLuckDrawNotiList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LuckDrawNotiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LuckDrawNotiResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        // Only a "success" reply reaches the notification listener; the parking
                        // and other-status branches use the shared listeners, as in every request
                        // here.
                        ldNotiListener.getLDNoti(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * A success is delivered to the lucky wheel delegate's getSpinData, and a failed request as a
     * null response, which the delegate takes as a failed load.
     */
    public void loadSpinData(){
        RequestBody rUserid = toMultipartBody(String.valueOf(userId));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", rUserid);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);
        // This request uses the same three identity parts as the winner list; a "success" reply is
        // handed to the lucky wheel delegate.
        apiInterface.loadSpinData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpinDataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SpinDataResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        luckyWheelDelegate.getSpinData(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                luckyWheelDelegate.getSpinData(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the winners for the wheel screen with only the identity parts, and passes a
     * "success" reply to the winner list listener.
     */
    public void loadWinnerList(){
        RequestBody rUserid = toMultipartBody(String.valueOf(userId));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", rUserid);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);
        apiInterface.loadWinnerList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpinWinnerListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SpinWinnerListResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        // The winner list listener is separate from the lucky wheel delegate, so a
                        // screen can receive winner lists without handling spin data.
                        winnerListListener.getWinnerList(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Records a spin outcome: the price string is sent as given and the status integer as its
     * decimal text (status 1 becomes "1"), along with the user identity parts.
     */
    public void saveWinner(String price, int status){
        RequestBody rUserid = toMultipartBody(String.valueOf(userId));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);
        RequestBody rPrice = toMultipartBody(price);
        RequestBody rStatus = toMultipartBody(String.valueOf(status));

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", rUserid);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);
        params.put("price", rPrice);
        params.put("status", rStatus);

        apiInterface.saveSpinWinner(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpinWinnerResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SpinWinnerResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        // A saved result comes back to the same delegate that received the spin
                        // data, through getSpinWinner.
                        luckyWheelDelegate.getSpinWinner(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure this path only shows the exception message; unlike the claim
                // requests, it sends no progress-bar callback.
                luckyWheelDelegate.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Claims a single entry by id under the "id" key; its replies and errors go through the same
     * listeners as allClaimUser.
     */
    public void userClaim(int claimId){
        RequestBody rId = toMultipartBody(String.valueOf(claimId));
        RequestBody rMsisdn = toMultipartBody(phoneNo);
        RequestBody rToken = toMultipartBody(token);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("id", rId);
        params.put("msisdn", rMsisdn);
        params.put("token", rToken);

        apiInterface.getUserClaim(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserClaimResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserClaimResponse response) {
                if (response != null){
                    if(response.getStatus().equals("success")){
                        // Both claim paths share this listener, so a single-claim success and a
                        // batch-claim success reach the same getSuccessfullyClaim callback.
                        successfullyClaimListener.getSuccessfullyClaim(response);
                    }else if(response.getStatus().equals("parking")){
                        msisdnParkingStatusListener.getMsisdnParking(response.getStatus(), phoneNo, response.getCreatedDate());
                    }else
                        msisdnStatusListener.statusAction(response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                successfullyClaimListener.showMessage(e.getMessage());
                successfullyClaimListener.hideProgressbar();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Each setter replaces the previous receiver; a later call wins for any response delivered
     * after it.
     */
    public void setLuckyWheelDelegate(LuckyWheelDelegate luckyWheelDelegate) {
        this.luckyWheelDelegate = luckyWheelDelegate;
    }

    public void setWinnerListListener(LuckyWheelDelegate.WinnerListListener winnerListListener) {
        this.winnerListListener = winnerListListener;
    }

    /**
     * The status listener is shared by every request and receives any status that is neither
     * "success" nor "parking".
     */
    public void setMsisdnStatusListener(TayPlusDelegate.MsisdnStatusListener msisdnStatusListener) {
        this.msisdnStatusListener = msisdnStatusListener;
    }

    public void setSuccessfullyClaimListener(LuckyWheelDelegate.SuccessfullyClaimListener successfullyClaimListener) {
        this.successfullyClaimListener = successfullyClaimListener;
    }

    public void setLdNotiListener(LuckyWheelDelegate.LDNotiListener ldNotiListener) {
        this.ldNotiListener = ldNotiListener;
    }

    /**
     * The parking listener is shared by every request and receives the status, the cached phone
     * number and the reply's created date.
     */
    public void setMsisdnParkingStatusListener(TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener) {
        this.msisdnParkingStatusListener = msisdnParkingStatusListener;
    }

    public void setClearExpireListener(LuckyWheelDelegate.ClearExpireListener clearExpireListener) {
        this.clearExpireListener = clearExpireListener;
    }
}
