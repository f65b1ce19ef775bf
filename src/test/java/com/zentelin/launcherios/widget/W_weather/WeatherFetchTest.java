/*
 * Tests the weather widget's fetch against a local MockWebServer. setUp starts the server and
 * points the launcher.weather.base_url system property at it, and tearDown clears the property and
 * stops the server. Each test queues a response, runs WeatherFetchTask directly on the test thread
 * and then drains the main looper so the task's result message reaches a Handler that records it.
 * The success case also checks the request path and what LauncherUtils stored.
 */
package com.zentelin.launcherios.widget.W_weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherFetchTask;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The weather widget's fetch: the forecast comes from the configured server, is stored and reported. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFetchTest {
    /**
     * One current entry, one hourly entry and one daily entry. The test reads back temp 27.5, "few
     * clouds" and max 31.0 from these.
     */
    private static final String SAMPLE = "{\"timezone\":\"Asia/Ho_Chi_Minh\","
            + "\"current\":{\"dt\":1700000000,\"sunrise\":1699999000,\"sunset\":1700040000,\"temp\":27.5,"
            + "\"weather\":[{\"id\":800,\"main\":\"Clear\",\"description\":\"clear sky\",\"icon\":\"01d\"}]},"
            + "\"hourly\":[{\"dt\":1700003600,\"temp\":28.0,\"weather\":[{\"id\":801,\"description\":\"few clouds\",\"icon\":\"02d\"}]}],"
            + "\"daily\":[{\"dt\":1700000000,\"humidity\":70,\"temp\":{\"min\":22.0,\"max\":31.0},"
            + "\"weather\":[{\"id\":500,\"description\":\"light rain\",\"icon\":\"10d\"}]}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The URL ends in "/", and the request is expected to start with /data/2.5/onecall under
        // that root.
        System.setProperty("launcher.weather.base_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared so other tests in the same JVM don't read a URL for a stopped
        // server.
        System.clearProperty("launcher.weather.base_url");
        server.shutdown();
    }

    @Test
    public void fetchStoresTheForecastAndReportsIt() throws Exception {
        server.enqueue(new MockResponse().setBody(SAMPLE));
        Context context = RuntimeEnvironment.getApplication();
        List<Message> messages = new ArrayList<>();
        // Each message is copied with Message.obtain, because the looper recycles the original
        // after it is handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));

        // run() is called directly, so the HTTP call finishes before the next line. Only the reply
        // posted to the handler still waits on the looper.
        new WeatherFetchTask(context, handler, "10.8", "106.7", "Ho Chi Minh City").run();
        ShadowLooper.idleMainLooper();

        // takeRequest returns the request the task sent, in the order it was received.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().startsWith("/data/2.5/onecall?lat=10.8&lon=106.7"));
        assertTrue(request.getPath().contains("units=metric"));
        // Exactly one message with what 1 is expected on success.
        assertEquals(1, messages.size());
        assertEquals(1, messages.get(0).what);
        ItemWeather stored = LauncherUtils.getWeatherData(context);
        // The given name replaces the server's time zone.
        assertEquals("Ho Chi Minh City", stored.getTimezone());
        assertEquals(27.5f, stored.getCurrent().getTemp(), 0.01f);
        assertEquals("few clouds", stored.getHourly().get(0).getWeather().get(0).getDescription());
        assertEquals(31.0f, stored.getDaily().get(0).getTemp().getMax(), 0.01f);
    }

    @Test
    public void aFailedFetchReportsFive() {
        server.enqueue(new MockResponse().setResponseCode(500));
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> what = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> what.add(msg.what));

        // A null name is passed here, and the 500 response must still produce a single report.
        new WeatherFetchTask(context, handler, "1", "2", null).run();
        ShadowLooper.idleMainLooper();

        assertEquals(1, what.size());
        // The failed fetch is expected to report what 5, once.
        assertEquals(5, (int) what.get(0));
    }
}
