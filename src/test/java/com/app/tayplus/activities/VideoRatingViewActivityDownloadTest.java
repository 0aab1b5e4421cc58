/*
 * Drives video downloads from the detail screen against the backend's HLS media on a phone-sized
 * screen. Each test starts and ends with freshDownloads, and teardown also ends any media refusal,
 * so no download or refusal reaches later tests. The film test starts TPDownloadService from the
 * intent the detail sent and picks a quality in the format dialog. It pauses and resumes while
 * segments are refused and then allowed, and checks the cache keys and the database row. The other
 * tests cover an episode's row, a retry after failure, and which formats fetchDownloadOptions
 * offers. until runs the clock in 100 ms steps.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadState;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.services.TPDownloadService;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A phone's screen: on Robolectric's small default one, the track selector keeps only 360p for its viewport. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class VideoRatingViewActivityDownloadTest extends AppTest {

    private static final String MSISDN = "959420003301";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clears earlier downloads, adds decoders and puts the device on Wi-Fi before each test;
        // the order has no dependence between steps.
        freshDownloads();
        addDecoders();
        onWifi();
    }

    /** Streaming reads the download cache too, so later tests must not find these downloads. */
    @After
    public void tearDown() throws ReflectiveOperationException {
        backend.refuseMedia(null);
        freshDownloads();
    }

    @Test
    public void aFilmDownloadsInTheChosenQualityPausesResumesAndCompletes() {
        subscriber(MSISDN);
        String base = PreferenceUtils.getObjInstance().getVideoUrl();
        shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(1, "film"));
        // The detail has asked for the download service; that start intent is replayed through a
        // service controller so the test holds the running instance.
        TPDownloadService service = Robolectric.buildService(TPDownloadService.class,
                shadowOf(TayPlusApp.getContext()).getNextStartedService()).create().startCommand(0, 1).get();
        until(() -> detail.llDownload.getTag() == DownloadState.DOWNLOAD_START);

        click(detail.llDownload);
        AlertDialog formats = formatDialog();
        // Two formats are offered for film 1, the second labelled " 720p" with its leading space.
        assertEquals(2, formats.getListView().getCount());
        assertEquals(" 720p", formats.getListView().getItemAtPosition(1));
        shadowOf(formats.getListView()).performItemClick(1);
        // Segments are refused before confirming, so the download stays at 0% while the pause
        // state is checked.
        backend.refuseMedia(".ts");
        click(formats.getButton(DialogInterface.BUTTON_POSITIVE));

        until(() -> "Pause".contentEquals(detail.tvDownload.getText()));
        assertEquals("0%Downloading...", detail.tvDownloadPercent.getText().toString());
        // The service's foreground notification carries the film title, read from its custom view.
        until(() -> shadowOf(service).getLastForegroundNotification() != null);
        assertEquals("River of Stars", notificationTitle(shadowOf(service).getLastForegroundNotification()));

        click(detail.llDownload);
        until(() -> "Resume".contentEquals(detail.tvDownload.getText()));
        // Segments are allowed again before resuming, so the download can complete.
        backend.refuseMedia(null);
        click(detail.llDownload);
        until(() -> "Downloaded".contentEquals(detail.tvDownload.getText()));

        // Segments 0 to 2 of the 720 variant must be cached under base + "1/720/seg" + i + ".ts".
        for (int i = 0; i < 3; i++) {
            assertTrue(cachedKeys().contains(base + "1/720/seg" + i + ".ts"));
        }
        // The database row is looked up by the master playlist URI and must hold the film's title.
        DownloadVideoObj row = AppDatabase.getDatabase(detail).videoDownloadDao().getDownloadVideoByUri(base + "1/master.m3u8");
        assertEquals("River of Stars", row.getVideoTitle());
    }

    @Test
    public void anEpisodeDownloadsFromItsRowAndIsMarkedComplete() {
        subscriber(MSISDN);
        String base = PreferenceUtils.getObjInstance().getVideoUrl();
        shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(7, "series"));
        // Unlike in the film test, the service is only created, with no start command.
        Robolectric.buildService(TPDownloadService.class).create();
        RecyclerView episodes = detail.findViewById(R.id.rv_episope);
        until(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 3);
        // The RecyclerView has no child rows until it is measured and laid out, so both are forced
        // before the first row's download icon is tapped.
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1080, 2000);

        click(episodes.getChildAt(0).findViewById(R.id.iv_download));
        // The default choice is confirmed; the cache check below shows it is the 360 variant.
        click(formatDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> {
            DownloadVideoObj row = AppDatabase.getDatabase(detail).videoDownloadDao().getDownloadVideoById(101);
            // Completion is stored as the string "1" on row 101, which belongs to the episode in
            // the tapped first row.
            return row != null && "1".equals(row.getCompleteStatus());
        });
        assertEquals("Harbour Lights 1x1", AppDatabase.getDatabase(detail).videoDownloadDao().getDownloadVideoById(101).getVideoTitle());
        assertTrue(cachedKeys().contains(base + "101/360/seg2.ts"));
    }

    @Test
    public void aFailedDownloadIsRetriedFromItsButton() {
        VideoRatingViewActivity detail = film();
        Robolectric.buildService(TPDownloadService.class).create();
        // Fails on the first refused segment instead of after the manager's retries, which wait in real time.
        TayPlusApp.getContext().getDownloadManager().setMinRetryCount(0);

        click(detail.llDownload);
        AlertDialog formats = formatDialog();
        backend.refuseMedia(".ts");
        click(formats.getButton(DialogInterface.BUTTON_POSITIVE));
        // With no retries, the refused segment fails the download and the button then offers
        // Retry.
        until(() -> "Retry".contentEquals(detail.tvDownload.getText()));
        backend.refuseMedia(null);
        click(detail.llDownload);
        until(() -> "Downloaded".contentEquals(detail.tvDownload.getText()));
    }

    @Test
    public void theFormatChoiceLeavesOut1080pAndAStreamWithNoFormatOrNoAnswerEndsWithANotice() {
        VideoRatingViewActivity detail = film();
        String base = PreferenceUtils.getObjInstance().getVideoUrl();
        // A master with 1080p, 360p and 720p variants: the dialog still lists two, 360p first, so
        // 1080p is left out.
        detail.fetchDownloadOptions(new DefaultTrackSelector(detail), master(base, 1920, 1080, 640, 360, 1280, 720));
        AlertDialog formats = formatDialog();
        assertEquals(2, formats.getListView().getCount());
        assertEquals(" 360p", formats.getListView().getItemAtPosition(0));
        formats.dismiss();

        // Only 240-line variants: no format is offered, and a toast says so instead of a dialog.
        detail.fetchDownloadOptions(new DefaultTrackSelector(detail), master(base, 426, 240, 427, 240));
        until(() -> "No Download Format".equals(ShadowToast.getTextOfLatestToast()));

        // With all media refused, the tap ends in a "Try Again!!" toast, and the latest dialog
        // must not be left showing.
        backend.refuseMedia("");
        click(detail.llDownload);
        until(() -> "Try Again!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Film 1's detail screen for a subscriber who let the app write storage, once its download button is bound. */
    private static VideoRatingViewActivity film() {
        subscriber(MSISDN);
        shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(1, "film"));
        // The tag becomes DOWNLOAD_START once the download button is bound; callers tap it only
        // after this.
        until(() -> detail.llDownload.getTag() == DownloadState.DOWNLOAD_START);
        return detail;
    }

    /** A master playlist (as a data: URI) of H.264 variants of the given sizes, served by the stub's media. */
    private static String master(String base, int... sizes) {
        StringBuilder m = new StringBuilder("#EXTM3U\n");
        for (int i = 0; i < sizes.length; i += 2) {
            // Each pair in sizes is a width then a height, and the bandwidth is the width times
            // 1000: 1280, 720 gives BANDWIDTH=1280000,RESOLUTION=1280x720 and base +
            // "1/1280/index.m3u8". An odd count of sizes throws.
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(sizes[i] * 1000).append(",RESOLUTION=").append(sizes[i]).append('x')
                    .append(sizes[i + 1]).append(",CODECS=\"avc1.4d401e\"\n").append(base).append("1/").append(sizes[i]).append("/index.m3u8\n");
        }
        // NO_WRAP keeps the base64 on one line, so the data: URI holds no line breaks.
        return "data:application/x-mpegurl;base64," + Base64.encodeToString(m.toString().getBytes(), Base64.NO_WRAP);
    }

    private static AlertDialog formatDialog() {
        // The list view must exist too, so an alert without a list does not count as the format
        // dialog.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits with the clock running: ExoPlayer's loaders and the download service post delayed work. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // At most 200 steps of 100 ms, about 20 s of clock, checking the condition before each
        // step; the assert after the loop fails the test on timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String notificationTitle(Notification notification) {
        // The notification's custom content view is inflated into a throwaway parent so its title
        // text can be read.
        View view = notification.contentView.apply(TayPlusApp.getContext(), new FrameLayout(TayPlusApp.getContext()));
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }
}
