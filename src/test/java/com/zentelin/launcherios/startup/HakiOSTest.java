package com.zentelin.launcherios.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.splash.SplashActivity;

import dev.norletor.haki.Haki;
import dev.norletor.haki.entry.HakiPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (androidx.startup runs HakiOS): the ads library starts, the five inline and
 * rewarded formats skip preloading, and the splash and the launcher are left to themselves by the
 * app-open manager (the splash shows its own app-open ad after consent).
 */
@RunWith(RobolectricTestRunner.class)
public class HakiOSTest {

    @Test
    public void startRegistersTheSplashAndTheLauncherWithTheAdsLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }

        Object started = new HakiOS().create(app);

        assertSame(Haki.INSTANCE, started);
        assertFalse(HakiPreferences.preloadBanner.getValue());
        assertFalse(HakiPreferences.preloadRewarded.getValue());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).get();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).get();
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        assertTrue(Haki.getAdManager().appOpenManager.getScope().isExcluded(splash));
        assertTrue(Haki.getAdManager().appOpenManager.getScope().isExcluded(launcher));
        assertFalse(Haki.getAdManager().appOpenManager.getScope().isExcluded(main));
        assertTrue(Haki.getAdManager().getSdkInitializer().getScope().isExcluded(splash));
    }
}
