/*
 * Callbacks for the video detail screens, grouped as nested interfaces under an outer one that
 * declares no methods. None of them extends BaseDelegate. All but CommentDelegate declare their
 * own error callback (onError, onVideoError, onLikeError, error or onVideoSaveError), so failures
 * reach implementers only through these.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.CastVO;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.data.GenerVO;
import com.app.tayplus.data.RateVO;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.SeasonVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.response.VideoResponse;

import java.util.List;

public interface TayPlusVideoDelegate {
    interface CommentDelegate {
        void getComment(List<CommentVO> list);
        void getCommentReply(CommentVO reply);
    }

    interface EpisopeDelegate {
        void getSeasonEpisopes(List<VideoVO> episopes);

        void onError();
    }

    /**
     * Its last four methods have the same signatures as those in AlbumVideoDetailDelegate, so one
     * class can implement both interfaces with a single set of them.
     */
    interface VideoDetailDelegate {
        /**
         * Delivers the video already split into genres, casts, related videos, review, seasons,
         * first episode, share URL and recent data. The three booleans (liked, disliked, saved)
         * sit side by side, so callers must keep the argument order.
         */
        void getVideoDetail(VideoVO videoVO, List<GenerVO> genres, List<CastVO> casts, List<VideoVO> relatedVideos,
                            ReviewVO reviewVO, boolean isLiked, boolean isDisliked, boolean isSaved, List<SeasonVO> seasons,
                            VideoVO episodeOne, String shareUrl, RecentData recentData);

        void onVideoError();

        void statusAction(String status);

        void navigateToTayPlusExpire();

        void showStatusAlertDialog(String msg);
    }

    /**
     * CommentEditBottomSheetDialogFragment implements this; its onSuccess applies and posts the
     * edited comment, and its onError only re-enables the update button.
     */
    interface CommonDataDelegate {

        void onSuccess(CommonResponse response);

        void onError();

    }

    interface VideoLikeUnLikeDelegate {

        void onLike();

        void onUnLike();

        void onLikeError();
    }

    interface VideoReviewDelegate {
        void getVideoReview(List<ReviewVO> list, RateVO rateVO);

        void error(String msg);
    }

    interface VideoSaveDelegate {
        void onVideoSaveSuccess(String msg);

        void onVideoSaveError(String msg);
    }

    interface AlbumVideoDetailDelegate {
        void getAlbumVideoDetail(VideoResponse videoResponse);

        void onVideoError();

        void statusAction(String status);

        void navigateToTayPlusExpire();

        void showStatusAlertDialog(String msg);
    }

}
