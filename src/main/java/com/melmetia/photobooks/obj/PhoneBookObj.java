package com.melmetia.photobooks.obj;

import org.json.JSONObject;

/**
 * One photo book as the server gives it.
 */
public class PhoneBookObj {
    private final String album_code;
    private final String album_name;
    private final String cover;
    private final String url;

    public PhoneBookObj(JSONObject json) {
        album_code = json.optString("album_code");
        album_name = json.optString("album_name");
        cover = json.optString("cover");
        url = json.optString("url");
    }

    public String getAlbum_code() {
        return album_code;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
