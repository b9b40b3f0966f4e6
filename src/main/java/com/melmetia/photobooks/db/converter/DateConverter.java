/*
 * Converts between Date values and text of the form yyyy-MM-dd HH:mm:ss for Room columns. Both
 * directions share one English-locale formatter and return null for null input or any failure.
 */
package com.melmetia.photobooks.db.converter;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converter for the date from Database
 */
public class DateConverter {
    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @TypeConverter
    public static Date toDate(String timestamp) {
        // Null passes straight through, so a nullable column stays null in both directions.
        if (timestamp == null) {
            return null;
        } else {
            try {
                return df.parse(timestamp);
            } catch (Exception e) {
                // Text that does not match the pattern, or any other exception, is printed and
                // read as null rather than thrown to the caller.
                e.printStackTrace();
                return null;
            }
        }
    }

    @TypeConverter
    public static String toTimestamp(Date date) {
        if (date == null) {
            return null;
        } else {
            try {
                return df.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
