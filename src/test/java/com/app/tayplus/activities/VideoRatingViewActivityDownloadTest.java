package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A phone's screen: on Robolectric's small default one, the track selector keeps only 360p for its viewport. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class VideoRatingViewActivityDownloadTest extends AppTest {

    private static final String MSISDN = "959420003301";

    @Before
    public void setUp() throws ReflectiveOperationException {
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
        TPDownloadService service = Robolectric.buildService(TPDownloadService.class,
                shadowOf(TayPlusApp.getContext()).getNextStartedService()).create().startCommand(0, 1).get();
        until(() -> detail.llDownload.getTag() == DownloadState.DOWNLOAD_START);

        click(detail.llDownload);
        AlertDialog formats = formatDialog();
        assertEquals(2, formats.getListView().getCount());
        assertEquals(" 720p", formats.getListView().getItemAtPosition(1));
        shadowOf(formats.getListView()).performItemClick(1);
        backend.refuseMedia(".ts");
        click(formats.getButton(DialogInterface.BUTTON_POSITIVE));

        until(() -> "Pause".contentEquals(detail.tvDownload.getText()));
        assertEquals("0%Downloading...", detail.tvDownloadPercent.getText().toString());
        until(() -> shadowOf(service).getLastForegroundNotification() != null);
        assertEquals("River of Stars", notificationTitle(shadowOf(service).getLastForegroundNotification()));

        click(detail.llDownload);
        until(() -> "Resume".contentEquals(detail.tvDownload.getText()));
        backend.refuseMedia(null);
        click(detail.llDownload);
        until(() -> "Downloaded".contentEquals(detail.tvDownload.getText()));

        for (int i = 0; i < 3; i++) {
            assertTrue(cachedKeys().contains(base + "1/720/seg" + i + ".ts"));
        }
        DownloadVideoObj row = AppDatabase.getInMemoryDatabase(detail).videoDownloadDao().getDownloadVideoByUri(base + "1/master.m3u8");
        assertEquals("River of Stars", row.getVideoTitle());
    }

    @Test
    public void anEpisodeDownloadsFromItsRowAndIsMarkedComplete() {
        subscriber(MSISDN);
        String base = PreferenceUtils.getObjInstance().getVideoUrl();
        shadowOf(TayPlusApp.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(7, "series"));
        Robolectric.buildService(TPDownloadService.class).create();
        RecyclerView episodes = detail.findViewById(R.id.rv_episope);
        until(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 3);
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1080, 2000);

        click(episodes.getChildAt(0).findViewById(R.id.iv_download));
        click(formatDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> {
            DownloadVideoObj row = AppDatabase.getInMemoryDatabase(detail).videoDownloadDao().getDownloadVideoById(101);
            return row != null && "1".equals(row.getCompleteStatus());
        });
        assertEquals("Harbour Lights 1x1", AppDatabase.getInMemoryDatabase(detail).videoDownloadDao().getDownloadVideoById(101).getVideoTitle());
        assertTrue(cachedKeys().contains(base + "101/360/seg2.ts"));
    }

    private static AlertDialog formatDialog() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits with the clock running: ExoPlayer's loaders and the download service post delayed work. */
    private static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String notificationTitle(Notification notification) {
        View view = notification.contentView.apply(TayPlusApp.getContext(), new FrameLayout(TayPlusApp.getContext()));
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }
}
