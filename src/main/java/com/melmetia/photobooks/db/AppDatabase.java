package com.melmetia.photobooks.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melmetia.photobooks.db.dao.PhotoBookListDao;
import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;

/**
 * Database Class to handle Room Database for Photo Book Details
 */

@Database(entities = {PhotoBookListEntity.class}, version = 1, exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {

    // One instance per process, created on first use and shared by every caller.
    private static volatile AppDatabase INSTANCE;

    public static final String DATABASE_NAME = "photo_shoot";

    /**
     * To get the instance of the Room Database
     *
     * @param context to get the database instance of that particular context
     * @return the Room Database Instance
     */
    public static AppDatabase getDatabase(final Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from building a second database.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton never holds on to an Activity.
                    // Main-thread queries are allowed because the repository's synchronous reads
                    // depend on them.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, AppDatabase.DATABASE_NAME)
                            .allowMainThreadQueries()
                            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract PhotoBookListDao photoBookListDao();


}
