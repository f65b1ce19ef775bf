/*
 * Drives MainActivity through SettingsDriver the way a user taps, and checks both what appears and
 * what is saved. It covers the first-run onboarding pages ending on the hub, the hub's three row
 * lists, the policy and rate rows, General's icon slider and navigation-bar radio group, and the
 * language picker. Results are read back from the "sharedpreferences" file, from AppSettings and
 * from the last setting_change broadcast. Each test starts its own activity, and every tap is
 * followed by SettingsDriver.idle. That call moves the clock past click debouncing and runs queued
 * main-thread work before anything is asserted.
 */
package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FragmentHomeBinding;
import app.binding.OnboardingBinding;
import app.binding.SettingNavigationBinding;
import com.zentelin.launcherios.databinding.FragmentSettingAppBinding;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.home.HomeFragment;
import com.zentelin.launcherios.ui.home.HomeItem;
import com.zentelin.launcherios.ui.onboarding.OnBoardingFragment;
import com.zentelin.launcherios.ui.setting_app.SettingAppFragment;
import com.zentelin.launcherios.ui.setting_app.SettingNavigationFragment;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings app (MainActivity and its graph): first run, the hub's rows, General's sliders and
 * the navigation-bar choice, each through the app's own screens.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class SettingsAppTest {

    /**
     * The assertions below look up icon_size, show_navigation_bar and getLanguageLocale in this
     * file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunStepsThroughOnboardingToTheHub() {
        // start(false) clears the onboarding-seen flag, so the graph must open on onboarding.
        MainActivity activity = SettingsDriver.start(false);
        assertEquals(R.id.onboarding_fragment, SettingsDriver.nav(activity).getCurrentDestination().getId());
        OnBoardingFragment onboarding = (OnBoardingFragment) SettingsDriver.current(activity);
        OnboardingBinding binding = onboarding.getBinding();
        // With N onboarding pages, N-1 taps on Next walk the index from 0 to N-1, and each tap is
        // checked against the tap count. With 3 pages, for example, the index reads 1 then 2, and
        // the last page's button must then read Get started.
        int pages = OnBoardingFragment.OnboardingType.getEntries().size();
        for (int page = 1; page < pages; page++) {
            binding.tvNext.performClick();
            SettingsDriver.idle();
            assertEquals(page, onboarding.getIndex());
        }
        assertEquals(activity.getString(R.string.get_started), binding.tvNext.getText().toString());
        // Get started: the interstitial answers no fill, then the hub opens for good.
        binding.tvNext.performClick();
        SettingsDriver.idle();
        // start(false) set this flag false, so true here shows that Get started wrote it.
        assertTrue(AppSettings.INSTANCE.getHideOnboardingLocal());
        assertEquals(R.id.home_fragment, SettingsDriver.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void hubListsItsRowsAndGeneralOpensItsScreen() {
        MainActivity activity = SettingsDriver.start(true);
        assertEquals(R.id.home_fragment, SettingsDriver.nav(activity).getCurrentDestination().getId());
        FragmentHomeBinding binding = ((HomeFragment) SettingsDriver.current(activity)).getBinding();
        // The default list is expected to hold a single row; SettingsDriver.tapRow maps that list
        // to SET_LAUNCHER.
        assertEquals(1, binding.rcvDefault.getAdapter().getItemCount());
        // The counts are compared with HomeItem's own lists rather than fixed numbers, so the hub
        // must show exactly what those lists hold.
        assertEquals(HomeItem.Companion.getCustomItems().size(), binding.rcvCustom.getAdapter().getItemCount());
        assertEquals(HomeItem.Companion.getSettingItems().size(), binding.rcvSetting.getAdapter().getItemCount());
        // open throws a timeout AssertionError if the General row never lands on the settings
        // screen with a resumed view.
        SettingsDriver.open(activity, HomeItem.GENERAL, R.id.setting_app_fragment);
    }

    @Test
    public void policyRowOpensTheLinkAndRateRowShowsThePrompt() {
        MainActivity activity = SettingsDriver.start(true);
        SettingsDriver.tapRow(activity, HomeItem.POLICY);
        // getNextStartedActivity returns and consumes the next started intent; null would mean the
        // policy row started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The rate row is judged only by the dialog it shows, not by any started activity.
        SettingsDriver.tapRow(activity, HomeItem.RATE_APP);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconSliderSavesTheSizeAndTellsTheLauncher() {
        MainActivity activity = SettingsDriver.start(true);
        FragmentSettingAppBinding binding = ((SettingAppFragment) SettingsDriver.open(activity, HomeItem.GENERAL,
                R.id.setting_app_fragment)).getBinding();
        SeekBar seekBar = binding.seekbarIcon;
        // setProgress fires onProgressChanged but never onStopTrackingTouch, so the listener's
        // stop callback is invoked by hand to imitate releasing the thumb.
        seekBar.setProgress(100);
        SettingsDriver.idle();
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        SettingsDriver.idle();
        // Progress 100 of 0..200 is size 15.
        assertEquals(15f, prefs().getFloat("icon_size", 0f), 0.001f);
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        // data_id_notification carries the id this screen sends for the icon size, and
        // data_show_app carries the new size itself.
        assertEquals(4, change.getIntExtra("data_id_notification", -1));
        assertEquals(15f, change.getFloatExtra("data_show_app", 0f), 0.001f);
    }

    @Test
    public void navigationBarChoiceIsSavedAndSent() {
        MainActivity activity = SettingsDriver.start(true);
        SettingAppFragment general = (SettingAppFragment) SettingsDriver.open(activity, HomeItem.GENERAL,
                R.id.setting_app_fragment);
        general.getBinding().clNavigation.performClick();
        SettingsDriver.idle();
        SettingNavigationBinding binding = ((SettingNavigationFragment) SettingsDriver.waitFor(activity,
                R.id.setting_navigation_bar_fragment)).getBinding();
        RadioGroup group = binding.rgNavigation;
        // The stored choice may be either value when the screen opens, so the test flips whichever
        // button is checked instead of assuming one.
        boolean shownBefore = group.getCheckedRadioButtonId() == R.id.rb_show_navigation;
        group.check(shownBefore ? R.id.rb_hide_navigation : R.id.rb_show_navigation);
        SettingsDriver.idle();
        // The fallback is shownBefore, the opposite of the expected value, so a missing key fails
        // the assertion.
        assertEquals(!shownBefore, prefs().getBoolean("show_navigation_bar", shownBefore));
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        assertEquals(7, change.getIntExtra("data_id_notification", -1));
        // Changing the navigation bar must leave MainActivity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void languageRowSavesTheChosenLocale() {
        MainActivity activity = SettingsDriver.start(true);
        // Seeding "en" first makes the later "vi" a real change rather than a value already
        // stored.
        prefs().edit().putString("getLanguageLocale", "en").commit();
        Fragment screen = SettingsDriver.open(activity, HomeItem.LANGUAGE, R.id.language_fragment);
        RecyclerView list = screen.requireView().findViewById(R.id.rvLanguage);
        // The second row is Tiếng Việt.
        SettingsDriver.await(() -> list.getChildCount() > 1 ? Boolean.TRUE : null);
        list.getChildAt(1).performClick();
        SettingsDriver.idle();
        screen.requireView().findViewById(R.id.tvSave).performClick();
        SettingsDriver.idle();
        assertEquals("vi", prefs().getString("getLanguageLocale", null));
        // Besides the stored string, the locale must also be applied app-wide through
        // AppCompatDelegate.
        assertEquals("vi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
