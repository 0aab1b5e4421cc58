/*
 * Gson model of a configuration reply. It holds a status, a notification count and a 'data' object
 * whose upper-case keys carry URLs and settings. Every setting is kept exactly as the string sent.
 * A key absent from the JSON leaves its field null.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class CDNResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private CDNObject cdnObject;

    /**
     * Defaults to 0 when 'noti_count' is absent. A value that is not a number makes parsing fail.
     */
    @SerializedName("noti_count")
    private int notiCount;

    public CDNObject getCdnObject() {
        return cdnObject;
    }

    public int getNotiCount() {
        return notiCount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Keys are matched case-sensitively, so a lower-case 'image_url' would not fill imageUrl.
     */
    public class  CDNObject{

        @SerializedName("IMAGE_URL")
        private String imageUrl;

        @SerializedName("SITE_DOMAIN")
        private String siteDomain;

        @SerializedName("THUMB_URL")
        private String thumbUrl;

        @SerializedName("VIDEO_URL")
        private String videoUrl;

        @SerializedName("RAW_URL")
        private String rawUrl;

        @SerializedName("SUBTITLE_URL")
        private String subtitleUrl;

        @SerializedName("TRANSCODE_SERVER")
        private String transcodeServer;

        @SerializedName("CALLBACK_URL")
        private String callbackUrl;

        /**
         * Chunk size, version and time values arrive as strings. Any numeric use has to parse
         * them, and that can fail on malformed text.
         */
        @SerializedName("CHUNK_SIZE")
        private String chunkSize;

        @SerializedName("APK_UPDATE_URL")
        private String apkUpdateUrl;

        @SerializedName("APP_VERSION")
        private String appVersion;

        @SerializedName("LD_CONTROL_TIME")
        private String ldControlTime;

        @SerializedName("SF_STATUS")
        private String sfStatus;

        public String getApkUpdateUrl() {
            return apkUpdateUrl;
        }

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * Returns the 'CALLBACK_URL' value.
         */
        public String getCallBackUrl() {
            return callbackUrl;
        }

        public String getChunkSize() {
            return chunkSize;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLdControlTime() {
            return ldControlTime;
        }

        public String getRawUrl() {
            return rawUrl;
        }

        public String getSfStatus() {
            return sfStatus;
        }

        public String getSiteDomain() {
            return siteDomain;
        }

        /**
         * Returns the 'SUBTITLE_URL' value.
         */
        public String getSubstitleUrl() {
            return subtitleUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getTranscodeServer() {
            return transcodeServer;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
