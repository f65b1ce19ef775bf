/*
 * Checks HakiPreferences' flows against the backing SharedPreferences file. A setValue is visible
 * on the flow and written under its key, and a commit made straight to the file reaches the flow
 * once the main looper runs. A stored value of the wrong type reads back as the preference's
 * default.
 */
package dev.norletor.haki.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.entry.HakiPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HakiPreferences' flows publish their writes, store them, and follow writes made to the file. */
@RunWith(RobolectricTestRunner.class)
public class PrefStateFlowTest {

    @Test
    public void writeIsPublishedAndStored_andAnOutsideWriteReachesTheFlow() {
        HakiTestApp.start();
        SharedPreferences prefs = HakiPreferences.INSTANCE.getPrefs();
        HakiPreferences.preloadNative.setValue(false);
        assertEquals(Boolean.FALSE, HakiPreferences.preloadNative.flow.getValue());
        assertFalse(prefs.getBoolean("haki_preload_native", true));

        prefs.edit().putBoolean("haki_preload_native", true).commit();
        // Idling the main looper runs the queued change notification before the flow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HakiPreferences.preloadNative.isTrue());
    }

    @Test
    public void storedValueOfAnotherType_readsAsTheDefault() {
        HakiTestApp.start();
        HakiPreferences.fullscreenTimeout.setValue(5L);
        HakiPreferences.INSTANCE.getPrefs().edit().putString("haki_fullscreen_timeout", "soon").commit();
        shadowOf(Looper.getMainLooper()).idle();
        // A String under the Long key is read neither as the earlier 5 nor as the string; the flow
        // falls back to its 30_000 default.
        assertEquals(Long.valueOf(30_000L), HakiPreferences.fullscreenTimeout.getValue());
    }
}
