package com.melmetia.photobooks.api;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Api calls from Retrofit
 */
public interface ApiInterface {

    /**
     * Relative path, resolved against the Retrofit base URL. The body comes back as a String for
     * the caller to parse.
     */
    @GET("server/photobook.json")//for getting photobook details
    Call<String> photoBookRequest();

}
