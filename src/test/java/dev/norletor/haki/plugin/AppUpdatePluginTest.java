/*
 * Feeds Play's FakeAppUpdateManager through ForceUpdateCallback and checks the plugin's
 * per-activity map. A flexible-only update neither shows the immediate flow nor records the
 * activity, an immediate one does both, and destroying the activity removes its entry.
 */
package dev.norletor.haki.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plugin's store answer: only an update that may be immediate starts the flow, and marks the activity. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePluginTest {

    @Test
    public void availableImmediateUpdate_startsTheFlowAndMarksTheActivity_aFlexibleOneDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdatePlugin plugin = new AppUpdatePlugin();
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);

        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Each callback gets the store, the activity and the plugin, so one result can both start
        // the flow and be recorded in the plugin.
        new ForceUpdateCallback(store, activity, plugin).invoke(store.getAppUpdateInfo().getResult());
        assertFalse(store.isImmediateFlowVisible());
        assertTrue(plugin.getActivityStates().isEmpty());

        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        new ForceUpdateCallback(store, activity, plugin).invoke(store.getAppUpdateInfo().getResult());
        assertTrue(store.isImmediateFlowVisible());
        assertEquals(Boolean.TRUE, plugin.getActivityStates().get(activity));

        // The entry goes with the activity's destruction, so the map keeps nothing for a finished
        // activity.
        plugin.onActivityDestroyed(activity);
        assertTrue(plugin.getActivityStates().isEmpty());
    }
}
