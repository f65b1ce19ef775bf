/*
 * Checks that AppSettings' getters return their defaults and that its setters round-trip through
 * preferences; it also checks that AppPreferences' premium flag lasts by file name. The @Before
 * step points PreferenceStore at a test file and replaces the singleton AppPreferences' lazy prefs
 * delegate, so each test reads storage under its own application.
 */
package com.zentelin.launcherios.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appupdate.PreferenceStore;

import com.google.gson.Gson;

import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.preference.PrefsInitializer;

import kotlin.LazyKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Settings keep their defaults until written, and then read back what was written. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Before
    public void store() {
        // The store's preferences, as appupdate.PreferenceStore is given them.
        PreferenceStore.INSTANCE.setPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("settings_test", 0));
        // AppPreferences.instance outlives a test: it opens its file once, perhaps under an earlier
        // test's application (HakiOS reads it at start). Let it open the file anew, as in a new process.
        AppPreferences instance = AppPreferences.Companion.getInstance();
        // prefs$delegate is the backing field of a Kotlin lazy property; a fresh lazy built with
        // PrefsInitializer makes the next read open the file again.
        ReflectionHelpers.setField(instance, "prefs$delegate", LazyKt.lazy(new PrefsInitializer(instance)));
    }

    @Test
    public void defaultsHoldUntilWritten() {
        AppSettings settings = AppSettings.INSTANCE;
        assertTrue(settings.getEnablePremium());
        assertFalse(settings.getHidePremium());
        assertEquals(0, settings.getCountAddWidget());
        assertEquals(20000L, settings.getTimebase());
        assertEquals("[]", settings.getBackgroundModel());
        // getWallpaper returns a JSON array of strings, and only its length of 17 is checked.
        assertEquals(17, new Gson().fromJson(settings.getWallpaper(), String[].class).length);

        // Each write is then read back through the same AppSettings object, while hidePremium and
        // wallpaper are left unwritten.
        settings.setEnablePremium(false);
        settings.setCountAddWidget(3);
        settings.setTimebase(5000L);
        settings.setBackgroundModel("[{\"id\":\"1\"}]");

        assertFalse(settings.getEnablePremium());
        assertEquals(3, settings.getCountAddWidget());
        assertEquals(5000L, settings.getTimebase());
        assertEquals("[{\"id\":\"1\"}]", settings.getBackgroundModel());
    }

    @Test
    public void premiumFlagOutlivesItsInstance() {
        HakiTestApp.start();
        // After start the instance reports premium off; it is then set on and read back through
        // new instances.
        assertEquals(false, AppPreferences.Companion.getInstance().isPremium());
        AppPreferences.Companion.getInstance().setPremium(true);
        // A later start opens the same file by name and reads the flag written before.
        assertEquals(true, new AppPreferences("app_li1_preferences").isPremium());
        // A different file name does not share the flag, so the same question answers false under
        // "other".
        assertEquals(false, new AppPreferences("other").isPremium());
    }
}
