/*
 * Declares the Room queries on the User table: read the first row, insert with replace on
 * conflict, delete every row, and change the name and both photo URLs of the row matching a
 * userId.
 */
package com.app.tayplus.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.tayplus.data.UserVO;

@Dao
public interface UserDao {

    @Query("SELECT * FROM User LIMIT 1")
    UserVO getUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserVO userVO);

    @Query("DELETE FROM User")
    void deleteAllUser();

    // Callers pass the name and the two photo URLs (see AuthModel.updateUser).
    @Query("UPDATE User SET userName = :userName, profilePhoto = :profilePhoto, coverPhoto = :coverPhoto WHERE userId = :id")
    void updateUser(int id, String userName, String profilePhoto, String coverPhoto);
}
