/*
 * Plain enum with no fields or methods, so each state is known only by its constant and its order.
 */
package com.app.tayplus.data;

/**
 * State of a screen's download button, kept in its tag. DOWNLOAD_PAUSE means a download is
 * running (the button offers Pause); DOWNLOAD_RESUME means it is stopped.
 */
public enum DownloadState {
    DOWNLOAD_START,
    DOWNLOAD_QUEUE,
    DOWNLOAD_PAUSE,
    DOWNLOAD_RESUME,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_RETRY
}
