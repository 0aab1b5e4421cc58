/*
 * Tests the downloaded-videos screen with ExoPlayer downloads of the backend's HLS media. It lists
 * finished downloads, and deleting one from its row menu removes the tracker entry, the database
 * row and the cached segments; another video then plays offline. A second test puts running
 * downloads straight into the tracker. It checks that each row shows its own percentage, that
 * progress is polled by threads only while a row is bound to a running download, and that binding
 * adds no tracker listeners. Setup and teardown wipe downloads and lift any media refusal.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.DownloadedVidAdapter;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.db.VideoDownloadDao;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.helper.DownloadTracker;
import com.app.tayplus.services.TPDownloadService;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

public class DownloadedVideoActivityTest extends AppTest {

    private String base;

    @Before
    public void setUp() throws ReflectiveOperationException {
        freshDownloads();
        addDecoders();
        onWifi();
        // Each video's playlist sits under this prefix with its id as the next path part. The
        // cache key check after a deletion relies on that.
        base = backend.baseUrl() + "media/hls/";
    }

    /** Streaming reads the download cache too, so later tests must not find these downloads. */
    @After
    public void tearDown() throws ReflectiveOperationException {
        backend.refuseMedia(null);
        freshDownloads();
    }

    @Test
    public void listsDownloadsDeletesOneAndPlaysTheOtherOffline() {
        // The download service is created so the manager runs the downloads that downloaded adds.
        Robolectric.buildService(TPDownloadService.class).create();
        downloaded(1, "River of Stars");
        downloaded(2, "Golden Hour");
        shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadedVideoActivity list = launch(DownloadedVideoActivity.class, DownloadedVideoActivity.newInstance());
        RecyclerView rows = list.findViewById(R.id.rv_downloaded_videos);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Delete is the first item of the row's popup menu.
        click(row(rows, "Golden Hour").findViewById(R.id.tv_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        until(() -> !TayPlusApp.getContext().getDownloadTracker().downloads.containsKey(Uri.parse(url(2))));
        assertEquals("Successful Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(dao().getDownloadVideoById(2));
        // No cached key may remain under video 2's path, so the deletion must have removed its
        // segments too.
        assertFalse(cachedKeys().stream().anyMatch(k -> k.startsWith(base + "2/")));

        backend.refuseMedia("");
        click(row(rows, "River of Stars"));
        // The player screen is built from the intent the row tap started. A controller is used so
        // the test can drive its lifecycle.
        ActivityController<OfflinePlayerActivity> screen = Robolectric.buildActivity(OfflinePlayerActivity.class, nextStarted(list)).setup();
        OfflinePlayerActivity player = screen.get();
        PlayerView view = player.findViewById(R.id.player_view);
        Player exo = view.getPlayer();
        until(() -> exo.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, player.findViewById(R.id.progressbar).getVisibility());
        assertEquals("River of Stars", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // After a restart the screen must set up a player that reaches READY again. The view's
        // player is therefore read anew instead of reusing exo.
        screen.pause().stop().restart().start().resume();
        until(() -> view.getPlayer() != null && view.getPlayer().getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void twoRunningDownloadsShowTheirOwnPercentAndPollOnlyWhileBoundAndRunning() throws ReflectiveOperationException, InterruptedException {
        DownloadedVideoActivity list = launch(DownloadedVideoActivity.class, DownloadedVideoActivity.newInstance());
        RecyclerView rows = list.findViewById(R.id.rv_downloaded_videos);
        Download first = running(1, 40);
        Download second = running(2, 70);
        ((DownloadedVidAdapter) rows.getAdapter()).setNotifyData(Arrays.asList(first, second));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Field field = DownloadTracker.class.getDeclaredField("listeners");
        field.setAccessible(true);
        int listeners = ((Set<?>) field.get(TayPlusApp.getContext().getDownloadTracker())).size();
        // A real sleep lets the polling threads run, and the idle then delivers their updates to
        // the main thread. The stored 40 and 70 appear as 41% and 71%.
        Thread.sleep(500);
        idle(100);
        assertEquals("41% Downloading...", text(rows.getChildAt(0), R.id.tv_downloading_status));
        assertEquals("71% Downloading...", text(rows.getChildAt(1), R.id.tv_downloading_status));

        // Rebinding the first row to position 1 points it at the second download. Two rows with
        // two pollers shows the rebind replaced the first row's poll rather than adding a third.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 1);
        Thread.sleep(500);
        assertEquals(2, pollers());
        // Binding must not add listeners to the tracker. This is checked by a reflective read of
        // its private set, compared with the size before.
        assertEquals(listeners, ((Set<?>) field.get(TayPlusApp.getContext().getDownloadTracker())).size());
        // Marking the second download failed leaves no running download behind either row, so the
        // poller count must drop to 0.
        TayPlusApp.getContext().getDownloadTracker().downloads.put(second.request.uri, new Download(second.request,
                Download.STATE_FAILED, 0, 0, C.LENGTH_UNSET, 0, Download.FAILURE_REASON_UNKNOWN));
        Thread.sleep(500);
        assertEquals(0, pollers());
    }

    /** A download at this percent, as the tracker holds it while it runs. */
    private Download running(int videoId, float percent) {
        // Builds a download in STATE_DOWNLOADING at the given percent and stores it in the tracker
        // under its uri, where the adapter reads it.
        DownloadProgress progress = new DownloadProgress();
        progress.percentDownloaded = percent;
        Download d = new Download(new DownloadRequest.Builder(url(videoId), Uri.parse(url(videoId))).build(),
                Download.STATE_DOWNLOADING, 0, 0, C.LENGTH_UNSET, 0, 0, progress);
        TayPlusApp.getContext().getDownloadTracker().downloads.put(d.request.uri, d);
        return d;
    }

    /** Threads polling a row's download progress. */
    private static long pollers() {
        // Counts live threads with a stack frame from the adapter class or a nested class of it,
        // since nested class names start with the outer name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(DownloadedVidAdapter.class.getName()))).count();
    }

    private String url(int videoId) {
        return base + videoId + "/master.m3u8";
    }

    private void downloaded(int videoId, String title) {
        // Starts a download, writes the matching database row, then waits until the tracker
        // reports the download completed, so the list can show it.
        TayPlusApp.getContext().getDownloadManager().addDownload(new DownloadRequest.Builder(url(videoId), Uri.parse(url(videoId)))
                .setMimeType(MimeTypes.APPLICATION_M3U8).build());
        DownloadVideoObj row = new DownloadVideoObj();
        row.setVideoId(videoId);
        row.setVideoTitle(title);
        row.setContentUrl(url(videoId));
        dao().insertVideo(row);
        until(() -> {
            Download d = TayPlusApp.getContext().getDownloadTracker().downloads.get(Uri.parse(url(videoId)));
            return d != null && d.state == Download.STATE_COMPLETED;
        });
    }

    /** Waits with the clock running: ExoPlayer's loaders and the download service post delayed work. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // At most 200 steps of 100 ms, about 20 seconds of clock time. The final assertion fails
        // the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static VideoDownloadDao dao() {
        return AppDatabase.getDatabase(TayPlusApp.getContext()).videoDownloadDao();
    }

    private static View row(RecyclerView rows, String title) {
        // Measures and lays out the list so its children exist, then finds the row by its title
        // and fails the test when none matches.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
