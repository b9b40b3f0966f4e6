package com.melmetia.photobooks;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetia.photobooks.api.ApiClient;
import com.melmetia.photobooks.db.AppController;
import com.melmetia.photobooks.db.DataRepository;
import com.melmetia.photobooks.db.entitiy.PhotoBookListEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server's photo books served on this machine, an empty
 * database, and touches on views as a user makes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final Path STUBS = Paths.get("stubs");
    static String serverUrl;
    protected DataRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        if (serverUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/server/photobook.json", exchange -> {
                byte[] body = Files.readAllBytes(STUBS.resolve("server/photobook.json"));
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        }
    }

    @Before
    public void emptyDatabase() throws InterruptedException {
        ApiClient.BASE_URL = serverUrl;
        repository = AppController.getInstance().getRepository();
        repository.clearDB();
        waitFor(() -> repository.getAllPhotoData().isEmpty());
    }

    protected static PhotoBookListEntity book(String code, String name) {
        PhotoBookListEntity book = new PhotoBookListEntity();
        book.setAlbum_code(code);
        book.setAlbum_name(name);
        book.setUrl("http://localhost/books/" + code + ".html");
        return book;
    }

    protected List<String> storedCodes() {
        List<String> codes = new ArrayList<>();
        for (PhotoBookListEntity book : repository.getAllPhotoData()) {
            codes.add(book.getAlbum_code());
        }
        return codes;
    }

    // Runs the main looper until the condition holds, as the app's threads hand work back to it.
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static RecyclerView recyclerView(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    protected static String rowText(Activity activity, int row, int viewId) {
        ShadowLooper.idleMainLooper();
        return ((TextView) recyclerView(activity).getChildAt(row).findViewById(viewId)).getText().toString();
    }

    // The last fragment of this class that the activity shows.
    protected static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        T found = null;
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            found = type.isInstance(fragment) ? type.cast(fragment) : found;
        }
        return found;
    }

    // Swipes the row to the left, in small steps, until its options show.
    protected static void swipeOpen(View row) {
        View rows = (View) row.getParent();
        float x = row.getRight() - 5, y = row.getTop() + row.getHeight() / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(rows, MotionEvent.ACTION_MOVE, x - row.getWidth() * step / 20f, y);
        }
        touch(rows, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y);
    }

    // Taps the middle of a view inside the RecyclerView.
    protected static void tapOn(RecyclerView rows, View view) {
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        rows.offsetDescendantRectToMyCoords(view, bounds);
        touch(rows, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(rows, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }
}
