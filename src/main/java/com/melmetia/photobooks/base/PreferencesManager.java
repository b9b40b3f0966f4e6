package com.melmetia.photobooks.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between starts.
 */
public class PreferencesManager {

    private static final String PREF_NAME = "photobooks";
    private final SharedPreferences mPref;

    public PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 0 when nothing is stored under the key.
    public int getIntValue(String key) {
        return mPref.getInt(key, 0);
    }
}
