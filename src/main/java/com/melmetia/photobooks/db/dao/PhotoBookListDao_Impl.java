/*
 * Implements PhotoBookListDao on a RoomDatabase by mapping each call to SQL over the photo_book
 * table, whose columns are album_name, cover, url and album_code. Writes go through three objects
 * built once in the constructor: an insertion adapter and two shared delete statements, each run
 * inside its own transaction. Reads take a pooled RoomSQLiteQuery, bind their arguments, copy each
 * cursor row into a PhotoBookListEntity through its setters, and close the cursor and release the
 * query in a finally block. Every method asserts that it is not inside a suspending transaction
 * before running its SQL.
 */
package com.melmetia.photobooks.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;

import java.util.ArrayList;
import java.util.List;

public final class PhotoBookListDao_Impl implements PhotoBookListDao {
  /**
   * Every statement, transaction and query below runs against this database, which is set once in
   * the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; it supplies the SQL and binds one entity's fields into it.
   */
  private final EntityInsertionAdapter<PhotoBookListEntity> __insertionAdapterOfPhotoBookListEntity;

  /**
   * Shared compiled statement; each use acquires it and must release it afterwards so that later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoCode;

  public PhotoBookListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoBookListEntity = new EntityInsertionAdapter<PhotoBookListEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key or unique constraint replace the stored row
        // instead of failing, matching the REPLACE strategy declared on the interface.
        return "INSERT OR REPLACE INTO `photo_book` (`album_name`,`cover`,`url`,`album_code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoBookListEntity value) {
        // Placeholders 1 to 4 follow the column order in createQuery, so reordering either side
        // puts fields in the wrong columns; each null field is bound as SQL NULL instead of as a
        // string.
        if (value.getAlbum_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAlbum_name());
        }
        if (value.getCover() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCover());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getAlbum_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbum_code());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_book";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with album_code by deletePhotoCode each time the
        // statement is acquired.
        final String _query = "DELETE FROM photo_book where album_code=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhotoBookListEntity photoBook) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoBookListEntity.insert(photoBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deletePhotoCode(final String album_code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoCode.acquire();
    // A null code is bound as NULL, and because album_code = NULL is never true in SQL, no rows
    // are deleted.
    if (album_code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, album_code);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoCode.release(_stmt);
    }
  }

  @Override
  public PhotoBookListEntity findPhotoBookById(final int JobId) {
    final String _sql = "SELECT * FROM photo_book WHERE album_code = ? LIMIT 1";
    // Pooled query with one argument slot; the finally block releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int JobId is widened to a long and bound against the album_code column.
    _statement.bindLong(_argIndex, JobId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor itself rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // here.
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAlbumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "album_code");
      final PhotoBookListEntity _result;
      // LIMIT 1 yields at most one row; when there is none the method returns null, not an empty
      // entity.
      if(_cursor.moveToFirst()) {
        _result = new PhotoBookListEntity();
        final String _tmpAlbum_name;
        _tmpAlbum_name = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbum_name(_tmpAlbum_name);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpAlbum_code;
        _tmpAlbum_code = _cursor.getString(_cursorIndexOfAlbumCode);
        _result.setAlbum_code(_tmpAlbum_code);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the return path and the exception path, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhotoBookListEntity> getAllPhotoData() {
    final String _sql = "SELECT * FROM photo_book";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAlbumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "album_code");
      // Capacity is the row count, so three rows give capacity 3 and three loop passes; an empty
      // table yields an empty list, never null.
      final List<PhotoBookListEntity> _result = new ArrayList<PhotoBookListEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, in
      // cursor order.
      while(_cursor.moveToNext()) {
        final PhotoBookListEntity _item;
        _item = new PhotoBookListEntity();
        final String _tmpAlbum_name;
        _tmpAlbum_name = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbum_name(_tmpAlbum_name);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpAlbum_code;
        _tmpAlbum_code = _cursor.getString(_cursorIndexOfAlbumCode);
        _item.setAlbum_code(_tmpAlbum_code);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhotoBookListEntity phoneBookCodeAlreadyExist(final String album_code) {
    final String _sql = "SELECT * from photo_book where album_code=? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as deletePhotoCode: a null code is bound as NULL, matches no row, and the
    // lookup returns null.
    if (album_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album_code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAlbumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "album_code");
      final PhotoBookListEntity _result;
      // A non-null result means a row with this code exists; null means no row has it.
      if(_cursor.moveToFirst()) {
        _result = new PhotoBookListEntity();
        final String _tmpAlbum_name;
        _tmpAlbum_name = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbum_name(_tmpAlbum_name);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpAlbum_code;
        _tmpAlbum_code = _cursor.getString(_cursorIndexOfAlbumCode);
        _result.setAlbum_code(_tmpAlbum_code);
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
