/*
 * Runs the remote config setup that building a PreferenceBase triggers. The first fetch has no
 * server set, so it fails and is logged; the second runs against a MockWebServer whose response
 * carries a JSON string for haki_app_update_config. The test polls until HakiPreferences'
 * appUpdateConfig reports force mode, then checks every decoded field and the update log line. The
 * config is reset to its default before and after, and the server property, log tree and server
 * are cleared in finally.
 */
package dev.norletor.haki.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.controller.dto.AppUpdateConfig;
import dev.norletor.haki.entry.HakiPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

/** Remote config as the library runs it: a failed fetch is logged; a fetched value reaches the preferences' flow. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigInitTest {

    @Test
    public void fetchFailsWithoutServer_thenAnUpdatedRemoteValueReachesHakiPreferences() throws Exception {
        HakiTestApp.start();
        // Starting from the default means that force mode seen later can only come from the
        // fetched value.
        HakiPreferences.appUpdateConfig.setValue(HakiPreferences.appUpdateConfig.defaultValue);
        List<String> logs = Collections.synchronizedList(new ArrayList<>());
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        new PreferenceBase("remote_test");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs.toString(), logs.contains("Remote config remote_test failed: No Remote Config server is set"));

        MockWebServer server = new MockWebServer();
        // The entry's value is itself an escaped JSON object, so the fetched string has to be
        // parsed into AppUpdateConfig with enable true, name 2.0 and mode force.
        server.enqueue(new MockResponse().setBody("{\"entries\": {\"haki_app_update_config\":"
                + " \"{\\\"enable\\\": true, \\\"name\\\": \\\"2.0\\\", \\\"config\\\": {\\\"mode\\\": \\\"force\\\"}}\"}}"));
        // The property has to be in place before the second PreferenceBase is built so that its
        // fetch goes to the mock server.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.url("/").toString());
        try {
            // A later fetch's changed keys reach HakiPreferences' update listener, which activates and copies them.
            new PreferenceBase("remote_test");
            // Polls at most 100 times at 100 ms, about ten seconds, idling the main looper each
            // round so delivered updates reach the flow.
            for (int i = 0; i < 100 && HakiPreferences.appUpdateConfig.getValue().mode() != AppUpdateConfig.ModeUpdate.FORCE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AppUpdateConfig config = HakiPreferences.appUpdateConfig.getValue();
            assertTrue(config.getEnable());
            assertEquals("2.0", config.getName());
            assertEquals(AppUpdateConfig.ModeUpdate.FORCE, config.mode());
            assertTrue(logs.contains("Remote config haki_preferences updated keys: [haki_app_update_config]"));
        } finally {
            System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
            HakiPreferences.appUpdateConfig.setValue(HakiPreferences.appUpdateConfig.defaultValue);
            Timber.uprootAll();
            server.shutdown();
        }
    }
}
