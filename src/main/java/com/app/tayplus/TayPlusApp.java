/*
 * Sets up the app process: onCreate stores the application in static fields, builds the user
 * agent, registers the notification channel and activates the Facebook events logger. After that,
 * a set of lazily created singletons (database provider, download folder, SimpleCache,
 * DownloadManager and DownloadTracker) backs ExoPlayer offline downloads and playback. Data source
 * factories read media from the download cache first and fall back to HTTP. The static getters
 * rely on appContext, so they must only run after onCreate has set it.
 */
package com.app.tayplus;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.app.tayplus.helper.DownloadTracker;
import com.app.tayplus.utils.FileUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;

public class TayPlusApp extends Application {
    public static final String CHANNEL_ID = "TayPlus_Notification_id";
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";
    /**
     * Set to the same object as appContext, but only after super.onCreate returns.
     */
    public static TayPlusApp INSTANCE = null;
    public static final String TAG = "tay_plus";
    private static TayPlusApp appContext;
    private static Cache downloadCache;
    private static File downloadDirectory;
    private static DatabaseProvider databaseProvider;
    /**
     * Filled in onCreate; any HTTP factory built before then gets a null user agent.
     */
    protected static String userAgent;
    private DownloadManager downloadManager;
    private DownloadNotificationHelper downloadNotificationHelper;
    private DownloadTracker downloadTracker;

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this and post
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "TayPlus_Notification_name", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(false);
            // A one-entry pattern of zero together with enableVibration(false) keeps alerts silent
            // even at IMPORTANCE_HIGH.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(false);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Lazily creates one provider that is shared by the download index and the SimpleCache, so
     * both keep their tables in the same database.
     */
    private static DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(getContext());
        }
        return databaseProvider;
    }

    public static DataSource.Factory buildDataSourceFactory() {
        // Playback reads downloaded media from the download cache and goes to the network through
        // a DefaultDataSourceFactory built on the shared user agent.
        return buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(getContext(), simpleBuildHttpDataSourceFactory()), getDownloadCache());
    }

    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        // The null cache write sink means playback only reads the cache and never adds to it.
        // FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream source when a cache read fails.
        return new CacheDataSourceFactory(cache, upstreamFactory, new FileDataSource.Factory().setListener(createTransferListener()), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    public static RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        // useExtensionRenderers always returns true, so the mode is PREFER when the caller asks
        // for it and ON otherwise. OFF is never picked.
        int extensionRendererMode = useExtensionRenderers() ? preferExtensionRenderer ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(appContext).setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Attached to the FileDataSource that reads cached files. Every callback is empty, so
     * transfers are reported but nothing is done with them.
     */
    private static TransferListener createTransferListener() {
        return new TransferListener() {
            @Override
            public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            }

            @Override
            public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            }

            @Override
            public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            }

            @Override
            public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            }
        };
    }

    /**
     * Synchronized so that concurrent callers of getDownloadManager and getDownloadTracker create
     * one manager and one tracker together.
     */
    private synchronized void initDownloadManager() {
        if (this.downloadManager == null) {
            DefaultDownloadIndex defaultDownloadIndex = new DefaultDownloadIndex(getDatabaseProvider());
            // Legacy action files are merged into the index before the DownloadManager loads it.
            // Entries from "actions" are added as pending, and those from "tracked_actions" are
            // added as already completed.
            upgradeActionFile("actions", defaultDownloadIndex, false);
            upgradeActionFile("tracked_actions", defaultDownloadIndex, true);
            // Downloads are written into the same SimpleCache that playback reads, fetched over
            // HTTP.
            this.downloadManager = new DownloadManager(this, defaultDownloadIndex, new DefaultDownloaderFactory(new CacheDataSource.Factory().setCache(getDownloadCache()).setUpstreamDataSourceFactory(simpleBuildHttpDataSourceFactory())));
            this.downloadTracker = new DownloadTracker(this, buildDataSourceFactory(), this.downloadManager);
        }
    }

    private void upgradeActionFile(String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
        try {
            // On failure the error is only logged, so startup goes on with whatever the index
            // already holds.
            ActionFileUpgradeUtil.upgradeAndDelete(new File(getDownloadDirectory(), fileName), null, downloadIndex, true, addNewDownloadsAsCompleted);
        } catch (IOException e) {
            Log.e(TAG, "Failed to upgrade action file: " + fileName, e);
        }
    }

    public static TayPlusApp getContext() {
        return appContext;
    }

    protected static synchronized Cache getDownloadCache() {
        // Both the method modifier and this block use the class monitor, so only one SimpleCache
        // is ever built. SimpleCache allows one instance per folder.
        synchronized (TayPlusApp.class) {
            if (downloadCache == null) {
                downloadCache = new SimpleCache(new File(getDownloadDirectory(), "downloads"), new NoOpCacheEvictor(), getDatabaseProvider());
            }
            return downloadCache;
        }
    }

    public static File getDownloadDirectory() {
        if (downloadDirectory == null) {
            File filesDir = getContext().getFilesDir();
            // The folder sits under the app's private files dir, so it is removed along with the
            // app's data.
            downloadDirectory = new File(filesDir, FileUtils.filePath("tayplus"));
        }
        return downloadDirectory;
    }

    public static HttpDataSource.Factory simpleBuildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return this.downloadManager;
    }

    /**
     * The context is used only on the first call. Later calls return the first helper whatever
     * context they pass.
     */
    public synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (this.downloadNotificationHelper == null) {
            this.downloadNotificationHelper = new DownloadNotificationHelper(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return this.downloadNotificationHelper;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return this.downloadTracker;
    }

    @Override // android.app.Application
    public void onCreate() {
        // Set before super.onCreate so that the static getters can already reach the context.
        appContext = this;
        super.onCreate();
        INSTANCE = this;
        // Every HttpDataSource factory built from here on sends this app-name-based user agent.
        userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        createNotificationChannel();
        AppEventsLogger.activateApp(this);
    }

    @Override // android.app.Application
    public void onTerminate() {
        super.onTerminate();
    }

    public static boolean useExtensionRenderers() {
        return true;
    }
}
