/*
 * Lets the system-created MyApp start against a remote config read from a temporary JSON file,
 * then checks what the start did. serveRemoteConfig writes the file and points
 * FirebaseRemoteConfig.SERVER_PROPERTY at it before the application exists. The test idles the
 * main looper so that the start's posted work finishes. It then compares the copied wallpaper with
 * the bundled asset, checks the stored path, and reads the three fetched values from AppSettings.
 * stopServing clears the property, deletes the file and nulls the static instance.
 */
package com.zentelin.launcherios.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zentelin.launcherios.startup.AppSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start as the system runs it: MyApp.onCreate copies the bundled wallpaper, points
 * urlWallpaperCustom at the copy, and its remote-config fetch (served from a local file) reaches
 * AppSettings through applyRemoteConfig.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = MyApp.class)
public class MyAppStartTest {
    /**
     * Static because the class-level setup writes it and the class-level teardown deletes it.
     */
    private static File config;

    // Runs before Robolectric creates the application for the test.
    @BeforeClass
    public static void serveRemoteConfig() throws Exception {
        config = File.createTempFile("remote-config", ".json");
        // Every value in the JSON is a string, so the typed checks in the test show that the app
        // parses them, for example 45000 into a long.
        Files.write(config.toPath(), ("{\"entries\": {\"ads_timebase\": \"45000\", \"ads_app\": \"[]\","
                + " \"is_enable_premium\": \"false\"}}").getBytes(StandardCharsets.UTF_8));
        // A file URI, so the fetch reads the JSON from disk with no network involved.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, config.toURI().toString());
    }

    // The stand-in keeps its fetched values for the fetch interval: later app starts in this
    // sandbox get a fresh one, which (with no server) fetches nothing.
    @AfterClass
    public static void stopServing() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        config.delete();
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
    }

    @Test
    public void startCopiesTheWallpaperAndAppliesRemoteConfig() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Idling runs the copy and the fetch result that onCreate posted, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        File copied = new File(app.getFilesDir(), "wallpaper/wallpaper_2.webp");
        // Requiring a non-empty copy stops an empty asset and an empty file from passing the size
        // comparison below.
        assertTrue(copied.length() > 0);
        try (java.io.InputStream bundled = app.getAssets().open("wallpaper_2.webp")) {
            // Equal byte counts show that the whole asset was copied, not just that a file was
            // created.
            assertEquals(bundled.readAllBytes().length, copied.length());
        }
        // A null default makes a missing preference key fail the equality instead of matching some
        // fallback path.
        assertEquals(copied.getPath(), app.getSharedPreferences("sharedpreferences", 0).getString("urlWallpaperCustom", null));

        // The JSON value 45000 comes back as the long 45000L, which shows that applyRemoteConfig
        // converted it.
        assertEquals(45000L, AppSettings.INSTANCE.getTimebase());
        assertEquals("[]", AppSettings.INSTANCE.getAdsApp());
        assertFalse(AppSettings.INSTANCE.getEnablePremium());
    }
}
