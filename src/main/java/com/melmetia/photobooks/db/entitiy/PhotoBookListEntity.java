package com.melmetia.photobooks.db.entitiy;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored photo book, a row of the photo_book table. The album code is the key.
 */
@Entity(tableName = "photo_book")
public class PhotoBookListEntity {

    @ColumnInfo(name = "album_name")
    private String album_name;

    @ColumnInfo(name = "cover")
    private String cover;

    @ColumnInfo(name = "url")
    private String url;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "album_code")
    private String album_code = "";

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    public String getAlbum_code() {
        return album_code;
    }

    public void setAlbum_code(@NonNull String album_code) {
        this.album_code = album_code;
    }
}
