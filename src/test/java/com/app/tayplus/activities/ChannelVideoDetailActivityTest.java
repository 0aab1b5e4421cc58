/*
 * Exercises the channel video detail screen for video 10 against the test backend. It checks the
 * title and description, the recommended playlist and related albums, and the like and add-to-list
 * buttons, whose state survives a reopen. It also covers the share chooser, whose result is
 * reported to the backend, downloads, and EventBus cleanup when leaving through the expiry screen.
 * The download test clears stored downloads before it starts and again in a finally block, and
 * lifts the media refusal so later tests stream normally. until advances the clock in steps for
 * work posted with delays, while open returns only after the title has loaded.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.services.TPDownloadService;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.util.MimeTypes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

public class ChannelVideoDetailActivityTest extends AppTest {

    private static final String MSISDN = "959420002301";

    @Test
    public void aChannelVideoShowsItsPlaylistAndAlbumsAndItsLikeListAndShareReachTheBackend() throws Exception {
        subscriber(MSISDN);
        ChannelVideoDetailActivity detail = open();
        assertEquals("City Beats", text(detail, R.id.tv_title));
        assertEquals("Street dance crew.", text(detail, R.id.tv_description));
        View song = row(detail.findViewById(R.id.rv_recommends), 0);
        assertEquals("Morning Songs", ((TextView) song.findViewById(R.id.tv_video_title)).getText().toString());
        View album = row(detail.findViewById(R.id.rv_related_albums), 0);
        assertEquals("Food", ((TextView) album.findViewById(R.id.tv_album_title)).getText().toString());
        click(song);
        // The recommended row opens video 9; a missing extra would give the default 0 and fail.
        assertEquals(9, nextStarted(detail).getIntExtra("video_id", 0));
        click(album);
        assertEquals(AlbumVideoActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        click(detail.findViewById(R.id.btn_like));
        await(() -> "1 Like, 0 Unlike".equals(text(detail, R.id.tv_total_like)));
        click(detail.findViewById(R.id.ll_add_to_lis));
        String remove = detail.getString(R.string.remove_from_list);
        await(() -> remove.equals(text(detail, R.id.tv_add_to_list)));
        // A freshly opened screen reads the like count and list state back from the backend,
        // proving they were saved and not only drawn.
        ChannelVideoDetailActivity again = open();
        assertEquals("1 Like, 0 Unlike", text(again, R.id.tv_total_like));
        assertEquals(remove, text(again, R.id.tv_add_to_list));

        // Makes a Facebook composer available; the share record checked below names facebook as
        // the social media.
        VideoRatingViewActivityTest.installFacebookComposer(again);
        click(again.findViewById(R.id.btn_share));
        Intent chooser = nextStarted(again);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/channel/10"));
        // Returning RESULT_OK for the chooser is what makes the screen report the share. The
        // record stores video id 10 as a string.
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, null);
        await(() -> backend.records("shares").stream().anyMatch(s -> "10".equals(s.get("video_id"))));
        assertTrue(backend.records("shares").stream().anyMatch(s -> "10".equals(s.get("video_id")) && "facebook".equals(s.get("social_media"))));
    }

    @Test
    public void anotherVideosDownloadLeavesTheButtonAndAFailedDownloadIsRetried() throws ReflectiveOperationException {
        freshDownloads();
        addDecoders();
        onWifi();
        try {
            subscriber(MSISDN);
            shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ChannelVideoDetailActivity detail = open();
            Robolectric.buildService(TPDownloadService.class).create();
            // Fails on the first refused segment instead of after the manager's retries, which wait in real time.
            TayPlusApp.getContext().getDownloadManager().setMinRetryCount(0);
            // Video 11 is downloaded to completion first. This shows that a finished download of
            // another video leaves this screen's button at "Download".
            String other = PreferenceUtils.getObjInstance().getVideoUrl() + "11/master.m3u8";
            TayPlusApp.getContext().getDownloadManager().addDownload(new DownloadRequest.Builder(other, Uri.parse(other))
                    .setMimeType(MimeTypes.APPLICATION_M3U8).build());
            until(() -> {
                Download d = TayPlusApp.getContext().getDownloadTracker().downloads.get(Uri.parse(other));
                return d != null && d.state == Download.STATE_COMPLETED;
            });
            assertEquals("Download", detail.tvDownload.getText().toString());

            click(detail.llDownload);
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
            // Refusing .ts segments makes this screen's download fail, so the button turns to
            // Retry. The refusal is lifted before the second tap so the retry can complete.
            backend.refuseMedia(".ts");
            // The positive button of the download dialog starts the download.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            until(() -> "Retry".contentEquals(detail.tvDownload.getText()));
            backend.refuseMedia(null);
            click(detail.llDownload);
            until(() -> "Downloaded".contentEquals(detail.tvDownload.getText()));
        } finally {
            backend.refuseMedia(null);
            freshDownloads();
        }
    }

    @Test
    public void closingThroughTheExpiryScreenLeavesNoEventBusRegistration() {
        subscriber(MSISDN);
        ActivityController<ChannelVideoDetailActivity> screen = Robolectric.buildActivity(ChannelVideoDetailActivity.class,
                ChannelVideoDetailActivity.newInstance(10)).setup();
        // Leaving through the expiry screen and then running the rest of the lifecycle must end
        // with the screen no longer registered on the default EventBus.
        screen.get().navigateToTayPlusExpire();
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    /** Waits with the clock running: the download manager and service post delayed work. */
    private static void until(BooleanSupplier condition) {
        // At most 200 steps of 100 ms, so about 20 seconds of clock time. The condition is then
        // asserted once more so that a timeout fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ChannelVideoDetailActivity open() {
        ChannelVideoDetailActivity detail = launch(ChannelVideoDetailActivity.class, ChannelVideoDetailActivity.newInstance(10));
        // The title stays empty until the detail request answers, so a non-empty title means the
        // screen has its data.
        await(() -> !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }
}
