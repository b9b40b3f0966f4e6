package com.melmetia.photobooks.db;

import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * All the logics to handle Data in different Scenario
 */
public class DataRepository {

    /**
     * Created once. The first caller's database is the one every later caller gets.
     */
    private static DataRepository sInstance;

    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private final String TAG = getClass().getSimpleName();
    private final AppDatabase mDatabase;
    private final AppExecutors mExecutor;

    private DataRepository(final AppDatabase database) {
        mDatabase = database;
        mExecutor = new AppExecutors();
    }

    /**
     * To get the current instance of the Data
     *
     * @param database current instance of database
     * @return current instance of data repository
     */
    public static DataRepository getInstance(final AppDatabase database) {
        // Later calls ignore the database argument and return the existing instance.
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears all Photo Book Details from the DB
     */
    public void clearDB() {
        //clear the database on the disk IO thread
        mExecutor.diskIO().execute(new Runnable() {
            // Runs on the disk IO executor, so the table may still hold rows right after clearDB
            // returns.
            @Override
            public void run() {
                mDatabase.photoBookListDao().deleteAll();
            }
        });
    }

    //Insert Photo Book Details into Database
    public void insertPhotoBookDetails(final PhotoBookListEntity detail) {
        // Asynchronous, so a read made right after this call may not see the new row yet.
        mExecutor.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mDatabase.photoBookListDao().insert(detail);
            }
        });
    }

    //Get Photo Book Details from Database
    public PhotoBookListEntity findPhotoDetailsByIdSync(final int JobId) {
        // Runs on the calling thread and returns null when no row matches.
        return mDatabase.photoBookListDao().findPhotoBookById(JobId);
    }

    //Get All Photo Book Details from Database
    public List<PhotoBookListEntity> getAllPhotoData() {
        return mDatabase.photoBookListDao().getAllPhotoData();
    }

    //To check the already inserted Photo Book Details from Database
    public PhotoBookListEntity phoneBookCodeAlreadyExist(String album_code) {
        // Runs on the calling thread. Returns null when no row has this code, so a null result
        // means the code is new.
        return mDatabase.photoBookListDao().phoneBookCodeAlreadyExist(album_code);
    }

    //To delete the already inserted Photo Book Details from Database
    public void deletePhotoCode(String album_code) {
        // Runs on the calling thread, unlike clearDB and insertPhotoBookDetails.
        mDatabase.photoBookListDao().deletePhotoCode(album_code);
    }

}
