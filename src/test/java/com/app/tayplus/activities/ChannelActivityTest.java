/*
 * Drives the channel screens against the test backend. The album list opens an album's video list
 * and a video opens the channel detail. Pull-to-refresh reloads the video list, failed loads
 * surface an error toast and end the refresh spinner, and an unsubscribed answer redirects to web
 * sign-in. Tests that break the network point ApiClient's backend property at a closed port only
 * while launching, then restore it right away so later requests and tests reach the backend again.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.data.api.ApiClient;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class ChannelActivityTest extends AppTest {

    /**
     * Reads a row's text by child index, so it only works for rows already laid out. The idle
     * before each call gives the list time to lay them out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void albumsListTheirVideosAndAVideoOpensTheChannelDetail() {
        subscriber("959420001801");
        ChannelActivity channel = launch(ChannelActivity.class, ChannelActivity.newIntent());
        RecyclerView albums = channel.findViewById(R.id.rv_channel);
        // Two albums are served; position 1 is the "Food" album whose title the next screen must
        // show.
        await(() -> albums.getAdapter().getItemCount() == 2);
        idle(200);

        click(albums.getChildAt(1));
        AlbumVideoActivity album = follow(channel, AlbumVideoActivity.class);
        assertEquals("Food", ((TextView) album.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView videos = album.findViewById(R.id.rv_album_video);
        await(() -> videos.getAdapter().getItemCount() == 2);
        idle(200);
        assertEquals("Market Day", text(videos, 1, R.id.tv_video_title));

        click(videos.getChildAt(1));
        Intent detail = nextStarted(album);
        assertEquals(ChannelVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is only the default, so a missing extra fails the comparison with 12.
        assertEquals(12, detail.getIntExtra("video_id", 0));
    }

    /** A short screen, so that one row of an album's videos reaches past its bottom. */
    @Test
    @Config(qualifiers = "w320dp-h150dp")
    public void pullingToRefreshAfterScrollingOnReloadsTheFirstPage() {
        subscriber("959420001804");
        AlbumVideoActivity album = launch(AlbumVideoActivity.class, AlbumVideoActivity.newIntent(2, "Food"));
        RecyclerView videos = album.findViewById(R.id.rv_album_video);
        await(() -> videos.getAdapter().getItemCount() == 2);
        // Scrolling to the bottom first makes the refresh start from a scrolled position, the case
        // the test name describes.
        SearchActivityTest.toBottom(album.findViewById(R.id.nsv_scroll));
        idle(300);
        boolean[] reloaded = {false};
        // The observer flags a full data change, so the wait ends once the reload has replaced the
        // list. A count that is still 2 shows the first page replaced the rows instead of being
        // added to them.
        videos.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        album.onRefresh();
        await(() -> reloaded[0]);
        assertTrue(reloaded[0]);
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadsShowTheErrorAndEndTheRefresh() {
        subscriber("959420001803");
        // Only screens launched while the property names the closed port get a failing client. It
        // is restored before waiting, so the rest of this test and later tests reach the test
        // backend.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        launch(ChannelActivity.class, ChannelActivity.newIntent());
        AlbumVideoActivity album = launch(AlbumVideoActivity.class, AlbumVideoActivity.newIntent(1, "Music"));
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout swipe = album.findViewById(R.id.swipeRefresh);
        // Refreshing is switched on by hand so the test can see the failing reload switch it off.
        swipe.setRefreshing(true);
        album.onRefresh();
        await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anAlbumAnsweredUnsubscribedSendsTheUserToWebSignIn() {
        // The user is stored but no subscription is set on the backend, so the album request
        // answers as unsubscribed.
        storeUser(backend.userId("959420001802"), "959420001802");
        AlbumVideoActivity album = launch(AlbumVideoActivity.class, AlbumVideoActivity.newIntent(1, "Music"));
        await(() -> shadowOf(album).peekNextStartedActivity() != null);
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), nextStarted(album).getComponent().getClassName());
        assertTrue(album.isFinishing());
    }
}
