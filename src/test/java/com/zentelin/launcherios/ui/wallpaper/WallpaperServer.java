/*
 * Keeps one MockWebServer for the whole JVM, started on first use. It points ApiClient's base-URL
 * property at the server's /launcher/ path so that later requests reach it.
 */
package com.zentelin.launcherios.ui.wallpaper;

import app.data.ApiClient;
import java.io.IOException;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The wallpaper server on this machine. ApiClient reads launcher.api.base_url once, when it is
 * first used, and the sandbox keeps it for every later test: so one server serves them all, and
 * each test sets what it answers.
 */
public final class WallpaperServer {
    private static MockWebServer server;

    private WallpaperServer() {
    }

    /**
     * Synchronized so two callers cannot each start a server; a failed start is rethrown as
     * AssertionError, so the calling test fails at once.
     */
    public static synchronized MockWebServer get() {
        if (server == null) {
            server = new MockWebServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/launcher/").toString());
        }
        return server;
    }

    /** Answers every request with the status code. */
    public static MockWebServer failing(int code) {
        MockWebServer s = get();
        // Replaces the dispatcher of the shared server, and it stays in force until another test
        // sets its own.
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code);
            }
        });
        return s;
    }
}
