/*
 * Sends the video screen's requests (comments, replies, reviews, reactions, saves, shares, series
 * episodes, watch progress and video detail) and hands each reply to the listener the screen
 * registered. initTayPlusApi must run first: it builds the ApiInterface object for a base url and
 * reads the stored user's msisdn, token and id. All the form-map requests attach the stored msisdn
 * and token. Every call runs on the io scheduler and delivers on the Android main thread. Most
 * replies are split by status text: "success" goes to a feature delegate, "parking" goes to the
 * parking listener with the msisdn and the server's created date, and any other text goes to the
 * status listener.
 */
package com.app.tayplus.data.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.api.ApiInterface;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CommentResponse;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.response.EpisopeResponse;
import com.app.tayplus.data.response.ReplyResponse;
import com.app.tayplus.data.response.ReviewResponse;
import com.app.tayplus.data.response.ShareResponse;
import com.app.tayplus.data.response.VideoResponse;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each request reports through fields filled by the setters below, so the setter for every
 * listener a request uses must have been called before that request's reply arrives.
 */
public class TayPlusVideoModel extends ViewModel {

    /**
     * Null until initTayPlusApi runs, and every request method calls through it, so no request may
     * be made before that call.
     */
    private ApiInterface api;
    /**
     * Each of these is read when a reply arrives on the main thread, not when the request is made,
     * so a setter called in between changes which object receives the reply.
     */
    private TayPlusVideoDelegate.VideoDetailDelegate videoDetailDelegate;
    private TayPlusVideoDelegate.VideoReviewDelegate videoReviewDelegate;
    private TayPlusVideoDelegate.CommonDataDelegate commonDataDelegate;
    private TayPlusVideoDelegate.VideoSaveDelegate videoSaveDelegate;
    private TayPlusVideoDelegate.CommentDelegate commentDelegate;
    private TayPlusVideoDelegate.EpisopeDelegate episopeDelegate;
    private TayPlusVideoDelegate.VideoLikeUnLikeDelegate videoLikeUnLikeDelegate;
    private TayPlusVideoDelegate.AlbumVideoDetailDelegate albumVideoDetailDelegate;
    /**
     * Receives status texts other than "success" and "parking" for the comment, review, series,
     * save and like requests, and every non-success status from the recent-watch and share calls.
     */
    private TayPlusDelegate.MsisdnStatusListener msisdnStatusListener;
    /**
     * Receives "parking" replies together with the msisdn and the creation date the server
     * returned.
     */
    private TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener;
    /**
     * Filled by loadUser. Of the request methods, only loadReview sends this field; the others
     * send the userId argument they are given. It stays 0 when no stored user is found.
     */
    private int userId = 0;
    /**
     * These start empty and are replaced by loadUser only when a stored user exists, so with no
     * stored user the map-based requests send empty msisdn and token fields.
     */
    private String msisdn = "", token = "";

    // Wraps a plain value as a multipart form field
    private RequestBody createRequestBody(String value) {
        // Every field of every map-based request below goes through here, so each part is sent
        // with the multipart/form-data media type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    // Reads the stored user's credentials for later requests
    private void loadUser() {
        // The database read runs on whichever thread calls initTayPlusApi. The request methods
        // afterwards read only the cached fields and never the database.
        AppDatabase appDatabase = AppDatabase.getDatabase(TayPlusApp.getContext());
        UserVO userVO = appDatabase.userDao().getUser();
        // With no stored user the fields keep their earlier values: the empty defaults on a fresh
        // model, or the previous user's values when initTayPlusApi is called again.
        if (userVO != null) {
            userId = userVO.getUserId();
            msisdn = userVO.getPhoneNo();
            token = userVO.getToken();
        }
    }

    /**
     * Sends a reaction on a comment. For example, commentLike(12, 5, 1) sends user_id "5",
     * comment_id "12" and icon_id "1" beside the stored msisdn and token. On success the whole
     * response goes to the common data delegate.
     */
    public void commentLike(int commentId, int userId, int iconId) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(this.msisdn);
        RequestBody tokenRB = createRequestBody(this.token);
        RequestBody commentIdRB = createRequestBody(String.valueOf(commentId));
        RequestBody iconIdRB = createRequestBody(String.valueOf(iconId));

        // Keys are the form field names sent with the request. Each key is put once; a repeated
        // put with the same key would replace the earlier part.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("comment_id", commentIdRB);
        map.put("icon_id", iconIdRB);

        // subscribeOn(io) moves the network work off the main thread, and observeOn(mainThread)
        // brings every callback back to it, so delegates may touch views directly.
        api.commentLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            // The Disposable is not stored, so nothing in this model cancels the request once it
            // has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                // A null response is dropped without any listener being told.
                if (commonResponse != null) {
                    // The status text picks the listener in a fixed order: "success", then
                    // "parking", then anything else, including unknown text, which goes to the
                    // status listener. Most methods below repeat this three-way split.
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        // The msisdn passed here is the stored field, read at the moment the reply
                        // arrives.
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error the stream signals reaches the common delegate without the exception,
                // so the listener cannot tell causes apart.
                commonDataDelegate.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes a review by id. Success goes to the same common data delegate that commentLike,
     * editComment and the other writes use, so a screen sharing that delegate has to tell the
     * replies apart itself.
     */
    public void deleteReview(int reviewId, int userId) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(this.msisdn);
        RequestBody tokenRB = createRequestBody(this.token);
        RequestBody reviewIdRB = createRequestBody(String.valueOf(reviewId));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("review_id", reviewIdRB);

        api.deleteReview(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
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
     * Replaces the text of a comment: comment_id picks it and comment carries the new text. The
     * text is passed as given, not through String.valueOf as saveComment does.
     */
    public void editComment(int userId, int commentId, String comment) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(this.msisdn);
        RequestBody tokenRB = createRequestBody(this.token);
        RequestBody commentIdRB = createRequestBody(String.valueOf(commentId));
        RequestBody commentRB = createRequestBody(comment);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("comment_id", commentIdRB);
        map.put("comment", commentRB);

        api.editComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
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
     * Must be the first call on a new model, because it creates the API object for the given base
     * url and then loads the credentials that the request methods send.
     */
    public void initTayPlusApi(String url) {
        // A second call replaces the API object. Later requests use the new url, while replies to
        // earlier requests are still delivered to the listeners.
        api = ApiClient.getClient(url).create(ApiInterface.class);
        // Credentials are read only here, so a user stored or changed later is not seen until
        // initTayPlusApi runs again.
        loadUser();
    }

    /**
     * Calls the same api.loadVideo endpoint as loadVideo, but hands the whole VideoResponse to the
     * album delegate instead of unpacking it.
     */
    public void loadAlbumVideo(int videoId, int userId, String type, String msisdn, String token) {
        // The userId, msisdn and token arguments go straight to the API as separate values rather
        // than in a form map, and the stored credentials are not used.
        api.loadVideo(videoId, userId, type, msisdn, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VideoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoResponse videoResponse) {
                // A null or empty status counts as a failed load, the same as a stream error. Only
                // a non-empty status is compared.
                if (!TextUtils.isEmpty(videoResponse.getStatus())) {
                    if (videoResponse.getStatus().equals("success")) {
                        albumVideoDetailDelegate.getAlbumVideoDetail(videoResponse);
                    } else if (videoResponse.getStatus().equals("parking")) {
                        // This msisdn is the method parameter, which hides the stored field, so
                        // the parking listener gets the number the caller supplied.
                        msisdnParkingStatusListener.getMsisdnParking(videoResponse.getStatus(), msisdn, videoResponse.getCreatedDate());
                    } else if (videoResponse.getStatus().equals("expire")) {
                        // "expire" bypasses the status listeners and calls the album delegate's
                        // navigateToTayPlusExpire.
                        albumVideoDetailDelegate.navigateToTayPlusExpire();
                    } else {
                        // Any other non-empty status is shown through the album delegate's alert,
                        // so this method never uses the status listener.
                        albumVideoDetailDelegate.showStatusAlertDialog(videoResponse.getStatus());
                    }
                } else {
                    albumVideoDetailDelegate.onVideoError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors and empty statuses end in the same onVideoError call.
                albumVideoDetailDelegate.onVideoError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests one page of comments for a video. On success only the response data goes to the
     * comment delegate, while failures go to the common data delegate.
     */
    public void loadComment(int videoId, int userId, String type, int from) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody typeRB = createRequestBody(type);
        RequestBody fromRB = createRequestBody(String.valueOf(from));
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("type", typeRB);
        // The from argument is sent under paginate, so loadComment(7, 5, "x", 2) sends video_id
        // "7", user_id "5", type "x" and paginate "2".
        map.put("paginate", fromRB);

        api.loadComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                if (commentResponse != null) {
                    if (commentResponse.getStatus().equals("success")) {
                        commentDelegate.getComment(commentResponse.getData());
                    } else if (commentResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commentResponse.getStatus(), msisdn, commentResponse.getCreatedDate());
                    } else {
                        msisdnStatusListener.statusAction(commentResponse.getStatus());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A toast shows the exception message and the common delegate is told, so the
                // page can be requested again. The comment delegate is not told.
                ToastUtils.showToast(e.getMessage());
                commonDataDelegate.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests one page of replies to a comment, with fromCount sent as paginate. The reply data
     * goes straight to the comment delegate with no status split, and no parking or status
     * listener is used.
     */
    public void loadReply(int commentId, int userId, int fromCount) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody commentIdRB = createRequestBody(String.valueOf(commentId));
        RequestBody fromCountRB = createRequestBody(String.valueOf(fromCount));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("comment_id", commentIdRB);
        map.put("paginate", fromCountRB);

        api.loadReply(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReplyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ReplyResponse replyResponse) {
                commentDelegate.getCommentReply(replyResponse.getData());
            }

            // Left empty, so a failed reply request produces no callback at all.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the other requests, this takes the user id from the stored field, so it sends "0"
     * when no stored user was found. fromCount is sent as paginate and type is sent as given.
     */
    public void loadReview(int videoId, int fromCount, String type) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody fromCountRB = createRequestBody(String.valueOf(fromCount));
        RequestBody typeRB = createRequestBody(type);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("paginate", fromCountRB);
        map.put("type", typeRB);

        api.loadReview(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReviewResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ReviewResponse reviewResponse) {
                if (reviewResponse != null) {
                    if (reviewResponse.getStatus().equals("success")) {
                        // Success passes both the review list and the rate object in one call.
                        videoReviewDelegate.getVideoReview(reviewResponse.getReviewVOList(), reviewResponse.getRateVO());
                    } else if (reviewResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(reviewResponse.getStatus(), msisdn, reviewResponse.getCreatedDate());
                    } else {
                        msisdnStatusListener.statusAction(reviewResponse.getStatus());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception message is handed on, and it may be null when the throwable
                // carries none.
                videoReviewDelegate.error(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests one page of episodes: series_id and season_id pick the season and fromCount is sent
     * as paginate. Success hands the response data to the episode delegate.
     */
    public void loadSeries(int userId, int seriesId, int seasonId, int fromCount) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody seriesIdRB = createRequestBody(String.valueOf(seriesId));
        RequestBody seasonIdRB = createRequestBody(String.valueOf(seasonId));
        RequestBody fromCountRB = createRequestBody(String.valueOf(fromCount));


        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("series_id", seriesIdRB);
        map.put("season_id", seasonIdRB);
        map.put("paginate", fromCountRB);
        api.loadSeries(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<EpisopeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EpisopeResponse episopeResponse) {
                        if (episopeResponse != null) {
                            if (episopeResponse.getStatus().equals("success")) {
                               episopeDelegate.getSeasonEpisopes(episopeResponse.getData());
                            } else if (episopeResponse.getStatus().equals("parking")) {
                                msisdnParkingStatusListener.getMsisdnParking(episopeResponse.getStatus(), msisdn, episopeResponse.getCreatedDate());
                            } else {
                                msisdnStatusListener.statusAction(episopeResponse.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the episode delegate rather than the common one, so a
                        // screen that set only the common delegate gets no signal here.
                        episopeDelegate.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the full detail for one video. Like loadAlbumVideo, it sends the caller's userId,
     * msisdn and token rather than the stored ones, then unpacks the response data into separate
     * arguments for the detail delegate.
     */
    public void loadVideo(int videoId, int userId, String type, String msisdn, String token) {
        api.loadVideo(videoId, userId, type, msisdn, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<VideoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoResponse videoResponse) {
                        // A null or empty status counts as a failed load.
                        if (!TextUtils.isEmpty(videoResponse.getStatus())) {
                            if (videoResponse.getStatus().equals("success")) {
                                // Arguments are taken from the response data in a fixed order that
                                // must match the delegate's parameter list: detail, genres,
                                // starring, related videos, review, the react, dislike and saved
                                // flags, seasons, first series episode, share url and recent data.
                                videoDetailDelegate.getVideoDetail(videoResponse.getData().getVidDetail(), videoResponse.getData().getGenreList(),
                                        videoResponse.getData().getStarringList(),videoResponse.getData().getRelatedVideos(),videoResponse.getData().getReview(),
                                        videoResponse.getData().isReact(),videoResponse.getData().isDislike(),
                                        videoResponse.getData().isSaved(), videoResponse.getData().getSeasons(), videoResponse.getData().getSeriesEpisodeOne(),
                                        videoResponse.getData().getShareUrl(), videoResponse.getData().getRecentData());

                            } else if (videoResponse.getStatus().equals("parking")) {
                                // The msisdn parameter shadows the field, so this passes the
                                // number given to loadVideo.
                                msisdnParkingStatusListener.getMsisdnParking(videoResponse.getStatus(), msisdn, videoResponse.getCreatedDate());

                            } else if (videoResponse.getStatus().equals("expire")) {
                                // "expire" is handled by the detail delegate itself, not by either
                                // status listener.
                                videoDetailDelegate.navigateToTayPlusExpire();
                            } else {
                                // Unrecognised non-empty statuses become an alert on the detail
                                // delegate.
                                videoDetailDelegate.showStatusAlertDialog(videoResponse.getStatus());
                            }

                        } else {
                            videoDetailDelegate.onVideoError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors and empty statuses both end in onVideoError, so the
                        // delegate sees a single failure path.
                        videoDetailDelegate.onVideoError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes a comment and sends both video_id and comment_id. Success goes to the common data
     * delegate like the other comment and review writes.
     */
    public void removeComment(int videoId, int userId, int commentId) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody commentIdRB = createRequestBody(String.valueOf(commentId));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("comment_id", commentIdRB);


        api.removeCommnet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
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
     * Posts a comment for a video, sending the given user id, comment id, text and type beside the
     * stored msisdn and token. Success goes to the common data delegate.
     */
    public void saveComment(int videoId, int userId, int commentId, String comment, String type) {
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody commentIdRB = createRequestBody(String.valueOf(commentId));
        // String.valueOf turns a null comment or type into the text "null" rather than leaving the
        // field out.
        RequestBody commentRB = createRequestBody(String.valueOf(comment));
        RequestBody typeRB = createRequestBody(String.valueOf(type));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("user_id", userIdRB);
        map.put("comment_id", commentIdRB);
        map.put("comment", commentRB);
        map.put("type", typeRB);

        api.saveComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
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
     * Sends recent_length for a video, together with type, as decimal text, so a recentLength of
     * 90000 is sent as "90000".
     */
    public void saveRecentAction(int userId, int videoId, String type, long recentLength) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody typeRB = createRequestBody(type);
        RequestBody recentLengthRB = createRequestBody(String.valueOf(recentLength));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("type", typeRB);
        map.put("recent_length", recentLengthRB);

        api.sendRecentAction(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                // The status is only logged at error level under the tag "response ". Logging does
                // not affect which listener is called.
                if (commonResponse != null) {
                    Log.e("response ", "==== "+commonResponse.getStatus());
                }

                // There is no parking branch here, so every status other than "success", "parking"
                // included, goes to the status listener. Success itself calls no listener.
                if(!commonResponse.getStatus().equals("success")){
                    msisdnStatusListener.statusAction(commonResponse.getStatus());
                }
            }

            // Failures are dropped with no log and no callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a rating and review text for a video, and rate is sent as decimal text, so a rate of 4
     * becomes "4". Success goes to the common data delegate.
     */
    public void saveReview(int videoId, int userId, int rate, String review, String type) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody rateRB = createRequestBody(String.valueOf(rate));
        RequestBody reviewRB = createRequestBody(review);
        RequestBody typeRB = createRequestBody(type);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("rate", rateRB);
        map.put("review", reviewRB);
        map.put("type", typeRB);

        api.saveReview(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        commonDataDelegate.onSuccess(commonResponse);
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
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
     * Sends isSave under the type key with the video id. Success hands the response data to the
     * save delegate, and errors hand it the exception message.
     */
    public void saveVideo(int videoId, int userId, String isSave) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody isSaveRB = createRequestBody(isSave);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("type", isSaveRB);

        api.saveVideo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        videoSaveDelegate.onVideoSaveSuccess(commonResponse.getData());
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                videoSaveDelegate.onVideoSaveError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Read only by loadAlbumVideo.
     */
    public void setAlbumVideoDetailDelegate(TayPlusVideoDelegate.AlbumVideoDetailDelegate albumVideoDetailDelegate) {
        this.albumVideoDetailDelegate = albumVideoDetailDelegate;
    }

    /**
     * Read by loadComment on success and by loadReply.
     */
    public void setCommentDelegate(TayPlusVideoDelegate.CommentDelegate commentDelegate) {
        this.commentDelegate = commentDelegate;
    }

    /**
     * Read by commentLike, deleteReview, editComment, removeComment, saveComment and saveReview,
     * and by loadComment on failure.
     */
    public void setCommonDataDelegate(TayPlusVideoDelegate.CommonDataDelegate commonDataDelegate) {
        this.commonDataDelegate = commonDataDelegate;
    }

    /**
     * Read only by loadSeries.
     */
    public void setEpisopeDelegate(TayPlusVideoDelegate.EpisopeDelegate episopeDelegate) {
        this.episopeDelegate = episopeDelegate;
    }

    /**
     * Needed by every request with a parking branch. loadReply, saveRecentAction and
     * socialShareType never use it.
     */
    public void setMsisdnParkingStatusListener(TayPlusDelegate.MsisdnParkingStatusListener msisdnParkingStatusListener) {
        this.msisdnParkingStatusListener = msisdnParkingStatusListener;
    }

    /**
     * Not used by loadVideo, loadAlbumVideo or loadReply, which route statuses elsewhere or not at
     * all.
     */
    public void setMsisdnStatusListener(TayPlusDelegate.MsisdnStatusListener msisdnStatusListener) {
        this.msisdnStatusListener = msisdnStatusListener;
    }

    /**
     * Read only by loadVideo.
     */
    public void setVideoDetailDelegate(TayPlusVideoDelegate.VideoDetailDelegate videoDetailDelegate) {
        this.videoDetailDelegate = videoDetailDelegate;
    }

    /**
     * Read only by videoLike.
     */
    public void setVideoLikeUnLikeDelegate(TayPlusVideoDelegate.VideoLikeUnLikeDelegate videoLikeUnLikeDelegate) {
        this.videoLikeUnLikeDelegate = videoLikeUnLikeDelegate;
    }

    /**
     * Read only by loadReview.
     */
    public void setVideoReviewDelegate(TayPlusVideoDelegate.VideoReviewDelegate videoReviewDelegate) {
        this.videoReviewDelegate = videoReviewDelegate;
    }

    /**
     * Read only by saveVideo.
     */
    public void setVideoSaveDelegate(TayPlusVideoDelegate.VideoSaveDelegate videoSaveDelegate) {
        this.videoSaveDelegate = videoSaveDelegate;
    }

    /**
     * Records a share of a video with the given type and share_type. Only a non-success status
     * gets any reaction.
     */
    public void socialShareType(int videoId, int userId, String type, String shareType) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody typeRB = createRequestBody(type);
        RequestBody shareTypeRB = createRequestBody(shareType);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("type", typeRB);
        map.put("share_type", shareTypeRB);

        // ResourceObserver manages its own Disposable, so unlike the other calls no onSubscribe
        // override is needed here.
        api.shareSocial(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceObserver<ShareResponse>() {
            @Override
            public void onNext(ShareResponse shareResponse) {

                if(shareResponse!=null){
                    // A non-success status, parking included, goes to the status listener, and
                    // success calls nothing.
                    if(!shareResponse.getStatus().equals("success")){
                        msisdnStatusListener.statusAction(shareResponse.getStatus());
                    }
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
     * Sends a reaction with an icon id and a type for a video. On success the same iconId decides
     * which like callback runs.
     */
    public void videoLike(int videoId, int userId, int iconId, String type) {
        RequestBody userIdRB = createRequestBody(String.valueOf(userId));
        RequestBody msisdnRB = createRequestBody(msisdn);
        RequestBody tokenRB = createRequestBody(token);
        RequestBody videoIdRB = createRequestBody(String.valueOf(videoId));
        RequestBody iconIdRB = createRequestBody(String.valueOf(iconId));
        RequestBody typeRB = createRequestBody(String.valueOf(type));

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRB);
        map.put("msisdn", msisdnRB);
        map.put("token", tokenRB);
        map.put("video_id", videoIdRB);
        map.put("icon_id", iconIdRB);
        map.put("type", typeRB);

        api.videoLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                if (commonResponse != null) {
                    if (commonResponse.getStatus().equals("success")) {
                        // iconId is the captured argument, so the choice follows what was sent: a
                        // value equal to Constant.LIKE_ICON_ID calls onLike, and any other id
                        // calls onUnLike.
                        if (iconId == Constant.LIKE_ICON_ID) {
                            videoLikeUnLikeDelegate.onLike();
                        } else {
                            videoLikeUnLikeDelegate.onUnLike();
                        }
                    } else if (commonResponse.getStatus().equals("parking")) {
                        msisdnParkingStatusListener.getMsisdnParking(commonResponse.getStatus(), msisdn, commonResponse.getCratedDate());
                    } else {
                        msisdnStatusListener.statusAction(commonResponse.getStatus());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the like delegate without the exception or its message.
                videoLikeUnLikeDelegate.onLikeError();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
