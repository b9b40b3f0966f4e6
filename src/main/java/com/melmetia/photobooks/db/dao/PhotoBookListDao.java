package com.melmetia.photobooks.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;

import java.util.List;

//all the queries related to photo_book table
@Dao
public interface PhotoBookListDao {

    /**
     * Insert a Photo Detail into the database. If it already exists, replace it.
     *
     * @param photoBook the Photo Detail to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PhotoBookListEntity photoBook);

    /**
     * Delete all photo book details.
     */
    @Query("DELETE FROM photo_book")
    void deleteAll();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM photo_book WHERE album_code = :JobId LIMIT 1")
    PhotoBookListEntity findPhotoBookById(final int JobId);

    @Query("SELECT * FROM photo_book")
    List<PhotoBookListEntity> getAllPhotoData();

    /**
     * Returns the first matching row, or null when the code is not stored.
     */
    @Query("SELECT * from photo_book where album_code=:album_code Limit 1")
    PhotoBookListEntity phoneBookCodeAlreadyExist(String album_code);

    /**
     * Removes every row with this code, not just one. A code with no rows is a no-op.
     */
    @Query("DELETE FROM photo_book where album_code=:album_code")
    void deletePhotoCode(String album_code);


}
