/*
 * Checks the repository and the date converter against the app's database, using the repository
 * and waitFor inherited from AppTest. Inserts and clearDB are followed by waitFor on a condition,
 * while the delete is asserted at once.
 */
package com.melmetia.photobooks.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melmetia.photobooks.AppTest;
import com.melmetia.photobooks.db.converter.DateConverter;

import org.junit.Test;

import java.util.Collections;

public class DataRepositoryTest extends AppTest {

    @Test
    public void storesFindsAndDeletesPhotoBooks() throws Exception {
        repository.insertPhotoBookDetails(book("1001", "Summer Wedding"));
        repository.insertPhotoBookDetails(book("1002", "Mountain Trip"));
        waitFor(() -> repository.getAllPhotoData().size() == 2);

        // A known code returns its stored book, and an unknown code returns null.
        assertEquals("Summer Wedding", repository.phoneBookCodeAlreadyExist("1001").getAlbum_name());
        assertNull(repository.phoneBookCodeAlreadyExist("1003"));
        // The number 1002 finds the book stored under code "1002".
        assertEquals("Mountain Trip", repository.findPhotoDetailsByIdSync(1002).getAlbum_name());
        assertEquals("photo_shoot", AppDatabase.getDatabase(AppController.getInstance()).getOpenHelper().getDatabaseName());

        repository.deletePhotoCode("1001");
        // After deleting code 1001, only 1002 remains.
        assertEquals(Collections.singletonList("1002"), storedCodes());
        repository.clearDB();
        waitFor(() -> repository.getAllPhotoData().isEmpty());
    }

    @Test
    public void dateConverterRoundTripsAndGivesNullForOtherText() {
        // Text in year-month-day hour:minute:second form comes back unchanged.
        assertEquals("2026-12-16 10:30:00", DateConverter.toTimestamp(DateConverter.toDate("2026-12-16 10:30:00")));
        // Text in any other format gives null instead of throwing.
        assertNull(DateConverter.toDate("16/12/2026"));
        assertNull(DateConverter.toTimestamp(null));
    }
}
