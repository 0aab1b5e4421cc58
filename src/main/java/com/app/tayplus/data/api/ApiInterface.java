/*
 * Declares the Retrofit service for the app's backend. Each method maps to one relative path under
 * the base URL given when Retrofit builds the service, and returns an RxJava Observable that makes
 * the HTTP call on subscription and emits the converted response body once. Requests take three
 * shapes: GETs with no parameters, form-encoded POSTs built from named @Field values, and
 * multipart POSTs carrying either a caller-built map of text parts or named parts plus file parts.
 * For the map methods the field names are chosen at each call site, not here.
 */
package com.app.tayplus.data.api;

import com.app.tayplus.data.response.AlbumListResponse;
import com.app.tayplus.data.response.AlbumVideoResponse;
import com.app.tayplus.data.response.CDNResponse;
import com.app.tayplus.data.response.ChannelResponse;
import com.app.tayplus.data.response.CheckExistUserResponse;
import com.app.tayplus.data.response.CheckMsisdnResponse;
import com.app.tayplus.data.response.CheckPGMsisdnResponse;
import com.app.tayplus.data.response.CheckPasswordResponse;
import com.app.tayplus.data.response.CheckStatusResponse;
import com.app.tayplus.data.response.ClearExpireResponse;
import com.app.tayplus.data.response.CommentResponse;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.response.CreatePasswordResponse;
import com.app.tayplus.data.response.CustomerProfileEditResponse;
import com.app.tayplus.data.response.CustomerProfileUpdateResponse;
import com.app.tayplus.data.response.EpisopeResponse;
import com.app.tayplus.data.response.GenreResponse;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.response.LibraryResponse;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.data.response.MSISDNResponse;
import com.app.tayplus.data.response.MovieByCustomResponse;
import com.app.tayplus.data.response.MovieByGenreResponse;
import com.app.tayplus.data.response.OTPVerifyResponse;
import com.app.tayplus.data.response.RecentListResponse;
import com.app.tayplus.data.response.ReplyResponse;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.response.ReviewResponse;
import com.app.tayplus.data.response.SearchResponse;
import com.app.tayplus.data.response.SendNotiSMSResponse;
import com.app.tayplus.data.response.ShareResponse;
import com.app.tayplus.data.response.SliderResponse;
import com.app.tayplus.data.response.SpinDataResponse;
import com.app.tayplus.data.response.SpinWinnerListResponse;
import com.app.tayplus.data.response.SpinWinnerResponse;
import com.app.tayplus.data.response.SubOtpGenerateResponse;
import com.app.tayplus.data.response.SubscribeOTPValidateResponse;
import com.app.tayplus.data.response.UnSubscribeResponse;
import com.app.tayplus.data.response.UnSubscribeTelenorResponse;
import com.app.tayplus.data.response.UserClaimResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.response.VerifyOTPResponse;
import com.app.tayplus.data.response.VideoResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiInterface {

    /**
     * Neither home call sends parameters, so nothing in the request itself identifies the user.
     */
    @GET("api/home_sliders")
    Observable<SliderResponse> loadVideoSlider();

    @GET("api/home_movies")
    Observable<HomeResponse> loadHome();


    /**
     * This GET on api/album_list is parsed as GenreResponse, while loadAlbum posts to the same
     * path as multipart and parses AlbumListResponse, so the two are different requests with
     * different result shapes.
     */
    @GET("api/album_list")
    Observable<GenreResponse> loadChannelType();

    @FormUrlEncoded
    @POST("api/channel_movie_list")
    Observable<ChannelResponse> loadChannel(@Field("user_id") int userId, @Field("album_id") int albumId, @Field("paginate") int paginate);

    @FormUrlEncoded
    @POST("api/movie_detail")
    Observable<VideoResponse> loadVideo(@Field("video_id") int videoId, @Field("user_id") int userId, @Field("type") String type, @Field("msisdn") String msisdn, @Field("token") String token);

    /**
     * The page argument is sent under the form name paginate, the same name the channel list uses.
     */
    @FormUrlEncoded
    @POST("api/search")
    Observable<SearchResponse> loadSearch(@Field("query_type") String queryType, @Field("query_keyword") String queryString, @Field("paginate") int page);

    @Multipart
    @POST("api/series_list")
    Observable<EpisopeResponse> loadSeries(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/comments")
    Observable<CommentResponse> loadComment(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/comment_save")
    Observable<CommonResponse> saveComment(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/comment_edit")
    Observable<CommonResponse> editComment(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/comment_remove")
    Observable<CommonResponse> removeCommnet(@PartMap Map<String, RequestBody> body);

    // Recent_List
    @Multipart
    @POST("api/recent_view")
    Observable<RecentListResponse> loadRecent(@PartMap Map<String, RequestBody> body);

    /**
     * Reports a viewing through the same map-of-parts shape, and the reply parses only as
     * CommonResponse.
     */
    @Multipart
    @POST("api/video_view_log")
    Observable<CommonResponse> sendRecentAction(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/genres_list")
    Observable<GenreResponse> loadGenre(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/movie_by_genres")
    Observable<MovieByGenreResponse> loadMovieByGenre(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/album_list")
    Observable<AlbumListResponse> loadAlbum(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/album_movie_list")
    Observable<AlbumVideoResponse> loadAlbumVideo(@PartMap Map<String, RequestBody> body);

    /**
     * Looks the user up by phone number alone, with no token.
     */
    @FormUrlEncoded
    @POST("api/get_userinfo")
    Observable<UserInfoResponse> loadUserInfo(@Field("msisdn") String msisdn);

    @Multipart
    @POST("api/customer_profile_update")
    Observable<CustomerProfileUpdateResponse> updateProfile(@Part(value = "user_id") RequestBody userId,
                                                            @Part(value = "user_name") RequestBody userName,
                                                            @Part MultipartBody.Part image,
                                                            @Part MultipartBody.Part coverImage,
                                                            @Part(value = "user_city") RequestBody userCity,
                                                            @Part(value = "user_intro") RequestBody userIntro,
                                                            @Part(value = "user_career") RequestBody userCareer,
                                                            @Part(value = "msisdn") RequestBody msisdn,
                                                            @Part(value = "token") RequestBody token
    );

    @Multipart
    @POST("api/customer_profile_edit")
    Observable<CustomerProfileEditResponse> loadProfileInfo(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/library_video_list")
    Observable<LibraryResponse> loadLibrary(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/add_to_list_video")
    Observable<CommonResponse> saveVideo(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/reply_comment")
    Observable<ReplyResponse> loadReply(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/share")
    Observable<ShareResponse> shareSocial(@PartMap Map<String, RequestBody> body);

    /**
     * verifyOTP is overloaded: this one posts msisdn, otp and transId to api/verify_otp, and the
     * other posts msisdn, request_id, new_phone and code to api/otp_verify. A call with three
     * Strings resolves here; one with an int second argument resolves there.
     */
    @FormUrlEncoded
    @POST("api/verify_otp")
    Observable<VerifyOTPResponse> verifyOTP(@Field("msisdn") String otpMsisdn, @Field("otp") String otpNumber, @Field("transId") String transId);

    @FormUrlEncoded
    @POST("api/cdn_list")
    Observable<CDNResponse> getCDNList(@Field("msisdn") String msisdn);

    /**
     * Video and comment reactions share the map-of-parts shape and only return a CommonResponse.
     */
    @Multipart
    @POST("api/react")
    Observable<CommonResponse> videoLike(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/comment_reacts")
    Observable<CommonResponse> commentLike(@PartMap Map<String, RequestBody> body);

    /**
     * Spin data, winner saving, expiry clearing and winner listing each take a caller-built map
     * and parse their own response type.
     */
    @Multipart
    @POST("api/spin_data")
    Observable<SpinDataResponse> loadSpinData(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/spin_winner")
    Observable<SpinWinnerResponse> saveSpinWinner(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/clear_expire")
    Observable<ClearExpireResponse> getClearExpire(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/weekly_winner_list")
    Observable<SpinWinnerListResponse> loadWinnerList(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/luckydraw_noti_list")
    Observable<LuckDrawNotiResponse> getLuckDrawNotiList(@PartMap Map<String, RequestBody> body);

    @FormUrlEncoded
    @POST("api/unsubscribe")
    Observable<UnSubscribeResponse> unSubscribe(@Field("msisdn") String msisdn);

    @Multipart
    @POST("api/all_claim_user")
    Observable<UserClaimResponse> getAllClaimUser(@PartMap Map<String, RequestBody> body, @Part("id[]") List<Integer> ids);

    @Multipart
    @POST("api/user_claim")
    Observable<UserClaimResponse> getUserClaim(@PartMap Map<String, RequestBody> body);

    /**
     * This is the only path with a v1 segment; every other path sits directly under api/.
     */
    @FormUrlEncoded
    @POST("api/v1/get_tayplus_msisdn")
    Observable<MSISDNResponse> getMsisdn(@Field("msisdn") String msisdn);

    /**
     * For this and the other posts whose only field is msisdn, a null msisdn produces an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("api/send_noti_sms")
    Observable<SendNotiSMSResponse> sendNotiSms(@Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("api/otp_request")
    Observable<RequestOTPResponse> requestOTP(@Field("msisdn") String msisdn);

    /**
     * request_id is an int sent as decimal text, e.g. 15 becomes request_id=15, alongside
     * new_phone and code.
     */
    @FormUrlEncoded
    @POST("api/otp_verify")
    Observable<OTPVerifyResponse> verifyOTP(@Field("msisdn") String msisdn, @Field("request_id") int requestId, @Field("new_phone") String newPhone, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/sub_otp_generate")
    Observable<SubOtpGenerateResponse> subOtpGenerate(@Field("msisdn") String msisdn);

    /**
     * The subscription OTP check sends the same three field names as api/verify_otp, but to its
     * own path.
     */
    @FormUrlEncoded
    @POST("api/sub_otp_validate")
    Observable<SubscribeOTPValidateResponse> subscribeOtpValidate(@Field("msisdn") String msisdn, @Field("otp") String otp, @Field("transId") String transId);

    /**
     * Unlike api/unsubscribe, which sends only msisdn, this path also sends the token.
     */
    @FormUrlEncoded
    @POST("api/unsub_telenor")
    Observable<UnSubscribeTelenorResponse> unSubscribeTelenor(@Field("msisdn") String msisdn, @Field("token") String token);

    @Multipart
    @POST("api/movie_by_custom")
    Observable<MovieByCustomResponse> loadMovieByCustom(@PartMap Map<String, RequestBody> body);

    @FormUrlEncoded
    @POST("api/check_msisdn")
    Observable<CheckMsisdnResponse> checkMsisdn(@Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("api/check_exist_user")
    Observable<CheckExistUserResponse> checkExistUser(@Field("msisdn") String msisdn);


    /**
     * checkPassword and createPassword send their values exactly as given; this interface does not
     * compare password with confirmPassword.
     */
    @FormUrlEncoded
    @POST("api/check_password")
    Observable<CheckPasswordResponse> checkPassword(@Field("msisdn") String msisdn,
                                                    @Field("password") String password);

    @FormUrlEncoded
    @POST("api/check_pg_msisdn")
    Observable<CheckPGMsisdnResponse> checkPGMsisdn(@Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("api/check_status")
    Observable<CheckStatusResponse> checkStatus(@Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("api/create_password")
    Observable<CreatePasswordResponse> createPassword(@Field("msisdn") String msisdn,
                                                      @Field("password") String password,
                                                      @Field("confirm_password") String confirmPassword);

    /**
     * The image part comes first and has no name because MultipartBody.Part brings its own;
     * passing null sends only user_id and description.
     */
    @Multipart
    @POST("api/customer_feedback")
    Observable<CommonResponse> sendFeedBack(@Part MultipartBody.Part image,
                                            @Part(value = "user_id") RequestBody userId,
                                            @Part(value = "description") RequestBody description);

    /**
     * Review load, save and delete all take a caller-built map, and the keys each one needs are
     * set at the call sites.
     */
    @Multipart
    @POST("api/review_page")
    Observable<ReviewResponse> loadReview(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/review_by_customer")
    Observable<CommonResponse> saveReview(@PartMap Map<String, RequestBody> body);

    @Multipart
    @POST("api/delete_review_by_customer")
    Observable<CommonResponse> deleteReview(@PartMap Map<String, RequestBody> body);
}
