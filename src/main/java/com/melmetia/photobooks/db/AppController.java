package com.melmetia.photobooks.db;

import android.app.Application;

/**
 * The app's Application: gives every screen the one repository over the app's database.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(AppDatabase.getDatabase(this));
    }
}
