/*
 * Exercises the episode and trailer lists on a series detail screen (video 7). Seasons are
 * switched with the spinner and tabs are switched with the TabLayout. After each switch, await2
 * looks the list up again by id and compares its row titles in order. The third test reads
 * DownloadTracker's private listeners set by reflection. It pushes a download-state change through
 * that set, rebinds rows to other positions, and checks that each row shows its new episode's
 * state and that the listener count does not grow.
 */
package com.app.tayplus.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.TayVideoActivity;
import com.app.tayplus.activities.VideoRatingViewActivity;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.helper.DownloadTracker;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class EpisopeFragmentTest extends AppTest {

    private static final String MSISDN = "959420002201";

    @Test
    public void theSeasonPickerListsEachSeasonsEpisodesAndAnEpisodePlays() {
        VideoRatingViewActivity detail = series();
        await2(detail, R.id.rv_episope, "Harbour Lights 1x1", "Harbour Lights 1x2", "Harbour Lights 1x3");
        Spinner seasons = detail.findViewById(R.id.season_spinner);
        assertEquals(View.VISIBLE, seasons.getVisibility());
        // Two seasons are expected, so spinner index 1 selects the second season.
        assertEquals(2, seasons.getCount());

        seasons.setSelection(1);
        RecyclerView season2 = await2(detail, R.id.rv_episope, "Harbour Lights 2x1", "Harbour Lights 2x2", "Harbour Lights 2x3");
        click(row(season2, 0).findViewById(R.id.iv_play));
        Intent play = nextStarted(detail);
        assertEquals(TayVideoActivity.class.getName(), play.getComponent().getClassName());
        // Episode 2x1 must pass video id 104 in the VideoVO under "video_id", and the "TRAILER &
        // MORE" extra must be 0 or absent, because 0 is also the default read here.
        assertEquals(104, ((VideoVO) play.getSerializableExtra("video_id")).getVideoId());
        assertEquals(0, play.getIntExtra("TRAILER & MORE", 0));
    }

    @Test
    public void theTrailersTabListsEachSeasonsTrailersAndOnePlaysItsTrailer() {
        VideoRatingViewActivity detail = series();
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView trailers = await2(detail, R.id.rv_trailers, "Harbour Lights 1x1", "Harbour Lights 1x2", "Harbour Lights 1x3");
        // Row 1 is the second trailer. Here the whole row is the click target, not a play icon.
        click(row(trailers, 1));
        Intent play = nextStarted(detail);
        assertEquals(102, ((VideoVO) play.getSerializableExtra("video_id")).getVideoId());
        // Unlike the episode case, the "TRAILER & MORE" extra is expected to be non-zero when a
        // trailer plays.
        assertEquals(1792, play.getIntExtra("TRAILER & MORE", 0));

        ((Spinner) detail.findViewById(R.id.season_spinner)).setSelection(1);
        await2(detail, R.id.rv_trailers, "Harbour Lights 2x1", "Harbour Lights 2x2", "Harbour Lights 2x3");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReboundToAnotherEpisodeShowsThatEpisodesDownloadIconAndDownloadsIt() throws ReflectiveOperationException {
        // Stores a download row for video 101 with complete status "1" before the screen opens, so
        // the first row's state comes from the database.
        DownloadVideoObj done = new DownloadVideoObj();
        done.setVideoId(101);
        done.setCompleteStatus("1");
        AppDatabase.getDatabase(TayPlusApp.getContext()).videoDownloadDao().insertVideo(done);
        VideoRatingViewActivity detail = series();
        RecyclerView rows = await2(detail, R.id.rv_episope, "Harbour Lights 1x1", "Harbour Lights 1x2", "Harbour Lights 1x3");
        // listeners is private in DownloadTracker, so reflection reads the set. Its size is
        // recorded so the end of the test can check that rebinding and the download tap added no
        // listener.
        Field field = DownloadTracker.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Set<DownloadTracker.Listener> listeners = (Set<DownloadTracker.Listener>) field.get(TayPlusApp.getContext().getDownloadTracker());
        int added = listeners.size();
        // Builds the URL from the preferences video base URL, the id 102 and master.m3u8, so that
        // the change delivered below is matched to the second episode row.
        String url = PreferenceUtils.getObjInstance().getVideoUrl() + "102/master.m3u8";
        // A downloading state with no progress and an unset length. Delivered to every listener,
        // it must make row 1's animation view visible.
        Download downloading = new Download(new DownloadRequest.Builder(url, Uri.parse(url)).build(),
                Download.STATE_DOWNLOADING, 0, 0, C.LENGTH_UNSET, 0, 0);
        listeners.forEach(l -> l.onDownloadsChanged(downloading));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.lotteria_view).getVisibility());

        // Rebinds the holders at positions 1 and 0 to position 2, as recycled holders would be.
        // Row 1 must then hide the in-progress view and show the download icon of the episode at
        // position 2.
        rows.getAdapter().onBindViewHolder(rows.findViewHolderForAdapterPosition(1), 2);
        rows.getAdapter().onBindViewHolder(rows.findViewHolderForAdapterPosition(0), 2);
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.lotteria_view).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.iv_download).getVisibility());
        // Tapping the download icon on the rebound first holder must end in a permission request
        // with code 513, not in a direct download.
        click(row(rows, 0).findViewById(R.id.iv_download));
        assertEquals(513, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertEquals(added, listeners.size());
    }

    /**
     * Subscribes, opens series 7, and treats the scroll container becoming visible as the sign
     * that loading has finished.
     */
    private static VideoRatingViewActivity series() {
        subscriber(MSISDN);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(7, "series"));
        await(() -> detail.findViewById(R.id.nsv_scroll).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Waits until the list (looked up again, as fragments replace it) shows these titles. */
    private static RecyclerView await2(VideoRatingViewActivity detail, int id, String... expected) {
        // The lookup is repeated and null-checked inside the condition, because the list can be
        // missing or replaced while fragments change.
        await(() -> detail.findViewById(id) != null && titles(detail.findViewById(id)).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), titles(detail.findViewById(id)));
        return detail.findViewById(id);
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        // Titles are gathered in adapter order, so await2 checks the order of the rows as well as
        // their content.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(rows, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }
}
