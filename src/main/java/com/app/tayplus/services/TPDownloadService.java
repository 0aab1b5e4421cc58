/*
 * Runs media downloads in an ExoPlayer foreground service and draws its own progress notification.
 * The app object supplies the shared DownloadManager, which this service limits to one parallel
 * download and gives a listener. Each time the library asks for the foreground notification, the
 * current download list is folded into one average percentage and a title. The title comes from
 * the stored video record that matches the active request's id. The notification opens the
 * downloaded-videos screen, and on Lollipop and later a platform job scheduler lets the library
 * restart work when its requirements are met.
 */
package com.app.tayplus.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.DownloadedVideoActivity;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.db.AppDatabase;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class TPDownloadService extends DownloadService {

    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    public TPDownloadService() {

        // Foreground notification id 1, the library's default refresh interval, the channel
        // declared above with its name resource, and 0 for the channel description resource.
        super(1,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                R.string.exo_download_notification_channel_name,
                0);
    }

    /**
     * Reads the saved record for a download on the calling thread. The caller passes the request
     * id and treats a null result as no record, which keeps the default title.
     */
    private DownloadVideoObj findDownloadVideo(String videoId) {
        return AppDatabase.getDatabase(TayPlusApp.getContext()).videoDownloadDao().getDownloadVideoByUri(videoId);
    }

    @Override
    @NonNull
    protected DownloadManager getDownloadManager() {
        TayPlusApp downloadApp = (TayPlusApp) getApplication();
        DownloadManager downloadManager = downloadApp.getDownloadManager();
        // With one parallel download, at most one item is in the downloading state, so the
        // notification title comes from that single item.
        downloadManager.setMaxParallelDownloads(1);
        DownloadNotificationHelper downloadNotificationHelper =
                downloadApp.getDownloadNotificationHelper(this);
        // The listener gets notification id 2, apart from the foreground id 1 passed to the
        // superclass.
        downloadManager.addListener(
                new DownloadListener(
                        this, downloadNotificationHelper, 2));
        return downloadManager;
    }

    @Override
    @NonNull
    protected Notification getForegroundNotification(@NonNull List<Download> downloads) {
        boolean downloadingExists = false;
        float totalPercentage = 0;
        boolean allDownloadPercentagesUnknown = true;
        boolean haveDownloadedBytes = false;
        int downloadTaskCount = 0;
        // Fallback title, used when nothing is downloading or no non-empty stored title is found.
        String titleStr = "TayPlus";
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);
            // Items being removed add nothing to the title, the sum or the count.
            if (download.state == Download.STATE_REMOVING) {
                continue;
            }
            // Restarting items count toward progress, but only a downloading item can supply the
            // title; if several did, the last one in the list would win.
            if (download.state == Download.STATE_RESTARTING || download.state == Download.STATE_DOWNLOADING) {
                if (download.state == Download.STATE_DOWNLOADING) {
                    DownloadVideoObj downloadVideoObj = findDownloadVideo(download.request.id);
                    if (downloadVideoObj != null && !TextUtils.isEmpty(downloadVideoObj.getVideoTitle())) {
                        titleStr = downloadVideoObj.getVideoTitle();
                    }
                }
                downloadingExists = true;
                float downloadPercentage = download.getPercentDownloaded();
                // Items without a known percentage still raise the count below but add nothing to
                // the sum.
                if (downloadPercentage != C.PERCENTAGE_UNSET) {
                    allDownloadPercentagesUnknown = false;
                    totalPercentage += downloadPercentage;
                }
                haveDownloadedBytes |= download.getBytesDownloaded() > 0;
                downloadTaskCount++;
            }
        }

        int progress = 0;
        boolean indeterminate = true;
        if (downloadingExists) {
            // This averages over the counted items, and downloadingExists guarantees the count is
            // at least 1. Example: items at 30.0 and 70.0 give 100 / 2 = 50, shown as 50%.
            progress = (int) (totalPercentage / downloadTaskCount);
            // The bar spins only when no counted item knows its percentage yet some bytes have
            // arrived. With nothing downloading, progress stays 0 and the bar is indeterminate.
            indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes;
        }

        // One RemoteViews serves both the collapsed and expanded layouts, so both show the same
        // bar, title and percent text.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
        contentView.setProgressBar(R.id.pb_notiStatus, 100, progress, indeterminate);
        contentView.setTextViewText(R.id.title, titleStr);
        contentView.setTextViewText(R.id.tv_noti_percentage, progress + "%");

        Intent notificationIntent = new Intent(this, DownloadedVideoActivity.class);
        // Tapping the notification opens DownloadedVideoActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // The notification is ongoing, so it cannot be swiped away while the service is in the
        // foreground, and no timestamp is shown.
        return new NotificationCompat.Builder(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.tay_plus_logo)
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView)
                .setOngoing(true)
                .setShowWhen(false)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // Job id 1 is used for the platform scheduler. Below Lollipop, null is returned and no
        // scheduler is used.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PlatformScheduler(this, 1) : null;
    }

    private static final class DownloadListener implements DownloadManager.Listener {

        public DownloadListener(
                Context context, DownloadNotificationHelper notificationHelper, int notificationId) {
            context.getApplicationContext();
        }
    }
}
