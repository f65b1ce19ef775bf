/*
 * Walks the premium screen through the app's real MainActivity, opened from the hub item by
 * SettingsDriver. With no billing service the feature list is full, the pack list is empty and the
 * premium flag is false. Buy must then leave both the screen and the flag as they were. The policy
 * link must start an https ACTION_VIEW intent, and close must set the hide-premium setting and
 * land on the home fragment.
 */
package com.zentelin.launcherios.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.binding.FragmentPremiumBinding;
import com.zentelin.launcherios.startup.AppPreferences;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;

/**
 * The premium screen, opened from the hub: with no billing service nothing is offered, Buy buys
 * nothing and the app stays unpaid; its policy link opens in a browser and close leads back to the hub.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class PremiumScreenTest {

    @Test
    public void premiumStaysUnpaidItsPolicyOpensAndCloseReturnsToTheHub() {
        // Cleared first, because the settings singleton outlives earlier tests in this JVM; the
        // check after close then proves that close set the flag.
        AppSettings.INSTANCE.setHidePremium(false);
        MainActivity activity = SettingsDriver.start();
        PremiumFragment premium = (PremiumFragment) SettingsDriver.open(activity, HomeItem.PREMIUM, R.id.premium_fragment);
        FragmentPremiumBinding binding = premium.getBinding();
        // Ten idle passes let the screen's queued work settle before its two lists are counted.
        for (int i = 0; i < 10; i++) {
            SettingsDriver.idle();
        }

        // The feature list is expected to hold one row per PremiumFeature entry, whatever the
        // billing state.
        assertEquals(PremiumFeature.getEntries().size(), binding.rcvFeature.getAdapter().getItemCount());
        // No billing service answers: no product is listed and the purchase check is not passed.
        assertEquals(0, binding.rcvPack.getAdapter().getItemCount());
        assertFalse((Boolean) AppPreferences.Companion.getInstance().isPremium());
        // Buy with nothing offered starts no purchase: the screen stays, unpaid.
        binding.btnBuy.performClick();
        SettingsDriver.idle();
        // The current destination is still the premium fragment, so the tap on Buy caused no
        // navigation.
        assertEquals(R.id.premium_fragment, SettingsDriver.nav(activity).getCurrentDestination().getId());
        assertFalse((Boolean) AppPreferences.Companion.getInstance().isPremium());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Only what the tap starts counts.
        }
        binding.tvPolicy.performClick();
        SettingsDriver.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https", opened.getData().getScheme());

        binding.imgClose.performClick();
        SettingsDriver.idle();
        // Keeps idling until the home fragment is the current destination before the settings are
        // read.
        SettingsDriver.waitFor(activity, R.id.home_fragment);
        assertTrue(AppSettings.INSTANCE.getHidePremium());
        assertFalse((Boolean) AppPreferences.Companion.getInstance().isPremium());
    }
}
