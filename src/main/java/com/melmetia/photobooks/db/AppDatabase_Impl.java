package com.melmetia.photobooks.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melmetia.photobooks.db.dao.PhotoBookListDao;
import com.melmetia.photobooks.db.dao.PhotoBookListDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The database class that Room.databaseBuilder loads by name. Written by hand, as the DAO's
 * implementation is: it creates and checks the photo_book table of PhotoBookListEntity.
 */
public final class AppDatabase_Impl extends AppDatabase {

    private static final String CREATE_PHOTO_BOOK = "CREATE TABLE IF NOT EXISTS `photo_book` (`album_name` TEXT, "
            + "`cover` TEXT, `url` TEXT, `album_code` TEXT NOT NULL, PRIMARY KEY(`album_code`))";

    private volatile PhotoBookListDao _photoBookListDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_PHOTO_BOOK);
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `photo_book`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                Map<String, TableInfo.Column> columns = new HashMap<>();
                columns.put("album_name", new TableInfo.Column("album_name", "TEXT", false, 0));
                columns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
                columns.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                columns.put("album_code", new TableInfo.Column("album_code", "TEXT", true, 1));
                TableInfo expected = new TableInfo("photo_book", columns, new HashSet<>(), new HashSet<>());
                TableInfo found = TableInfo.read(db, "photo_book");
                return new RoomOpenHelper.ValidationResult(expected.equals(found),
                        "photo_book\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "photo_book_1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "photo_book");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `photo_book`");
    }

    @Override
    public PhotoBookListDao photoBookListDao() {
        if (_photoBookListDao == null) {
            synchronized (this) {
                if (_photoBookListDao == null) {
                    _photoBookListDao = new PhotoBookListDao_Impl(this);
                }
            }
        }
        return _photoBookListDao;
    }
}
