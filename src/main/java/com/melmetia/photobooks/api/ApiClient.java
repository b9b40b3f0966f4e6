package com.melmetia.photobooks.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the photo-book server. Bodies come back as Strings, and callbacks run on the main
 * thread so that they can update the screen.
 */
public class ApiClient {

    /**
     * The server's address: the stand-in in stubs/ serves on this machine (see README).
     */
    public static String BASE_URL = "http://localhost:8000/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
