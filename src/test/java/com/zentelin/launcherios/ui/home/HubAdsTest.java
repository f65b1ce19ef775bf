/*
 * Starts the settings hub under the app's own Application class, then checks its two ad frames and
 * the paid state it ends in.
 */
package com.zentelin.launcherios.ui.home;
// Pending: MainActivity's navigation needs androidx.collection.SparseArrayKt (collection-ktx), which pom.xml does not list.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.startup.AppPreferences;
import com.zentelin.launcherios.ui.MainActivity;

import dev.norletor.haki.Haki;

import ios.launcher.launcherios.iphone.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Jobs 64 and 67 as the settings hub runs them under the app's own start (MyApp, HakiOS): the
 * hub's bottom banner frame and its top native frame each hold their placement's ad view (no fill
 * here); the premium check on resume finds no store, so the app stays unpaid, ads on.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = MyApp.class)
public class HubAdsTest {

    @Test
    public void theHubShowsItsBannerAndNativePlacementsAndStaysUnpaid() throws Exception {
        MainActivity activity = com.zentelin.launcherios.ui.SettingsDriver.start();

        ViewGroup banner = activity.findViewById(R.id.frBanner);
        ViewGroup nativeFrame = activity.findViewById(R.id.flAdsNative);
        // Each frame holds exactly one child, its placement's ad view, even though no ad fills in
        // the test.
        assertEquals(1, banner.getChildCount());
        assertEquals(1, nativeFrame.getChildCount());

        // The premium flag stays false and the ad manager's enableFlow stays true, which is the
        // unpaid state the resume check leaves.
        assertFalse((Boolean) AppPreferences.Companion.getInstance().isPremium());
        assertTrue(Haki.getAdManager().enableFlow.getValue());
    }
}
