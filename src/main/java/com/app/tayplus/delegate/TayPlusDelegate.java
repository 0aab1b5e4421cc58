/*
 * Callbacks for the main content screens. The outer interface takes slider and home responses and
 * inherits the message and progress callbacks of BaseDelegate. Its nested listeners each deliver
 * one kind of result. Library, channel, profile, album, genre and movie-by-genre listeners also
 * extend BaseDelegate. The msisdn, recent, search and custom-movie listeners do not, and the
 * recent and search listeners report failure through their own error methods instead.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.AlbumListResponse;
import com.app.tayplus.data.response.AlbumVideoResponse;
import com.app.tayplus.data.response.ChannelResponse;
import com.app.tayplus.data.response.CustomerProfileEditResponse;
import com.app.tayplus.data.response.CustomerProfileUpdateResponse;
import com.app.tayplus.data.response.GenreResponse;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.response.LibraryResponse;
import com.app.tayplus.data.response.MovieByCustomResponse;
import com.app.tayplus.data.response.MovieByGenreResponse;
import com.app.tayplus.data.response.SearchResponse;
import com.app.tayplus.data.response.SliderResponse;

import java.util.List;

public interface TayPlusDelegate extends BaseDelegate {

    void getSlider(SliderResponse sliderResponse);

    void getHomeData(HomeResponse homeResponse);

    /**
     * The parameter order is status, msisdn, createDate; CommentEditBottomSheetDialogFragment
     * forwards only the last two to MsisdnParkingActivity.
     */
    interface MsisdnParkingStatusListener {
        void getMsisdnParking(String status, String msisdn, String createDate);
    }

    /**
     * It has the same signature as MsisdnStatusActionDelegate.statusAction, so one method can
     * satisfy both interfaces.
     */
    interface MsisdnStatusListener {
        void statusAction(String status);
    }

    interface LibraryListener extends BaseDelegate {
        void getLibraryList(LibraryResponse libraryResponse);
    }

    /**
     * Channels and albums arrive through separate methods, and an implementer must define both.
     */
    interface ChannelListener extends BaseDelegate {
        void getChannel(ChannelResponse channelListResponse);

        void getAlbum(AlbumListResponse albumListResponse);
    }

    interface ProfileInfoListener extends BaseDelegate {
        void getProfileInfo(CustomerProfileEditResponse customerProfileEditResponse);

    }

    interface UpdateProfileListener extends BaseDelegate {
        void getUpdateProfile(CustomerProfileUpdateResponse customerProfileUpdateResponse);
    }

    interface AlbumVideoListener extends BaseDelegate {
        void getAlbumVideo(AlbumVideoResponse albumVideoResponse);
    }

    /**
     * Receives a plain list of VideoVO rather than a response object, and signals failure through
     * onRecentListError because it has no BaseDelegate callbacks.
     */
    interface RecentListener {
        void getRecentList(List<VideoVO> list);

        void onRecentListError();
    }

    interface TayPlusSearchListener {
        void getSearchResult(SearchResponse searchResponse);

        void onSearchError();
    }

    interface GenreListener extends BaseDelegate {
        void getGenre(GenreResponse genreResponse);
    }


    interface MovieByGenreListener extends BaseDelegate {
        void getMovieByGenre(MovieByGenreResponse movieByGenreResponse);
    }

    interface MovieByCustomListener {
        void getMovieByCustom(MovieByCustomResponse movieByCustomResponse);
    }
}
