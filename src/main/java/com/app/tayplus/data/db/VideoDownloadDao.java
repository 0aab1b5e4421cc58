/*
 * Declares the Room queries on the DownloadVideo table. It inserts with replace, deletes a row or
 * sets its completeStatus by videoId, lists all rows with the highest id first, and looks a single
 * row up by videoId or by contentUrl.
 */
package com.app.tayplus.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.tayplus.data.DownloadVideoObj;

import java.util.List;

@Dao
public interface VideoDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(DownloadVideoObj obj);

    @Query("DELETE FROM DownloadVideo WHERE videoId = :videoId")
    void deleteByVideoId(long videoId);

    @Query("UPDATE DownloadVideo SET completeStatus= :newStatus WHERE videoId = :videoId")
    void updateVideoComplete(String newStatus, long videoId);

    @Query("SELECT * FROM DownloadVideo ORDER BY id DESC")
    List<DownloadVideoObj> getDownloadVideo();

    /**
     * A videoId or URL with no matching row gives null.
     */
    @Query("SELECT * FROM DownloadVideo WHERE videoId = :videoId")
    DownloadVideoObj getDownloadVideoById(long videoId);

    @Query("SELECT * FROM DownloadVideo WHERE contentUrl = :uri")
    DownloadVideoObj getDownloadVideoByUri(String uri);
}
