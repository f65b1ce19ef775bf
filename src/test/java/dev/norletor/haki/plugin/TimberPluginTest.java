/*
 * Checks that PluginDispatcher keeps only one TimberPlugin when a second one is added. It also
 * checks that, even across two application starts, the plugin leaves Timber with exactly one tree,
 * a CrashlyticsTree, in place of a DebugTree planted beforehand. The nested Host is the test host
 * other plugin tests reuse: it stores modules in a list and forwards every lifecycle callback to
 * the matching dispatcher method.
 */
package dev.norletor.haki.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/** The plugin bus hands application start to each module once; TimberPlugin leaves one tree. */
@RunWith(RobolectricTestRunner.class)
public class TimberPluginTest {

    /** A host as Haki is one: it keeps its modules and hands events on. */
    static final class Host implements PluginHost {
        /**
         * getModules returns this list itself, not a copy, so modules added through the host show
         * up in this field.
         */
        final ArrayList<PluginModule> modules = new ArrayList<>();
        public ArrayList<PluginModule> getModules() { return modules; }
        public void onApplicationCreated(Application a) { PluginDispatcher.dispatchApplicationCreated(this, a); }
        public void onActivityCreated(Activity a, Bundle b) { PluginDispatcher.dispatchActivityCreated(this, a, b); }
        public void onActivityStarted(Activity a) { PluginDispatcher.dispatchActivityStarted(this, a); }
        public void onActivityResumed(Activity a) { PluginDispatcher.dispatchActivityResumed(this, a); }
        public void onActivityPaused(Activity a) { PluginDispatcher.dispatchActivityPaused(this, a); }
        public void onActivityStopped(Activity a) { PluginDispatcher.dispatchActivityStopped(this, a); }
        public void onActivityDestroyed(Activity a) { PluginDispatcher.dispatchActivityDestroyed(this, a); }
    }

    @Test
    public void applicationCreated_plantsOneCrashlyticsTree() {
        // A DebugTree planted first shows that the plugin replaces existing trees rather than
        // adding one beside them.
        Timber.plant(new Timber.DebugTree());
        Host host = new Host();
        PluginDispatcher.addModule(host, new TimberPlugin());
        PluginDispatcher.addModule(host, new TimberPlugin());
        assertEquals(1, host.modules.size());

        host.onApplicationCreated(RuntimeEnvironment.getApplication());
        host.onApplicationCreated(RuntimeEnvironment.getApplication());

        List<Timber.Tree> trees = Timber.forest();
        assertEquals(1, trees.size());
        assertTrue(trees.get(0) instanceof CrashlyticsTree);
        // Timber's forest is global, so it is emptied for the next test.
        Timber.uprootAll();
    }
}
