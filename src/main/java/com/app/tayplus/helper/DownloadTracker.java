/*
 * Mirrors the DownloadManager's downloads in memory, keyed by request URI. The constructor
 * registers an inner listener on the manager and then fills the map from the manager's download
 * index. From then on, every change or removal the manager reports updates the map before it is
 * passed to each registered Listener. isDownloaded and getDownloadRequest answer only from this
 * map.
 */
package com.app.tayplus.helper;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps every download of the DownloadManager by its URI and tells its listeners of each change
 * the manager reports.
 */
public class DownloadTracker {

    public interface Listener {
        void onDownloadsChanged(Download download);
    }

    private static final String TAG = "DownloadTracker";

    /**
     * Keyed by download.request.uri, so two downloads with the same URI leave only the last one
     * put. The map is written both while loading and from the manager callbacks.
     */
    public HashMap<Uri, Download> downloads = new HashMap<>();

    /**
     * A copy-on-write set lets listeners add or remove themselves during a notification loop
     * without a ConcurrentModificationException. Adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads(downloadManager);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Checks only for a key, so a download in any state, queued or failed included, counts as
     * present.
     */
    public boolean isDownloaded(Uri uri) {
        return downloads.containsKey(uri);
    }

    @Nullable
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null ? download.request : null;
    }

    private void loadDownloads(DownloadManager downloadManager) {
        // try-with-resources closes the cursor. On an IOException the map keeps the downloads read
        // before the failure, and the error is only logged.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download, @Nullable Exception finalException) {
            downloads.put(download.request.uri, download);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged(download);
            }
        }

        @Override
        public void onDownloadRemoved(@NonNull DownloadManager downloadManager, @NonNull Download download) {
            // A removal reaches listeners through the same onDownloadsChanged callback as a
            // change, carrying the removed download.
            downloads.remove(download.request.uri);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged(download);
            }
        }
    }
}
