/*
 * Room database over the stored user and the download records; getDatabase builds one shared
 * instance on the first call and returns it after that, and that instance hands out the two DAOs.
 */
package com.app.tayplus.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.UserVO;

/**
 * The database lives in a file, so the stored user and the download titles survive a restart of
 * the app. Every caller queries on the main thread.
 */
@Database(entities = {UserVO.class, DownloadVideoObj.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "tayplus.db";

    private static AppDatabase INSTANCE;

    public abstract UserDao userDao();

    public abstract VideoDownloadDao videoDownloadDao();

    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // Built on the application context so the shared instance holds no activity;
            // allowMainThreadQueries turns off Room's main-thread check.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
