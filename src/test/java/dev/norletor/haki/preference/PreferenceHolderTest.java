/*
 * Checks that PreferenceHolder opens the SharedPreferences file named by its constructor argument,
 * or by the subclass's simple class name when that argument is null. It also checks that getPrefs
 * throws IllegalArgumentException while the static context is still unset.
 */
package dev.norletor.haki.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A holder opens its own preferences file, and only once the app has handed over its context. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHolderTest {

    /**
     * Passing null makes the holder fall back to its class name, so this subclass's file is
     * UnnamedHolder.
     */
    static final class UnnamedHolder extends PreferenceHolder {
        UnnamedHolder() {
            super(null);
        }
    }

    @After
    public void clearContext() {
        // The context is static, so clearing it after each test keeps the failure test from seeing
        // one that an earlier test set.
        PreferenceHolder.context = null;
    }

    @Test
    public void prefsAreTheFileOfTheHoldersName() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHolder.context = app;
        new PreferenceHolder("haki_preferences").getPrefs().edit().putBoolean("haki_preload_banner", false).commit();
        new UnnamedHolder().getPrefs().edit().putInt("count", 3).commit();

        assertEquals(false, app.getSharedPreferences("haki_preferences", Context.MODE_PRIVATE).getBoolean("haki_preload_banner", true));
        assertEquals(3, app.getSharedPreferences("UnnamedHolder", Context.MODE_PRIVATE).getInt("count", 0));
    }

    @Test
    public void prefsBeforeTheContextIsSet_fail() {
        try {
            new PreferenceHolder("early").getPrefs();
            fail("opened without a context");
        } catch (IllegalArgumentException expected) {
            // Context was not initialized
        }
    }
}
