/*
 * Holds the app's shared constants: server base addresses, endpoint paths, bundle and request
 * keys, labels and integer request codes. Nothing here is computed at runtime; the only derived
 * values are string joins of other constants, and all of them are compile-time constants.
 */
package com.app.tayplus.helper;

public class Constant {
    /**
     * The trailer fragment passes this base to initTayPlusApi. It ends in a slash, so the relative
     * API paths below join onto it with exactly one separator.
     */
    public static final String BASE_URL = "https://videoportal.example/";
    public static final String CHECK_MSISDN_URL = "http://msisdncheck.example/";
    public static final String AUTH_URL = "http://203.0.113.10/";
    /**
     * Built from BASE_URL at compile time, so changing the base also changes this address.
     */
    public static final String TAYPLUS_MOBILE_URL = BASE_URL + "?app_status=mobile";
    /**
     * Unlike BASE_URL this has no trailing slash, so anything appended to it must bring its own
     * separator.
     */
    public static final String SHARE_URL = "https://videoportal.example";
    public static final String TERMS_AND_CONDITIONS = "https://www.videoportal.example/terms_conditions";
    public static final String LD_TERMS_AND_CONDITIONS = "http://videoportal.example/luckydraw_tnc";
    public static final String COMMENT = "comment";

    /**
     * Two distinct reaction ids, 1 for like and 5 for unlike; any other reaction would need a
     * value of its own that differs from both.
     */
    public static final int LIKE_ICON_ID = 1, UNLIKE_ICON_ID = 5;
    /**
     * Endpoint paths are relative, with no leading slash, and are meant to follow a base that ends
     * in a slash, such as BASE_URL.
     */
    public static final String API_USER_INFO = "api/get_userinfo";
    public static final String API_HOME = "api/home_movies";
    public static final String API_GENRE_LIST = "api/genres_list";
    public static final String API_MOVIE_BY_CUSTOM = "api/movie_by_custom";
    public static final String API_MOVIE_BY_GENRE = "api/movie_by_genres";
    public static final String API_REQUEST_OTP = "api/otp_request";
    public static final String API_VERIFY_OTP = "api/verify_otp";
    public static final String API_SERIES_LIST = "api/series_list";
    public static final String API_VIDEO = "api/movie_detail";
    public static final String API_VIDEO_SLIDER = "api/home_sliders";
    public static final String API_SUB_OTP_GENERATE = "api/sub_otp_generate";
    public static final String API_SUBSCRIBE_OTP_VALIDATE = "api/sub_otp_validate";
    public static final String API_LIBRARY_VIDEO = "api/library_video_list";
    public static final String API_VIDEO_RECENT_LIST = "api/recent_view";
    public static final String API_VIDEO_LIKE = "api/react";
    public static final String API_COMMENT_LIKE = "api/comment_reacts";
    public static final String API_SAVE_VIDEO_RECENT = "api/video_view_log";
    public static final String API_SAVE_VIDEO = "api/add_to_list_video";
    public static final String API_CUSTOMER_FEEDBACK = "api/customer_feedback";
    public static final String API_UNSUBSCRIBE = "api/unsubscribe";
    public static final String API_CHECK_MSISDN = "api/check_msisdn";
    public static final String API_OTP_VERIFY = "api/otp_verify";
    public static final String API_REMOVE_COMMENT = "api/comment_remove";
    public static final String API_EDIT_COMMENT = "api/comment_edit";
    public static final String API_SEARCH = "api/search";
    public static final String API_CHECK_PASSWORD = "api/check_password";
    public static final String API_SOCIAL_SHARE = "api/share";
    public static final String API_ALBUM_LIST = "api/album_list";
    public static final String API_ALBUM_VIDEO_LIST = "api/album_movie_list";
    public static final String API_CHECK_PG_MSISDN = "api/check_pg_msisdn";
    public static final String API_UNSUBSCRIBE_TELENOR = "api/unsub_telenor";
    public static final String API_CDN_LIST = "api/cdn_list";
    public static final String API_CLEAR_EXPIRE = "api/clear_expire";
    public static final String API_SPIN_DATA = "api/spin_data";
    public static final String API_CHECK_EXIST_USER = "api/check_exist_user";
    public static final String API_CREATE_PASSWORD = "api/create_password";
    public static final String API_SAVE_COMMENT = "api/comment_save";
    public static final String API_COMMENT_LIST = "api/comments";
    public static final String API_REPLY_LIST = "api/reply_comment";
    public static final String API_USER_CLAIM = "api/user_claim";
    public static final String API_ALL_CLAIM_USER = "api/all_claim_user";
    public static final String API_CHANNEL_MOVIE_LIST = "api/channel_movie_list";
    public static final String API_REVIEW_DELETE = "api/delete_review_by_customer";
    public static final String API_REVIEW_LIST = "api/review_page";
    public static final String API_SAVE_REVIEW = "api/review_by_customer";
    public static final String API_SPIN_WINNER = "api/spin_winner";
    public static final String API_LUCKYDRAW_NOTI = "api/luckydraw_noti_list";
    public static final String API_CHECK_STATUS = "api/check_status";
    public static final String API_CUSTOMER_PROFILE = "api/customer_profile_edit";
    public static final String API_SEND_NOTI_SMS = "api/send_noti_sms";
    public static final String API_WINNER_LIST = "api/weekly_winner_list";
    public static final String API_CUSTOMER_PROFILE_UPDATE = "api/customer_profile_update";

    /**
     * These hold the names of the two terms URL constants as text, not the addresses themselves,
     * so comparing one with an address never matches; they serve as tags, not links.
     */
    public static final String LD_TC = "LD_TERMS_AND_CONDITIONS";
    public static final String TP_TC = "TP_TERMS_AND_CONDITIONS";
    /**
     * Incomplete on its own: the id follows the trailing id=, and WALLET_MOBILE_STATUS goes after
     * the id because it starts with an ampersand. For id 42 the result is WALLET + "42" +
     * WALLET_MOBILE_STATUS.
     */
    public static final String WALLET = "https://videoportal.example/lp/wallet?id=";
    /**
     * Must be appended after the id, never directly after WALLET, or the id parameter is left
     * empty.
     */
    public static final String WALLET_MOBILE_STATUS = "&app_status=mobile";

    /**
     * Names and values do not always match: PAGE is paginate, OTP_CODE is code and CURRENT_LENGTH
     * is recent_length, so match server fields by value, not by name. SERIES_ID, SEASON, VIDEO and
     * USER are the argument keys of the trailer fragment, and TRAILER is the same text as the
     * intent extra key that fragment writes out by hand. SEASON and SEASON_ID, and USER and
     * USER_ID, are separate keys with separate values.
     */
    public static final String STATUS = "status", ID = "id", MSISDN = "msisdn", ICON_ID = "icon_id", USER = "user", TOKEN = "token", PRICE = "price", NAME = "name",
            TRANSID = "transId", PROVIDER_NAME = "providerName", OTP_CODE = "code", SEASON_ID = "season_id", IMAGE = "image", RECENT = "Recent",
            RATE = "rate", PAGE = "paginate", LIBRARY = "Library", SEARCH_QUERY = "query_keyword", SEARCH_TYPE = "query_type", TRAILER = "TRAILER & MORE", TYPE = "type",
            COMMENT_ID = "comment_id", REVIEW = "review", REVIEW_ID = "review_id", DOWNLOAD = "Download", SERVICE = "Service", PROVIDER_LOGO = "providerLogo",
            POSTING = "Posting......", VIDEO_ID = "video_id",
            OFF_LINE = "off_line", MULTIPART_FORM_DATA = "multipart/form-data", MULTIPART_TEXT_DATA = "text/plain",
            PROVIDER_ID = "providerID", SERIES_ID = "series_id", PASSWORD = "password", CONFIRM_PASSWORD = "confirm_password", OTP = "otp",
            NEW_PHONE = "new_phone", EXISTING_USER = "existing_user", UNSUBSCRIBE = "unsubscribe", EXPIRE_DATE = "expireDate",
            EXPIRE = "expire", ALBUM_ID = "album_id", CHANNEL = "Channel", SERIES = "series", STATUS_SUCCESS = "success", STATUS_FAILURE = "failure", STATUS_SUBSCRIBE = "subscribe",
            SHARE_TYPE = "share_type",
            EPISOPES = "EPISOPES", PARKING = "parking", SEASON = "season", GENER = "gener", FILM = "film", VIDEO = "video", MPT = "MPT", TELENOR = "Telenor",
            ST_ZERO_NINE = "09", ST_NINE_FIVE_NINE = "959", REQUEST_ID = "request_id",
            LOW_BALANCE = "low_balance", DESCRIPTION = "description", CURRENT_LENGTH = "recent_length", COVER_PHOTO = "cover_photo", USER_INTRO = "user_intro",
            USER_CAREER = "user_career", USER_ID = "user_id", USER_NAME = "user_name", USER_CITY = "user_city", USER_PROFILE = "user_profile",
            NO_HE_FLAG = "NO", REVIEWS = "REVIEWS", FAQ = "FAQ", FEEDBACK = "Feedback", KYIHLAE = "Kyit Hlae", PREMIUM = "Premium", PROFILE = "Profile",
            REWARD = "Reward", SIGNOUT = "Sign Out";

    /**
     * All thirteen codes differ from one another, and VIDEO_TRAILER_CODE is the value the trailer
     * fragment puts in its player intent. A new code must avoid every value here, or two events
     * become indistinguishable wherever they are compared.
     */
    public static final int REVIEW_EDIT_CODE = 0x00000102, REVIEW_DELET_CODE = 0x00000101, SOCIAL_SHARE_REQUEST_CODE = 0x00000503,
            EPISOPE_DOWNLOAD_REQUEST_CODE = 0x00000201, EPISOPE_DOWNLOADING_CODE = 0x00000202, EPISOPE_DOWNLOADED_CODE = 0x00000203,
            WRIET_STORAGE_REQUEST_CODE = 0x00000501, READ_STORAGE_REQUEST_CODE = 0x00000502,
            COMMENT_EVENT_CODE = 256, VIDEO_TRAILER_CODE = 1792, PICTURE_CAMERA_REQUEST_CODE = 1280,
            VIDEO_PLAY_BACK_REQUEST_CODE = 1536, PICTURE_STORAGE_REQUEST_CODE = 2305;
}
