/*
 * Runs the splash on the app's own start and clears both onboarding flags so the first-run path is
 * taken. It then builds and sets up SplashActivity and idles the main looper through thirty
 * simulated seconds so delayed steps can run. Finally it checks that the next started activity is
 * MainActivity with the language extra, and that the splash is finishing.
 */
package com.zentelin.launcherios.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentelin.launcherios.ui.MainActivity;

import dev.norletor.haki.HakiTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The first run's path (job 47): the splash gathers consent, the app-open ad answers (no fill
 * here) and the splash hands on to MainActivity with "key_splash_to_language", then finishes.
 */
// On the app's own start (MyApp gives the settings their store), whatever ran before in this JVM.
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class SplashActivityTest {

    @Test
    public void firstRunHandsOnToMainWithTheLanguageStep() {
        HakiTestApp.start();
        new com.zentelin.launcherios.startup.HakiOS().create(org.robolectric.RuntimeEnvironment.getApplication());
        // A first run: neither onboarding flag is set (the settings singletons outlive earlier tests).
        com.zentelin.launcherios.startup.AppSettings.INSTANCE.setHideOnboardingLocal(false);
        com.zentelin.launcherios.startup.AppPreferences.Companion.getInstance().setHideOnboarding(false);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The thirty seconds are simulated: idleMainLooper advances the clock and runs every task
        // due within it, so timed waits end without real delay.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);

        // getNextStartedActivity returns null when nothing was started, and the next line would
        // then fail with a NullPointerException.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_splash_to_language", false));
        assertTrue(controller.get().isFinishing());
    }
}
