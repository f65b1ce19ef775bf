/*
 * Runs the premium check once on a blocking coroutine, then reads the two results it leaves
 * behind: the stored premium flag and the ad manager's enable flow. The check needs startup state
 * first, so Crashlytics collection is switched off in its preferences, Firebase is given options
 * and HakiOS is created on the application, all before checkIsPremium runs.
 */
package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.startup.AppPreferences;
import com.zentelin.launcherios.startup.HakiOS;

import dev.norletor.haki.Haki;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 67 as MainActivity.onResume runs it, on the app's own billing client (MyApp): with no store
 * on the device the purchase query fails, and the app stays unpaid with its ads on.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = MyApp.class)
public class CheckPremiumTest {

    @Test
    public void storeUnreachableLeavesTheAppUnpaidWithAdsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The startup provider's part (HakiOS), with made-up Firebase options and Crashlytics off.
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        // Firebase keeps one default app per process and initializeApp throws if it already
        // exists, so it is only initialized when no app is present yet.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }
        new HakiOS().create(app);

        // runBlocking holds the test thread until the suspending check returns, so the assertions
        // below see its final writes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> CheckPremiumKt.checkIsPremium(cont));

        assertEquals(false, AppPreferences.Companion.getInstance().isPremium());
        // enableFlow's value is compared with Boolean.TRUE, so a null value also fails the
        // assertion.
        assertEquals(Boolean.TRUE, Haki.getAdManager().enableFlow.getValue());
    }
}
