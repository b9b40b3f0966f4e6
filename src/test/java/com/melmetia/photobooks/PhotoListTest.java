package com.melmetia.photobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class PhotoListTest extends AppTest {
    private ActivityController<PhotoListActivity> controller;
    private PhotoListActivity list;
    private RecyclerView rows;

    @Before
    public void showTwoBooks() throws Exception {
        repository.insertPhotoBookDetails(book("1001", "Summer Wedding"));
        repository.insertPhotoBookDetails(book("1002", "Mountain Trip"));
        waitFor(() -> repository.getAllPhotoData().size() == 2);
        controller = Robolectric.buildActivity(PhotoListActivity.class).setup();
        list = controller.get();
        rows = recyclerView(list);
    }

    @Test
    public void listShowsStoredBooksAndRefreshReloads() throws Exception {
        assertEquals("Summer Wedding", rowText(list, 0, R.id.albumNameTextView));
        assertEquals("1002", rowText(list, 1, R.id.albumCodeTextView));

        repository.insertPhotoBookDetails(book("1003", "Baby's First Year"));
        waitFor(() -> repository.getAllPhotoData().size() == 3);
        // What a pull calls once the spinner's animation ends, which Robolectric does not draw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipeContainer))).onRefresh();
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Baby's First Year", rowText(list, 2, R.id.albumNameTextView));
    }

    @Test
    public void tapOpensThatBookOnceAlsoAfterComingBack() {
        for (int visit = 0; visit < 2; visit++) {
            tapOn(rows, rows.getChildAt(1));
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertNull(shadowOf(list).getNextStartedActivity());
            assertEquals("http://localhost/books/1002.html", opened.getStringExtra("photo_no"));

            PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, opened).setup().get();
            WebView page = (WebView) photo.findViewById(R.id.photoWebView);
            assertEquals("http://localhost/books/1002.html", shadowOf(page).getLastLoadedUrl());
            controller.pause().stop().restart().start().resume();
        }
    }

    @Test
    public void deleteRemovesTheBookAndCancelKeepsIt() {
        swipeOpen(rows.getChildAt(0));
        tapOn(rows, rows.getChildAt(0).findViewById(R.id.delete_task));
        // A rotation with the dialog open closes it, and the new screen deletes as before.
        list = controller.recreate().get();
        rows = recyclerView(list);
        assertNull(shown(list, PhotoListActivity.DeleteFragment.class));
        assertEquals(2, rows.getAdapter().getItemCount());

        swipeOpen(rows.getChildAt(0));
        tapOn(rows, rows.getChildAt(0).findViewById(R.id.delete_task));
        shown(list, PhotoListActivity.DeleteFragment.class).getView().findViewById(R.id.cancelButton).performClick();
        assertEquals(Arrays.asList("1001", "1002"), storedCodes());

        swipeOpen(rows.getChildAt(0));
        tapOn(rows, rows.getChildAt(0).findViewById(R.id.delete_task));
        shown(list, PhotoListActivity.DeleteFragment.class).getView().findViewById(R.id.removeButton).performClick();
        assertEquals(Collections.singletonList("1002"), storedCodes());
        assertEquals("Mountain Trip", rowText(list, 0, R.id.albumNameTextView));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
