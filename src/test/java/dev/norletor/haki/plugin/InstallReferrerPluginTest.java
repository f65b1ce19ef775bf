/*
 * Runs InstallReferrerPlugin through a test host's application start with no store present and
 * captures Timber output. It checks that the setup failure is logged with the referrer client's
 * FEATURE_NOT_SUPPORTED code while the stored installReferrerStarted flag stays false. It then
 * sets the flag and starts again to check that the plugin does not start the client, and resets
 * the flag so later tests see it false.
 */
package dev.norletor.haki.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;

import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.entry.HakiPreferences2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

/** No store on the device: the referrer client answers that it is not supported, which is logged, and the next start asks again. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerPluginTest {

    @Test
    public void serviceUnavailable_isLoggedAndLeavesItUnasked_untilAskedItIsNotStartedAgain() throws Exception {
        Application app = HakiTestApp.start();
        List<String> logs = Collections.synchronizedList(new ArrayList<>());
        // The tree records every message so assertions can look for exact log lines; it is
        // uprooted at the end so it doesn't collect other tests' logs.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        TimberPluginTest.Host host = new TimberPluginTest.Host();
        PluginDispatcher.addModule(host, new InstallReferrerPlugin());
        host.onApplicationCreated(app);
        String failed = "hk_install_referrer_setup_failed " + InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED + " ";
        // The failure arrives asynchronously, so the test polls up to 50 times at 100 ms, about
        // five seconds, before asserting; the trailing space is part of the expected line.
        for (int i = 0; i < 50 && !logs.contains(failed); i++) {
            Thread.sleep(100);
        }
        assertTrue(logs.toString(), logs.contains(failed));
        assertEquals(Boolean.FALSE, HakiPreferences2.installReferrerStarted.getValue(HakiPreferences2.INSTANCE,
                HakiPreferences2.delegatedProperties[0]));

        HakiPreferences2.installReferrerStarted.writePreference(HakiPreferences2.INSTANCE, HakiPreferences2.delegatedProperties[0], true);
        logs.clear();
        host.onApplicationCreated(app);
        assertFalse(logs.contains("InstallReferrerPlugin started"));
        HakiPreferences2.installReferrerStarted.writePreference(HakiPreferences2.INSTANCE, HakiPreferences2.delegatedProperties[0], false);
        Timber.uprootAll();
    }
}
