/*
 * Wraps the app's authentication and subscription endpoints and the local user table, for screens
 * that run login, OTP, password and unsubscribe flows. Each request method calls one ApiInterface
 * endpoint on the RxJava io scheduler and hands the outcome back on the Android main thread to one
 * listener field, which its matching setter fills in beforehand. A screen must therefore call
 * initTayForUApi, register the listeners it needs, and only then start requests; the user-table
 * methods need initialDatabase first. Results go to the listener's result method, failures usually
 * go to showMessage with the exception text, and most methods hide the progress bar when the
 * request completes.
 */
package com.app.tayplus.data.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CheckExistUserResponse;
import com.app.tayplus.data.response.CheckMsisdnResponse;
import com.app.tayplus.data.response.CheckPGMsisdnResponse;
import com.app.tayplus.data.response.CheckPasswordResponse;
import com.app.tayplus.data.response.CheckStatusResponse;
import com.app.tayplus.data.response.CreatePasswordResponse;
import com.app.tayplus.data.response.MSISDNResponse;
import com.app.tayplus.data.response.OTPVerifyResponse;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.response.SendNotiSMSResponse;
import com.app.tayplus.data.response.SubOtpGenerateResponse;
import com.app.tayplus.data.response.SubscribeOTPValidateResponse;
import com.app.tayplus.data.response.UnSubscribeResponse;
import com.app.tayplus.data.response.UnSubscribeTelenorResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.response.VerifyOTPResponse;
import com.app.tayplus.delegate.AuthDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AuthModel extends ViewModel {
    /**
     * Endpoint proxy built by initTayForUApi; it stays null until that call, so every request
     * method depends on initTayForUApi having run first.
     */
    private ApiInterface api;
    /**
     * Set only by initialDatabase; getUser, logoutUser and updateUser dereference it and throw
     * NullPointerException if they are called before that.
     */
    private AppDatabase database;
    /**
     * One listener field per request type. Each request method reports only to its own field, so a
     * screen must set the matching listener before starting that request, or the callback hits a
     * null reference on the main thread.
     */
    private AuthDelegate.MsisdnListener msisdnListener;
    private AuthDelegate.CheckMsisdnListener checkMsisdnListener;
    private AuthDelegate.SubOtpGenerateListener subOtpGenerateListener;
    private AuthDelegate.VerifyOtpListener verifyOtpListener;
    private AuthDelegate.SubscribeOTPValidateListener subscribeOtpValidateListener;
    private AuthDelegate.CheckStatusListener checkStatusListener;
    private AuthDelegate.UnSubscribeListener unSubscribeListener;
    private AuthDelegate.UserInfoListener userInfoListener;
    private AuthDelegate.CheckPGMsisdnListener checkPgMsisdnListener;
    private AuthDelegate.RequestOTPListener requestOtpListener;
    private AuthDelegate.NextVerifyOTPListener nextVerifyOtpListener;
    private AuthDelegate.CreatePasswordListener createPasswordListener;
    private AuthDelegate.CheckPasswordListener checkPasswordListener;
    private AuthDelegate.SendNotiSmsListener sendNotiSmsListener;
    private AuthDelegate.CheckExistUserListener checkExistUserListener;
    private AuthDelegate.UnSubscribeTelenorListener unSubscribeTelenorListener;

    public void checkExistUser(String msisdn){

        // subscribeOn moves the network call onto the io scheduler, and observeOn brings all four
        // callbacks back to the main thread so listeners can touch views directly; every request
        // method in this class uses the same pair.
        api.checkExistUser(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckExistUserResponse>() {

                    // The Disposable is not stored, so nothing here cancels the request; it runs
                    // until the endpoint answers or fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckExistUserResponse response) {
                        // A response reaches getCheckExistUserListener only when it is non-null.
                        if(response != null)
                            checkExistUserListener.getCheckExistUserListener(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls either onError or onComplete, never both, so a failed
                        // request ends here with the exception's message text and does not reach
                        // onComplete.
                        checkExistUserListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has delivered the single response, so the listener
                        // sees the result before the progress bar is hidden.
                        checkExistUserListener.hideProgressbar();
                    }
                });
    }

    public void checkMsisdn(String phoneNo){
        // Sends phoneNo to the checkMsisdn endpoint; the CheckMsisdnResponse goes to
        // checkMsisdnListener.getCheckMsisdn, and the threading and callbacks match
        // checkExistUser.
        api.checkMsisdn(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckMsisdnResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckMsisdnResponse response) {
                       if (response != null)
                           checkMsisdnListener.getCheckMsisdn(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkMsisdnListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        checkMsisdnListener.hideProgressbar();
                    }
                });
    }

    public void checkPGMsisdn(String msisdn){
        // Same pattern as checkMsisdn, but it calls the PG endpoint and reports to
        // checkPgMsisdnListener.
        api.checkPGMsisdn(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPGMsisdnResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPGMsisdnResponse response) {
                        if (response != null)
                            checkPgMsisdnListener.getCheckPGMsisdn(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkPgMsisdnListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        checkPgMsisdnListener.hideProgressbar();
                    }
                });
    }

    public void checkPassword(String phoneNo, String password){

        // Both credentials are forwarded unchanged, phone number first; the result reaches
        // checkPasswordListener.getCheckPasswordListener.
        api.checkPassword(phoneNo, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPasswordResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPasswordResponse response) {
                        if(response != null)
                            checkPasswordListener.getCheckPasswordListener(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkPasswordListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        checkPasswordListener.hideProgressbar();
                    }
                });
    }

    public void checkStatus(String msisdn){
        // Sends msisdn to checkStatus; the result goes to checkStatusListener.getCheckStatus.
        api.checkStatus(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckStatusResponse response) {
                        if (response != null)
                            checkStatusListener.getCheckStatus(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkStatusListener.showMessage(e.getMessage());
                        // Because onError and onComplete are exclusive, this call covers the
                        // failure path, and onComplete below takes no action.
                        checkStatusListener.hideProgressbar();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The argument order must match ApiInterface.createPassword. It takes two password strings,
     * which are easy to swap.
     */
    public void createPassword(String msisdn, String password, String confirmPassword){
        // Both password fields are sent as given; the CreatePasswordResponse goes to
        // createPasswordListener.getCreatePassword.
        api.createPassword(msisdn, password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatePasswordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreatePasswordResponse response) {
                        if (response != null)
                            createPasswordListener.getCreatePassword(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        createPasswordListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        createPasswordListener.hideProgressbar();
                    }
                });
    }

    public void getMsisdn(){
        // The caller supplies no input here; the endpoint gets a fixed argument, and the
        // MSISDNResponse goes to msisdnListener.getMsisdn.
        api.getMsisdn("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MSISDNResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MSISDNResponse response) {
                        if (response != null)
                        msisdnListener.getMsisdn(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        msisdnListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        msisdnListener.hideProgressbar();
                    }
                });
    }

    public UserVO getUser() {
        // A synchronous DAO read on the caller's thread, unlike the request methods;
        // ChannelModel.loadUserFromDatabase shows the null check a caller makes before using the
        // result.
        return database.userDao().getUser();
    }

    public void getUserInfo(String phoneNo){
        // Loads user info for phoneNo and hands a non-null UserInfoResponse to
        // userInfoListener.getUserInfo on the main thread.
        api.loadUserInfo(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        if (response != null)
                            userInfoListener.getUserInfo(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void initTayForUApi(String api_url) {
       // Builds the endpoint proxy for the given base URL. Calling it again swaps the client only
       // for requests started afterwards, since each method reads the api field when it is called.
       api = ApiClient.getClient(api_url).create(ApiInterface.class);
    }

    public void initialDatabase(Context context) {
        // Obtains the app database through AppDatabase.getDatabase for the given context; the
        // three user-table methods read this field.
        database = AppDatabase.getDatabase(context);
    }

    public void logoutUser() {
        // Clears the local user table through deleteAllUser only; no server call is made, and it
        // runs on the caller's thread.
        database.userDao().deleteAllUser();
    }

    public void requestOTP(String phoneNo){
        // Sends phoneNo to requestOTP; the RequestOTPResponse goes to
        // requestOtpListener.getRequestOTP.
        api.requestOTP(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestOTPResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RequestOTPResponse response) {
                        if (response != null)
                            requestOtpListener.getRequestOTP(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestOtpListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        requestOtpListener.hideProgressbar();
                    }
                });
    }

    public void sendNotiSms(String msisdn){

        // Sends msisdn to the notification SMS endpoint; success reaches sendNotiSmsListener
        // without the response body.
        api.sendNotiSms(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendNotiSMSResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SendNotiSMSResponse response) {
                        if(response != null)
                            sendNotiSmsListener.sendNotiSmsListener();
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendNotiSmsListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        sendNotiSmsListener.hideProgressbar();
                    }
                });
    }

    /**
     * Each setter only stores the reference. The callbacks read the field when they run, not a
     * copy taken when the request started, so a request already in flight reports to whichever
     * listener is set at that moment.
     */
    public void setCheckExistUserListener(AuthDelegate.CheckExistUserListener checkExistUserListener) {
        this.checkExistUserListener = checkExistUserListener;
    }

    public void setCheckMsisdnListener(AuthDelegate.CheckMsisdnListener checkMsisdnListener) {
        this.checkMsisdnListener = checkMsisdnListener;
    }

    public void setCheckPGMsisdnListener(AuthDelegate.CheckPGMsisdnListener checkPgMsisdnListener) {
        this.checkPgMsisdnListener = checkPgMsisdnListener;
    }

    public void setCheckPasswordListener(AuthDelegate.CheckPasswordListener checkPasswordListener) {
        this.checkPasswordListener = checkPasswordListener;
    }

    public void setCheckStatusListener(AuthDelegate.CheckStatusListener checkStatusListener) {
        this.checkStatusListener = checkStatusListener;
    }

    public void setCreatePasswordListener(AuthDelegate.CreatePasswordListener createPasswordListener) {
        this.createPasswordListener = createPasswordListener;
    }

    public void setMsisdnListener(AuthDelegate.MsisdnListener msisdnListener) {
        this.msisdnListener = msisdnListener;
    }

    public void setNextVerifyOTPListener(AuthDelegate.NextVerifyOTPListener nextVerifyOtpListener) {
        this.nextVerifyOtpListener = nextVerifyOtpListener;
    }

    public void setRequestOTPListener(AuthDelegate.RequestOTPListener requestOtpListener) {
        this.requestOtpListener = requestOtpListener;
    }

    public void setSendNotiSmsListener(AuthDelegate.SendNotiSmsListener sendNotiSmsListener) {
        this.sendNotiSmsListener = sendNotiSmsListener;
    }

    public void setSubOtpGenerateListener(AuthDelegate.SubOtpGenerateListener subOtpGenerateListener) {
        this.subOtpGenerateListener = subOtpGenerateListener;
    }

    public void setSubscribeOTPValidateListener(AuthDelegate.SubscribeOTPValidateListener subscribeOtpValidateListener) {
        this.subscribeOtpValidateListener = subscribeOtpValidateListener;
    }

    public void setUnSubscribeListener(AuthDelegate.UnSubscribeListener unSubscribeListener) {
        this.unSubscribeListener = unSubscribeListener;
    }

    public void setUnSubscribeTelenorListener(AuthDelegate.UnSubscribeTelenorListener unSubscribeTelenorListener) {
        this.unSubscribeTelenorListener = unSubscribeTelenorListener;
    }

    public void setUserInfoListener(AuthDelegate.UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    public void setVerifyOtpListener(AuthDelegate.VerifyOtpListener verifyOtpListener) {
        this.verifyOtpListener = verifyOtpListener;
    }

    public void subOtpGenerate(String msisdn) {
        // Sends msisdn to subOtpGenerate; the SubOtpGenerateResponse goes to
        // subOtpGenerateListener.getSubOtpGenerate.
        api.subOtpGenerate(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubOtpGenerateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubOtpGenerateResponse response) {
                        if (response != null)
                            subOtpGenerateListener.getSubOtpGenerate(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subOtpGenerateListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        subOtpGenerateListener.hideProgressbar();
                    }
                });
    }

    public void subscribeOTPValidate(String msisdn, String operator, String otp){
        // Forwards msisdn, operator and otp in that order; the result goes to
        // subscribeOtpValidateListener.getSubscribeOTPValidate.
        api.subscribeOtpValidate(msisdn, operator, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubscribeOTPValidateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubscribeOTPValidateResponse response) {
                        if (response != null)
                            subscribeOtpValidateListener.getSubscribeOTPValidate(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeOtpValidateListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        subscribeOtpValidateListener.hideProgressbar();
                    }
                });
    }

    /**
     * The result goes to the listener from setUnSubscribeListener, and hideProgressbar runs when
     * the request ends, whether it succeeds or fails.
     */
    public void unSubscribe(String msisdn){
        api.unSubscribe(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnSubscribeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UnSubscribeResponse response) {
                        if (response != null)
                            unSubscribeListener.getUnSubscribe(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        unSubscribeListener.showMessage(e.getMessage());
                        // Hiding the bar here covers failures, since a failed request never
                        // reaches onComplete.
                        unSubscribeListener.hideProgressbar();
                    }

                    @Override
                    public void onComplete() {
                        unSubscribeListener.hideProgressbar();
                    }
                });
    }

    public void unSubscribeTelenor(String msisdn, String token){
        // Only this method shows progress itself before the request starts; the other request
        // methods leave showing it to the caller.
        unSubscribeTelenorListener.displayProgressDialog();
        // Sends msisdn together with token; the response goes to unSubscribeTelenorListener,
        // failures to its showMessage.
        api.unSubscribeTelenor(msisdn, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnSubscribeTelenorResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UnSubscribeTelenorResponse unSubscribeTelenorResponse) {
                        unSubscribeTelenorListener.getUnSubscribeTelenor(unSubscribeTelenorResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        unSubscribeTelenorListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        unSubscribeTelenorListener.hideProgressbar();
                    }
                });
    }

    public void updateUser(int id, String userName, String profilePhoto, String coverPhoto) {
        // Writes the name and photo values into the row with this id on the caller's thread; all
        // three strings are stored as given.
        database.userDao().updateUser(id, userName, profilePhoto, coverPhoto);
    }

    public void verifyOTP(String msisdn, String otp, String transId){
        // First verifyOTP overload, taking three strings and reporting to verifyOtpListener. Java
        // picks the overload from the argument types, so an int second argument sends a call to
        // the overload below instead.
        api.verifyOTP(msisdn, otp, transId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyOTPResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyOTPResponse response) {
                        if (response != null)
                            verifyOtpListener.getVerifyOtp(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        verifyOtpListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        verifyOtpListener.hideProgressbar();
                    }
                });
    }

    public void verifyOTP(String pg_msisdn, int requestId, String newPhone, String code){
        // Second overload: it sends pg_msisdn, requestId, newPhone and code, and reports to
        // nextVerifyOtpListener.
        api.verifyOTP(pg_msisdn, requestId, newPhone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OTPVerifyResponse>() {
                    public void onSubscribe(Disposable d) {

                    }

                    public void onNext(OTPVerifyResponse otpVerifyResponse) {
                        if (otpVerifyResponse != null) {
                            // Only a true status in the data object counts as success. Example:
                            // isStatus() returns false, so getVerifyOTP is skipped and showMessage
                            // receives "Wrong Otp code"; the return keeps both calls from running
                            // for a true status.
                            if (otpVerifyResponse.getOtpVerifyDataObj().isStatus()) {
                                nextVerifyOtpListener.getVerifyOTP(otpVerifyResponse);
                                return;
                            }
                            nextVerifyOtpListener.showMessage("Wrong Otp code");
                        }
                    }

                    public void onError(Throwable e) {
                        nextVerifyOtpListener.showMessage(e.getMessage());
                    }

                    public void onComplete() {
                        // Runs after either branch of onNext, so the progress bar is hidden both
                        // for an accepted code and for a rejected one.
                        nextVerifyOtpListener.hideProgressbar();
                    }
                });
    }
}
