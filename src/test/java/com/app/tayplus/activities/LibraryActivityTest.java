/*
 * Checks the library screen's tabs of saved videos. Items saved from their detail screens must
 * appear in the matching tab and open the right screen. The film tab must load ten items at a
 * time, start again from its first page when shown again, and show its empty view after a refresh.
 * Saves are made either through the add-to-list button on a detail screen or by posting straight
 * to the backend's add_to_list_video endpoint.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LibraryActivityTest extends AppTest {

    /**
     * Gets the fragment for a tab position through MyPagerAdapter.getItem and returns its root
     * view, which is null until that fragment has created it.
     */
    private static View tab(LibraryActivity library, int index) {
        return ((MyPagerAdapter) ((ViewPager) library.findViewById(R.id.pager)).getAdapter()).getItem(index).getView();
    }

    private static RecyclerView saved(LibraryActivity library, int index) {
        return tab(library, index).findViewById(R.id.rv_save_video);
    }

    @Test
    public void videosSavedFromTheirDetailScreensAreListedInTheirTabs() {
        subscriber("959420001901");
        VideoRatingViewActivity film = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(2, "film"));
        save(film);
        ChannelVideoDetailActivity channelVideo = launch(ChannelVideoDetailActivity.class, ChannelVideoDetailActivity.newInstance(9));
        save(channelVideo);

        LibraryActivity library = launch(LibraryActivity.class, LibraryActivity.newIntent());
        // The saved film lands in tab 0 and the channel video in tab 2; tab 1 must show its empty
        // view because nothing of its kind was saved.
        await(() -> saved(library, 0).getAdapter().getItemCount() == 1
                && tab(library, 1).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab(library, 1).findViewById(R.id.ll_empty).getVisibility());
        idle(200);
        opens(library, 0, "Golden Hour", VideoRatingViewActivity.class, 2);

        ((ViewPager) library.findViewById(R.id.pager)).setCurrentItem(2);
        // Tab 2 is selected and time is idled so its fragment can create its view and load before
        // its list is read.
        idle(200);
        await(() -> saved(library, 2).getAdapter().getItemCount() == 1);
        idle(200);
        opens(library, 2, "Morning Songs", ChannelVideoDetailActivity.class, 9);
    }

    @Test
    public void theFilmTabReloadsFromItsFirstPageWhenShownAgainAndAfterARefresh() throws IOException {
        String msisdn = "959420001902";
        subscriber(msisdn);
        toggleSaved(msisdn);
        LibraryActivity library = launch(LibraryActivity.class, LibraryActivity.newIntent());
        // Eleven films are saved. The first load shows ten, and scrolling the tab's scroll view to
        // the bottom fetches the eleventh.
        await(() -> saved(library, 0).getAdapter().getItemCount() == 10);
        SearchActivityTest.toBottom(tab(library, 0).findViewById(R.id.nsv_scroll));
        await(() -> saved(library, 0).getAdapter().getItemCount() == 11);

        ViewPager pager = library.findViewById(R.id.pager);
        // Switching away and back without animation makes the tab reload; the count falling back
        // to 10 shows it restarted from the first page instead of keeping all eleven.
        pager.setCurrentItem(2, false);
        idle(200);
        pager.setCurrentItem(0, false);
        idle(500);
        await(() -> saved(library, 0).getAdapter().getItemCount() == 10);
        assertEquals(10, saved(library, 0).getAdapter().getItemCount());

        // The second toggleSaved leaves nothing saved, so the refresh called directly on the tab
        // fragment must end with the empty view shown.
        toggleSaved(msisdn);
        ((SwipeRefreshLayout.OnRefreshListener) ((MyPagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        await(() -> tab(library, 0).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab(library, 0).findViewById(R.id.ll_empty).getVisibility());
    }

    /** Saves the eleven Delta Diaries films for the number, or removes them if saved. */
    private static void toggleSaved(String msisdn) throws IOException {
        // Each response is closed so its connection is released. The eleven calls run one after
        // another on the calling thread, so all of them have finished before the method returns.
        OkHttpClient http = new OkHttpClient();
        for (int id = 13; id <= 23; id++) {
            http.newCall(new Request.Builder().url(backend.baseUrl() + "api/add_to_list_video").post(new FormBody.Builder()
                    .add("msisdn", msisdn).add("video_id", String.valueOf(id)).build()).build()).execute().close();
        }
    }

    private static void save(android.app.Activity detail) {
        // Waits for the title so the detail screen has loaded before the tap. The label switching
        // to the remove text is the sign, used here, that the save went through.
        await(() -> !text(detail, R.id.tv_title).isEmpty());
        click(detail.findViewById(R.id.ll_add_to_lis));
        String remove = detail.getString(R.string.remove_from_list);
        await(() -> remove.equals(((TextView) detail.findViewById(R.id.tv_add_to_list)).getText().toString()));
        assertEquals(remove, ((TextView) detail.findViewById(R.id.tv_add_to_list)).getText().toString());
    }

    private static void opens(LibraryActivity library, int tab, String title, Class<?> screen, int videoId) {
        // Reads the list's first child, so the tab must already have laid out at least one tile.
        // Both the tile's title and the "video_id" extra of the started screen are checked.
        View tile = saved(library, tab).getChildAt(0);
        assertEquals(title, ((TextView) tile.findViewById(R.id.tv_video_title)).getText().toString());
        click(tile);
        Intent next = nextStarted(library);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getIntExtra("video_id", 0));
    }
}
