package com.melmetia.photobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetia.photobooks.api.ApiClient;
import com.melmetia.photobooks.api.ApiInterface;
import com.melmetia.photobooks.fragment.BottomSheetFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

public class AlbumCodeSheetTest extends AppTest {

    @Test
    public void serverCallReturnsThePhotoBooks() throws Exception {
        String body = ApiClient.getClient().create(ApiInterface.class).photoBookRequest().execute().body();
        assertEquals(new String(Files.readAllBytes(STUBS.resolve("server/photobook.json"))), body);
    }

    @Test
    public void loginStoresAKnownCodeAndOpensTheList() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        controller.get().findViewById(R.id.submitButton).performClick();
        // A rotation with the sheet open closes it.
        Activity login = controller.recreate().get();
        assertNull(sheet(login));
        login.findViewById(R.id.submitButton).performClick();
        BottomSheetFragment sheet = sheet(login);

        submit(sheet, "");
        assertNotNull(((EditText) sheet.getView().findViewById(R.id.albumCodeEditText)).getError());
        submit(sheet, "9999");
        waitFor(() -> login.getString(R.string.unknown_code).equals(ShadowToast.getTextOfLatestToast()));
        ApiClient.BASE_URL = "http://localhost:9/";
        submit(sheet, "1001");
        waitFor(() -> login.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(storedCodes().isEmpty());

        ApiClient.BASE_URL = serverUrl;
        submit(sheet, "1001");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), next.getComponent().getClassName());
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, next).setup().get();
        assertEquals("Summer Wedding", rowText(list, 0, R.id.albumNameTextView));
    }

    @Test
    public void addStoresANewCodeAndRefusesOneAlreadyStored() throws Exception {
        PhotoListActivity list = listOf("1001");
        list.findViewById(R.id.addTextView).performClick();
        submit(sheet(list), "1002");
        waitFor(() -> recyclerView(list).getAdapter().getItemCount() == 2);
        assertEquals("1002", rowText(list, 1, R.id.albumCodeTextView));

        list.findViewById(R.id.addTextView).performClick();
        submit(sheet(list), "1002");
        waitFor(() -> list.getString(R.string.code_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("1001", "1002"), storedCodes());
    }

    @Test
    public void editReplacesTheEntryInPlace() throws Exception {
        PhotoListActivity list = listOf("1001", "1002");
        RecyclerView rows = recyclerView(list);
        swipeOpen(rows.getChildAt(0));
        tapOn(rows, rows.getChildAt(0).findViewById(R.id.edit_task));
        BottomSheetFragment sheet = sheet(list);
        assertEquals("1001", ((EditText) sheet.getView().findViewById(R.id.albumCodeEditText)).getText().toString());

        submit(sheet, "1003");
        waitFor(() -> "Mountain Trip".equals(rowText(list, 1, R.id.albumNameTextView)));
        assertEquals("Book 1002", rowText(list, 0, R.id.albumNameTextView));
        assertEquals(Arrays.asList("1002", "1003"), storedCodes());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    private PhotoListActivity listOf(String... codes) throws Exception {
        for (String code : codes) {
            repository.insertPhotoBookDetails(book(code, "Book " + code));
        }
        waitFor(() -> repository.getAllPhotoData().size() == codes.length);
        return Robolectric.buildActivity(PhotoListActivity.class).setup().get();
    }

    private static BottomSheetFragment sheet(Activity activity) {
        return shown(activity, BottomSheetFragment.class);
    }

    private static void submit(BottomSheetFragment sheet, String code) {
        ((EditText) sheet.getView().findViewById(R.id.albumCodeEditText)).setText(code);
        sheet.getView().findViewById(R.id.submitButton).performClick();
    }
}
