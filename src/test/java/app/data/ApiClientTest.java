/*
 * Points ApiClient at a MockWebServer through a system property, then calls the Kotlin suspend
 * method getWallpapers from Java inside runBlocking. It checks the request path, the parsed
 * BackgroundModel fields and the BackgroundModel to WallpaperItem conversion. A 500 reply must
 * surface as an HttpException that carries the status code.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentelin.launcherios.data.response.BackgroundModel;

import java.util.List;

import model.WallpaperItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** The wallpaper list comes from the server the setting names; a failing server throws, so the caller falls back. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * One server serves the whole class: it starts before the first test and stops after the last,
     * and each test queues its own reply.
     */
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start();
        // The property is set before any test calls the service, so requests go to the mock server
        // under its /launcher/ path.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/launcher/").toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        // The property is cleared so that later test classes in the same JVM do not inherit the
        // mock server's address.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private static List<BackgroundModel> wallpapers() throws InterruptedException {
        // Java cannot call a suspend function directly, so the lambda passes runBlocking's
        // continuation as the hidden last argument. runBlocking then holds the test thread until
        // the result arrives or rethrows the failure. The casts are unchecked because both the
        // continuation and the result are typed Object here.
        return (List<BackgroundModel>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ApiClient.apiService.getWallpapers((Continuation<Object>) cont));
    }

    @Test
    public void readsTheWallpaperListFromTheConfiguredServer() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "[{\"id\":\"7\",\"url\":\"http://localhost/7.png\",\"thumbnail\":\"http://localhost/7s.png\",\"name\":\"Sky\"}]"));

        List<BackgroundModel> list = wallpapers();

        // The relative endpoint resolves against the configured base, so the path is "/launcher/"
        // followed by "wallpapers".
        assertEquals("/launcher/wallpapers", server.takeRequest().getPath());
        assertEquals(1, list.size());
        assertEquals("Sky", list.get(0).getName());
        assertEquals("http://localhost/7s.png", list.get(0).getThumbnail());
        WallpaperItem tile = list.get(0).toWallpaper();
        // toWallpaper turns the JSON id string "7" into the int 7 and carries the full url, not
        // the thumbnail, into imagePath.
        assertEquals(7, tile.id);
        assertEquals("http://localhost/7.png", tile.imagePath);
    }

    @Test
    public void aFailingServerThrowsSoTheBundledListIsShown() throws Exception {
        // No body is queued with the 500, so the failure comes from the status code alone.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            wallpapers();
            fail();
        } catch (HttpException e) {
            assertEquals(500, e.code());
        }
    }
}
