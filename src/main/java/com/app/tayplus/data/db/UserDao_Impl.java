/*
 * Carries out the four UserDao operations with Room's low-level helpers. The constructor builds
 * one insertion adapter and two reusable statements against the database it is given. Each write
 * binds its arguments and runs inside a begin/successful/end transaction, so an exception before
 * setTransactionSuccessful rolls the change back. The read maps one row, column by column, onto a
 * new UserVO. Every method first calls assertNotSuspendingTransaction, so all four are blocking
 * calls for a non-coroutine thread.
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

import com.app.tayplus.data.UserVO;

/**
 * Data access for the User table, in the form Room 2.2.5 generates it. Each write runs in its own
 * transaction, and each read closes its cursor and returns its query to the pool.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Every statement is compiled against this database and every transaction runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns a UserVO into one INSERT OR REPLACE row; bind fills the ten placeholders in the same
   * order as the column list.
   */
  private final EntityInsertionAdapter<UserVO> __insertionAdapterOfUserVO;

  /**
   * Shared statements are handed out by acquire and given back by release; the two calls must pair
   * so the compiled statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserVO = new EntityInsertionAdapter<UserVO>(__db) {
      // nullif(?, 0) sends NULL instead of a uid of 0, so a UserVO whose uid was never set does
      // not write 0 into that column.
      @Override
      public String createQuery() {
        // A row with the same userId is replaced through the unique index.
        return "INSERT OR REPLACE INTO `User` (`uid`,`userId`,`userName`,`phoneNo`,`userIntro`,`userCity`,`userEmail`,`profilePhoto`,`coverPhoto`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must match the column list: 1 uid, 2 userId, then the eight strings.
      // Each null string is bound with bindNull rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserVO value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNo());
        }
        if (value.getUserIntro() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserIntro());
        }
        if (value.getUserCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserCity());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserEmail());
        }
        if (value.getProfilePhoto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePhoto());
        }
        if (value.getCoverPhoto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverPhoto());
        }
        if (value.getToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    // The placeholders run name, profile photo, cover photo, then userId, although the DAO method
    // takes the id first; updateUser binds them in this order.
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET userName = ?, profilePhoto = ?, coverPhoto = ? WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserVO userVO) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, so a failure inside the adapter ends it without
    // setTransactionSuccessful and nothing is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserVO.insert(userVO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllUser() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, in
    // the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; after this, getUser returns null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUser.release(_stmt);
    }
  }

  @Override
  public void updateUser(final int id, final String userName, final String profilePhoto,
      final String coverPhoto) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    // Binding follows the SQL's placeholder order, not the parameter order; for example,
    // updateUser(7, "A", null, "c") binds "A", NULL, "c", then 7.
    int _argIndex = 1;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (profilePhoto == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePhoto);
    }
    _argIndex = 3;
    if (coverPhoto == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverPhoto);
    }
    _argIndex = 4;
    // The int id is widened to long for the userId placeholder.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // A userId with no matching row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  @Override
  public UserVO getUser() {
    final String _sql = "SELECT * FROM User LIMIT 1";
    // A pooled query object with zero bind arguments; it must be released, which happens in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws from getColumnIndexOrThrow before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
      final int _cursorIndexOfUserIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "userIntro");
      final int _cursorIndexOfUserCity = CursorUtil.getColumnIndexOrThrow(_cursor, "userCity");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final UserVO _result;
      // An empty table gives null.
      if (_cursor.moveToFirst()) {
        _result = new UserVO();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpUserId;
        // userId is read as an int, matching the int that updateUser binds.
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpPhoneNo;
        _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
        _result.setPhoneNo(_tmpPhoneNo);
        final String _tmpUserIntro;
        _tmpUserIntro = _cursor.getString(_cursorIndexOfUserIntro);
        _result.setUserIntro(_tmpUserIntro);
        final String _tmpUserCity;
        _tmpUserCity = _cursor.getString(_cursorIndexOfUserCity);
        _result.setUserCity(_tmpUserCity);
        final String _tmpUserEmail;
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _result.setUserEmail(_tmpUserEmail);
        final String _tmpProfilePhoto;
        _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        _result.setProfilePhoto(_tmpProfilePhoto);
        final String _tmpCoverPhoto;
        _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        _result.setCoverPhoto(_tmpCoverPhoto);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even if a column lookup or a getter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
