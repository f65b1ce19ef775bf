/*
 * Checks that ActivityTracker, registered as a module on a test host that forwards the
 * application's lifecycle callbacks, always points at the most recently resumed activity and
 * forgets it once that activity is destroyed.
 */
package dev.norletor.haki.plugin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import dev.norletor.haki.entry.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Added to the host as Haki.initialize adds it, the tracker follows the last resumed activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void tracksLastResumedActivity_untilThatOneIsDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        TimberPluginTest.Host host = new TimberPluginTest.Host();
        // The tracker is a shared singleton, so its state outlives this test; the final null
        // assertion shows the test leaves it cleared.
        PluginDispatcher.addModule(host, ActivityTracker.INSTANCE);
        app.registerActivityLifecycleCallbacks(host);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityTracker.INSTANCE.getActivity());
        // Destroying an older activity keeps the newer one.
        first.pause().stop().destroy();
        assertSame(second.get(), ActivityTracker.INSTANCE.getActivity());
        second.pause().stop().destroy();
        // Destroying the activity it holds leaves nothing tracked, rather than falling back to the
        // older, already destroyed one.
        assertNull(ActivityTracker.INSTANCE.getActivity());
        // Unregistering keeps this host from forwarding later tests' activities into the shared
        // tracker.
        app.unregisterActivityLifecycleCallbacks(host);
    }
}
