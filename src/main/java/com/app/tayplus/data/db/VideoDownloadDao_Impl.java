/*
 * Implements VideoDownloadDao over the Room table DownloadVideo, where each DownloadVideoObj maps
 * to one row of nine columns. Writes use three compiled statements, all built once in the
 * constructor and reused: an insert-or-replace adapter, a delete keyed on videoId, and an update
 * of completeStatus keyed on videoId. Each write runs in its own transaction, which commits only
 * if the statement finishes without throwing. Reads build a fresh query per call and copy each
 * cursor row, column by column, into a new DownloadVideoObj. They close the cursor and release the
 * query in finally. Every method runs synchronously on the calling thread.
 */
package com.app.tayplus.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.tayplus.data.DownloadVideoObj;

import java.util.ArrayList;
import java.util.List;

public final class VideoDownloadDao_Impl implements VideoDownloadDao {
  /**
   * Database that every statement compiles against; its transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement. Its bind positions 1 to 9 must follow the column order
   * written in createQuery.
   */
  private final EntityInsertionAdapter<DownloadVideoObj> __insertionAdapterOfDownloadVideoObj;

  /**
   * Shared compiled statement. Each acquire must be paired with a release so that later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVideoId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoComplete;

  public VideoDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadVideoObj = new EntityInsertionAdapter<DownloadVideoObj>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key clashes with an existing one replace that row
        // instead of failing. nullif(?, 0) binds an id of 0 as NULL, so SQLite picks the row id
        // instead of storing 0.
        return "INSERT OR REPLACE INTO `DownloadVideo` (`id`,`userId`,`videoId`,`videoTitle`,`videoImage`,`episopeDownloadCode`,`completeStatus`,`contentUrl`,`contentSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideoObj value) {
        // Primitive fields are always bound with bindLong, and an int is widened to long. They can
        // never be NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getVideoId());
        // A null text field must be bound with bindNull, because Android's bindString rejects a
        // null value with an exception.
        if (value.getVideoTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoTitle());
        }
        if (value.getVideoImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoImage());
        }
        // Unlike the text columns, this primitive needs no null check.
        stmt.bindLong(6, value.getEpisopeDownloadCode());
        if (value.getCompleteStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompleteStatus());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentUrl());
        }
        if (value.getContentSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentSize());
        }
      }
    };
    // Removes rows by videoId, not by the row id in column id.
    this.__preparedStmtOfDeleteByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadVideo WHERE videoId = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new status and placeholder 2 is the videoId, so binding must follow
    // that order.
    this.__preparedStmtOfUpdateVideoComplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadVideo SET completeStatus= ? WHERE videoId = ?";
        return _query;
      }
    };
  }

  /**
   * Stores obj in one transaction. If insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insertVideo(final DownloadVideoObj obj) {
    // Guards against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadVideoObj.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing only if it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose videoId matches. For example, two downloads stored with videoId 42 are
   * both removed by deleteByVideoId(42). No match is a no-op.
   */
  @Override
  public void deleteByVideoId(final long videoId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins. The statement is handed back only after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVideoId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally, so the shared statement becomes free again even if the delete
      // throws. Otherwise the next acquire would compile a new statement instead of reusing this
      // one.
      __preparedStmtOfDeleteByVideoId.release(_stmt);
    }
  }

  /**
   * Sets completeStatus on all rows with the given videoId. For example, updateVideoComplete(null,
   * 7) binds NULL to slot 1 and 7 to slot 2, so every row with videoId 7 gets completeStatus NULL.
   */
  @Override
  public void updateVideoComplete(final String newStatus, final long videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoComplete.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newStatus);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally for the same reuse reason as in deleteByVideoId.
      __preparedStmtOfUpdateVideoComplete.release(_stmt);
    }
  }

  /**
   * Returns all rows with the largest id first. An empty table gives an empty list, never null.
   */
  @Override
  public List<DownloadVideoObj> getDownloadVideo() {
    final String _sql = "SELECT * FROM DownloadVideo ORDER BY id DESC";
    // The 0 means the query has no placeholders. The pooled query object goes back to the pool in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of silently reading another field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
      final int _cursorIndexOfEpisopeDownloadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "episopeDownloadCode");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      // Sizes the list to the row count up front.
      final List<DownloadVideoObj> _result = new ArrayList<DownloadVideoObj>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadVideoObj _item;
        _item = new DownloadVideoObj();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoTitle;
        // getString returns null for a NULL column, so text stored through bindNull comes back as
        // null.
        _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.setVideoTitle(_tmpVideoTitle);
        final String _tmpVideoImage;
        _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
        _item.setVideoImage(_tmpVideoImage);
        final int _tmpEpisopeDownloadCode;
        _tmpEpisopeDownloadCode = _cursor.getInt(_cursorIndexOfEpisopeDownloadCode);
        _item.setEpisopeDownloadCode(_tmpEpisopeDownloadCode);
        final String _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        _item.setCompleteStatus(_tmpCompleteStatus);
        final String _tmpContentUrl;
        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        _item.setContentUrl(_tmpContentUrl);
        final String _tmpContentSize;
        _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        _item.setContentSize(_tmpContentSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the query is released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by videoId, not by id. Returns the first matching row, or null if none matches. With
   * several matches the chosen row is not fixed, because the query has no ORDER BY.
   */
  @Override
  public DownloadVideoObj getDownloadVideoById(final long videoId) {
    final String _sql = "SELECT * FROM DownloadVideo WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
      final int _cursorIndexOfEpisopeDownloadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "episopeDownloadCode");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final DownloadVideoObj _result;
      // Reads only the first row; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideoObj();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoTitle;
        _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.setVideoTitle(_tmpVideoTitle);
        final String _tmpVideoImage;
        _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
        _result.setVideoImage(_tmpVideoImage);
        final int _tmpEpisopeDownloadCode;
        _tmpEpisopeDownloadCode = _cursor.getInt(_cursorIndexOfEpisopeDownloadCode);
        _result.setEpisopeDownloadCode(_tmpEpisopeDownloadCode);
        final String _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        _result.setCompleteStatus(_tmpCompleteStatus);
        final String _tmpContentUrl;
        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        _result.setContentUrl(_tmpContentUrl);
        final String _tmpContentSize;
        _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        _result.setContentSize(_tmpContentSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches contentUrl exactly. A null uri is bound as SQL NULL. Because contentUrl = NULL is
   * never true in SQL, such a call finds no row and returns null.
   */
  @Override
  public DownloadVideoObj getDownloadVideoByUri(final String uri) {
    final String _sql = "SELECT * FROM DownloadVideo WHERE contentUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uri);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
      final int _cursorIndexOfEpisopeDownloadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "episopeDownloadCode");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
      final DownloadVideoObj _result;
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideoObj();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoTitle;
        _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.setVideoTitle(_tmpVideoTitle);
        final String _tmpVideoImage;
        _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
        _result.setVideoImage(_tmpVideoImage);
        final int _tmpEpisopeDownloadCode;
        _tmpEpisopeDownloadCode = _cursor.getInt(_cursorIndexOfEpisopeDownloadCode);
        _result.setEpisopeDownloadCode(_tmpEpisopeDownloadCode);
        final String _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        _result.setCompleteStatus(_tmpCompleteStatus);
        final String _tmpContentUrl;
        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        _result.setContentUrl(_tmpContentUrl);
        final String _tmpContentSize;
        _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        _result.setContentSize(_tmpContentSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
