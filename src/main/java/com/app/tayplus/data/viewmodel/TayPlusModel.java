/*
 * Fetches catalogue, library, search, feedback and CDN data from a Retrofit API and hands each
 * result to a registered listener. initTayPlusApi must run first: it builds the ApiInterface for a
 * base URL and copies the stored user's id, phone number and token into fields that several
 * request builders then send as form parts. Each load method runs its call on the RxJava IO
 * scheduler and delivers callbacks on the Android main thread. In five of the loaders onNext
 * routes by response status: "success" goes to that screen's listener, "parking" goes to the
 * parking listener and any other status goes to the status listener.
 */
package com.app.tayplus.data.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CDNResponse;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.response.GenreResponse;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.response.LibraryResponse;
import com.app.tayplus.data.response.MovieByCustomResponse;
import com.app.tayplus.data.response.MovieByGenreResponse;
import com.app.tayplus.data.response.RecentListResponse;
import com.app.tayplus.data.response.SearchResponse;
import com.app.tayplus.data.response.SliderResponse;
import com.app.tayplus.delegate.CdnDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TayPlusModel extends ViewModel {

    /**
     * These hold the stored user's id, phone number and token, copied once by
     * loadUserFromDatabase. They keep these defaults if no user row exists. Later changes to the
     * stored user are not seen until initTayPlusApi runs again.
     */
    private int userId = 0;
    private String phoneNo = "", token = "";

    /**
     * There is one slot per listener kind. Each is dereferenced without a null check in its
     * callbacks, so the matching setter has to run before that request's result arrives.
     */
    private TayPlusDelegate tayPlusDelegate;
    private TayPlusVideoDelegate.CommonDataDelegate commonDataDelegate;
    private CdnDelegate cdnDelegate;
    private TayPlusDelegate.GenreListener genreListener;
    private TayPlusDelegate.LibraryListener libraryListener;
    private TayPlusDelegate.MovieByCustomListener movieByCustomListener;
    private TayPlusDelegate.MovieByGenreListener movieByGenreListener;
    private TayPlusDelegate.RecentListener recentListener;
    private TayPlusDelegate.TayPlusSearchListener searchListener;
    private TayPlusDelegate.MsisdnStatusListener msisdnStatusListener;
    private TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener;
    /**
     * Null until initTayPlusApi runs; every load method calls it directly.
     */
    private ApiInterface apiInterface;

    /**
     * Wraps a text value as a multipart/form-data request body, the form used for every map entry
     * the status-checked loaders send. For example, userId 42 becomes a part whose text is "42".
     */
    private RequestBody createFormBody(String body) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), body);
    }

    /**
     * Reads the single user record synchronously on the calling thread and copies its three values
     * into the fields. A null record leaves the current values in place.
     */
    private void loadUserFromDatabase() {
        UserVO userVO = AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().getUser();
        if (userVO != null) {
            userId = userVO.getUserId();
            phoneNo = userVO.getPhoneNo();
            token = userVO.getToken();
        }
    }

    /**
     * Must precede any load method. Each call builds a new ApiInterface for base_url and refreshes
     * the user fields at the same time.
     */
    public void initTayPlusApi(String base_url) {
        apiInterface = ApiClient.getClient(base_url).create(ApiInterface.class);
        loadUserFromDatabase();
    }

    /**
     * Calls the home endpoint with no form fields. Network work runs on the IO scheduler and
     * callbacks on the main thread, so delegates can update views. The Disposable passed to
     * onSubscribe is not kept, so nothing here cancels a request in flight.
     */
    public void loadHome() {
        apiInterface.loadHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull HomeResponse homeResponse) {
                        // Only a "success" status reaches getHomeData. Other statuses produce no
                        // callback; errors go to showMessage.
                        if (homeResponse != null && homeResponse.getStatus().equals("success")) {
                            tayPlusDelegate.getHomeData(homeResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        tayPlusDelegate.showMessage(e.getMessage());
                        tayPlusDelegate.hideProgressbar();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs only after a stream ends without error, so on failure
                        // onError hides the progress bar instead.
                        tayPlusDelegate.hideProgressbar();
                    }
                });
    }

    /**
     * Fetches the slider with no form fields. Only a "success" response reaches getSlider, and
     * neither completion nor error touches the progress bar.
     */
    public void loadSlider() {
        apiInterface.loadVideoSlider()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SliderResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull SliderResponse sliderResponse) {
                        if (sliderResponse != null && sliderResponse.getStatus().equals("success")) {
                            tayPlusDelegate.getSlider(sliderResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        tayPlusDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends seven form parts: id, paginate from pageCount, status from action and type from key,
     * plus the stored user_id, msisdn and token. For example, loadCustomMovie(5, 2, a, k) with
     * stored userId 42 sends id "5", paginate "2" and user_id "42".
     */
    public void loadCustomMovie(int id, int pageCount, String action, String key) {

        RequestBody mId = createFormBody(String.valueOf(id));
        RequestBody mPageCount = createFormBody(String.valueOf(pageCount));
        RequestBody mAction = createFormBody(action);
        RequestBody mKey = createFormBody(key);
        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("id", mId);
        hashMap.put("paginate", mPageCount);
        // action is sent under the field name status, and key under type, not under their own
        // names.
        hashMap.put("status", mAction);
        hashMap.put("type", mKey);
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);

        apiInterface.loadMovieByCustom(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MovieByCustomResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(MovieByCustomResponse movieByCustomResponse) {
                        // A null response is dropped with no callback. Otherwise the status picks
                        // exactly one listener: "success" goes to movieByCustomListener, "parking"
                        // goes to the parking listener, and anything else goes to
                        // msisdnStatusListener with the raw status string.
                        if (movieByCustomResponse != null) {
                            if (movieByCustomResponse.getStatus().equals("success")) {
                                movieByCustomListener.getMovieByCustom(movieByCustomResponse);
                            } else if (movieByCustomResponse.getStatus().equals("parking")) {
                                // phoneNo is the stored value captured at initTayPlusApi, not a
                                // value read from the response. The created date comes from the
                                // response.
                                msisdnParkingStatusListener.getMsisdnParking(movieByCustomResponse.getStatus(), phoneNo, movieByCustomResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(movieByCustomResponse.getStatus());
                            }
                        }
                    }

                    // Failures are swallowed here: no listener is notified and no progress bar is
                    // hidden.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the userId argument, not the stored userId field, for user_id, while msisdn and token
     * still come from the stored user. On success, only the response's data list is passed on, not
     * the whole response.
     */
    public void loadRecent(int userId, int pageCount) {

        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);
        RequestBody mPageCount = createFormBody(String.valueOf(pageCount));

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);
        hashMap.put("paginate", mPageCount);

        apiInterface.loadRecent(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecentListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RecentListResponse recentListResponse) {
                        // Same three-way status routing as loadCustomMovie.
                        if (recentListResponse != null) {
                            if (recentListResponse.getStatus().equals("success")) {
                                recentListener.getRecentList(recentListResponse.getData());
                            } else if (recentListResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(recentListResponse.getStatus(), phoneNo, recentListResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(recentListResponse.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to a dedicated callback that carries no message.
                        recentListener.onRecentListError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends user_id from the argument plus the stored msisdn and token, with no paging field.
     */
    public void loadGenre(int userId) {
        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);

        apiInterface.loadGenre(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenreResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(GenreResponse genreResponse) {
                        if (genreResponse != null) {
                            if (genreResponse.getStatus().equals("success")) {
                                genreListener.getGenre(genreResponse);
                            } else if (genreResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(genreResponse.getStatus(), phoneNo, genreResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(genreResponse.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Neither this nor onComplete hides a progress bar for the genre request.
                        genreListener.showMessage("genre : " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the same seven-part map with the same field mapping as loadCustomMovie, but calls the
     * genre endpoint and reports to movieByGenreListener.
     */
    public void loadMovieByGenre(int id, int pageCount, String action, String key) {
        RequestBody mId = createFormBody(String.valueOf(id));
        RequestBody mPageCount = createFormBody(String.valueOf(pageCount));
        RequestBody mAction = createFormBody(action);
        RequestBody mKey = createFormBody(key);
        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("id", mId);
        hashMap.put("paginate", mPageCount);
        hashMap.put("status", mAction);
        hashMap.put("type", mKey);
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);

        apiInterface.loadMovieByGenre(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MovieByGenreResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(MovieByGenreResponse movieByGenreResponse) {
                        if (movieByGenreResponse != null) {
                            if (movieByGenreResponse.getStatus().equals("success")) {
                                movieByGenreListener.getMovieByGenre(movieByGenreResponse);
                            } else if (movieByGenreResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(movieByGenreResponse.getStatus(), phoneNo, movieByGenreResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(movieByGenreResponse.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        movieByGenreListener.showMessage("movie by genre :" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream ends without error. On failure only the
                        // prefixed message is shown.
                        movieByGenreListener.hideProgressbar();
                    }
                });
    }

    /**
     * The tab argument is sent under type, and the argument userId, not the stored field, under
     * user_id. For example, loadLibrary(42, t, 3) sends user_id "42", type t and paginate "3".
     */
    public void loadLibrary(int userId, String tab, int pageCount) {

        RequestBody mUserId = createFormBody(String.valueOf(userId));
        RequestBody mMsisdn = createFormBody(phoneNo);
        RequestBody mToken = createFormBody(token);
        RequestBody mTab = createFormBody(tab);
        RequestBody mPageCount = createFormBody(String.valueOf(pageCount));

        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("user_id", mUserId);
        hashMap.put("msisdn", mMsisdn);
        hashMap.put("token", mToken);
        hashMap.put("type", mTab);
        hashMap.put("paginate", mPageCount);

        apiInterface.loadLibrary(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LibraryResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(LibraryResponse libraryResponse) {
                        // Same status routing as the other loaders, with the stored phone number
                        // passed on a "parking" status.
                        if (libraryResponse != null) {
                            if (libraryResponse.getStatus().equals("success")) {
                                libraryListener.getLibraryList(libraryResponse);
                            } else if (libraryResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(libraryResponse.getStatus(), phoneNo, libraryResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(libraryResponse.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        libraryListener.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        libraryListener.hideProgressbar();
                    }
                });
    }

    /**
     * imageName is treated as a file path. The image part is built only when it is non-empty and
     * is otherwise passed to sendFeedBack as null. errorType and text go as text/plain, and unlike
     * the catalogue requests no user id, msisdn or token is sent.
     */
    public void feedBack(int errorType, String text, String imageName) {
        MultipartBody.Part body = null;

        if (!TextUtils.isEmpty(imageName)) {
            File file = new File(imageName);
            // The file is not read here; OkHttp reads it when the request body is written on the
            // IO thread.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The part is named image and carries the file's own name, so a path ending in
            // shot.png gives the file name shot.png.
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        RequestBody rErrorType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(errorType));
        RequestBody rText = RequestBody.create(MediaType.parse("text/plain"), text);

        apiInterface.sendFeedBack(body, rErrorType, rText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        // Every emitted response is passed on with no status or null check;
                        // failures go to the no-argument onError.
                        commonDataDelegate.onSuccess(commonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        commonDataDelegate.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The endpoint takes type first, then text, then the start offset, which differs from this
     * method's parameter order. No stored user values are sent, and every response, whatever its
     * status, goes to getSearchResult.
     */
    public void loadSearch(String text, String type, int start) {
        apiInterface.loadSearch(type, text, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        searchListener.getSearchResult(searchResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        searchListener.onSearchError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends only the stored phone number. A non-null response is passed to cdnDelegate without a
     * status check, and errors produce no callback.
     */
    public void loadCdn() {
        apiInterface.getCDNList(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CDNResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CDNResponse cdnResponse) {
                        if (cdnResponse != null) {
                            cdnDelegate.getCdn(cdnResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each setter replaces the single listener of its kind. The last one registered receives all
     * later callbacks, including those of requests already in flight.
     */
    public void setTayPlusDelegate(TayPlusDelegate tayPlusDelegate) {
        this.tayPlusDelegate = tayPlusDelegate;
    }

    public void setCommonDataDelegate(TayPlusVideoDelegate.CommonDataDelegate commonDataDelegate) {
        this.commonDataDelegate = commonDataDelegate;
    }

    public void setCdnDelegate(CdnDelegate cdnDelegate) {
        this.cdnDelegate = cdnDelegate;
    }

    public void setGenreListener(TayPlusDelegate.GenreListener genreListener) {
        this.genreListener = genreListener;
    }

    public void setLibraryListener(TayPlusDelegate.LibraryListener libraryListener) {
        this.libraryListener = libraryListener;
    }

    public void setTayPlusSearchListener(TayPlusDelegate.TayPlusSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setMovieByCustomListener(TayPlusDelegate.MovieByCustomListener movieByCustomListener) {
        this.movieByCustomListener = movieByCustomListener;
    }

    public void setMsisdnStatusListener(TayPlusDelegate.MsisdnStatusListener msisdnStatusListener) {
        this.msisdnStatusListener = msisdnStatusListener;
    }

    public void setMsisdnParkingStatusListener(TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener) {
        this.msisdnParkingStatusListener = msisdnParkingStatusListener;
    }

    public void setMovieByGenreListener(TayPlusDelegate.MovieByGenreListener movieByGenreListener) {
        this.movieByGenreListener = movieByGenreListener;
    }

    public void setRecentListener(TayPlusDelegate.RecentListener recentListener) {
        this.recentListener = recentListener;
    }
}
