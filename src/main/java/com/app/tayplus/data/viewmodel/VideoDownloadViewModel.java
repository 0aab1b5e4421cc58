/*
 * Wraps the app database's video download DAO to save, list, look up, update and delete
 * downloaded-video records. The constructor gets the database handle once, and every method calls
 * the DAO synchronously on the caller's thread.
 */
package com.app.tayplus.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.db.AppDatabase;

import java.util.List;

public class VideoDownloadViewModel extends ViewModel {

    private AppDatabase database;

    public VideoDownloadViewModel() {
        initDatabase();
    }

    private void initDatabase() {
        database = AppDatabase.getDatabase(TayPlusApp.getContext());
    }

    public void saveDownloadVideo(DownloadVideoObj downloadVideoObj) {
        database.videoDownloadDao().insertVideo(downloadVideoObj);
    }

    public List<DownloadVideoObj> getDownloadVideo() {
        return database.videoDownloadDao().getDownloadVideo();
    }

    public DownloadVideoObj getVideoCompleteById(int videoId) {
        return database.videoDownloadDao().getDownloadVideoById(videoId);
    }

    public void updateVideoComplete(String newStatus, int videoId) {
        database.videoDownloadDao().updateVideoComplete(newStatus, videoId);
    }

    public void deleteDownloadVideoById(int videoId) {
        database.videoDownloadDao().deleteByVideoId(videoId);
    }

    /**
     * Scans every stored record and returns the last one whose content URL equals fileId ignoring
     * case, because the loop does not stop at a match; returns null if none match. For example,
     * URLs A, b, B with fileId "b" return the third record.
     */
    public DownloadVideoObj getDownloadVideoObj(String fileId) {
        DownloadVideoObj tDownloadVideoObj = null;
        for (DownloadVideoObj videoObj : getDownloadVideo()) {
            if (videoObj.getContentUrl().equalsIgnoreCase(fileId)) {
                tDownloadVideoObj = videoObj;
            }
        }
        return tDownloadVideoObj;
    }
}
