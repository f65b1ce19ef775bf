/*
 * Checks that Haki.initialize, run through HakiTestApp with ads on, builds the single
 * HakiAdManager, records the application context for the library and its preference holder,
 * registers the manager's modules and fills Haki.plugins with the manager first and then the
 * tracker and plugin objects. Haki.plugins is static, so the test empties it before starting.
 */
package dev.norletor.haki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import dev.norletor.haki.controller.HakiAdManager;
import dev.norletor.haki.entry.ActivityTracker;
import dev.norletor.haki.plugin.AppUpdatePlugin;
import dev.norletor.haki.plugin.InstallReferrerPlugin;
import dev.norletor.haki.preference.PreferenceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Haki.initialize wires the library's parts and hands lifecycle events on to them. */
@RunWith(RobolectricTestRunner.class)
public class HakiTest {

    @Test
    public void initializeWiresTheAdManagerItsModulesAndThePlugins() {
        // The list is emptied first, so index 0 is the first plugin this start adds.
        Haki.plugins.clear();
        Application app = HakiTestApp.start();

        HakiAdManager manager = Haki.getAdManager();
        assertSame(HakiAdManager.instance, manager);
        // A second call must return the same instance.
        assertSame(manager, Haki.getAdManager());
        assertSame(app, Haki.getContext());
        assertSame(app, PreferenceHolder.context);
        // The app-open manager and the SDK initializer must both be in the manager's modules.
        assertTrue(manager.getModules().contains(manager.appOpenManager));
        assertTrue(manager.getModules().contains(manager.getSdkInitializer()));
        assertSame(manager.appOpenManager, b.a().a());
        // The manager is registered as the first plugin.
        assertEquals(manager, Haki.plugins.get(0));
        assertTrue(Haki.plugins.contains(ActivityTracker.INSTANCE));
        assertTrue(Haki.plugins.stream().anyMatch(p -> p instanceof InstallReferrerPlugin));
        assertTrue(Haki.plugins.stream().anyMatch(p -> p instanceof AppUpdatePlugin));
    }
}
