package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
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
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The settings app (MainActivity and its graph): first run, the hub's rows, General's sliders and
 * the navigation-bar choice, each through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

    private MainActivity start(boolean onboardingSeen) {
        AppSettings.INSTANCE.setHideOnboardingLocal(onboardingSeen);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Debounced rows take a tap only 500 ms after the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_view_pager_host);
    }

    private static NavController nav(MainActivity activity) {
        return host(activity).getNavController();
    }

    private static Fragment current(MainActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Intent lastSettingChange() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunStepsThroughOnboardingToTheHub() {
        MainActivity activity = start(false);
        assertEquals(R.id.onboarding_fragment, nav(activity).getCurrentDestination().getId());
        OnBoardingFragment onboarding = (OnBoardingFragment) current(activity);
        OnboardingBinding binding = onboarding.getBinding();
        int pages = OnBoardingFragment.OnboardingType.getEntries().size();
        for (int page = 1; page < pages; page++) {
            binding.tvNext.performClick();
            idle();
            assertEquals(page, onboarding.getIndex());
        }
        assertEquals(activity.getString(R.string.get_started), binding.tvNext.getText().toString());
        // Get started: the interstitial answers no fill, then the hub opens for good.
        binding.tvNext.performClick();
        idle();
        assertTrue(AppSettings.INSTANCE.getHideOnboardingLocal());
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void hubListsItsRowsAndGeneralOpensItsScreen() {
        MainActivity activity = start(true);
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        FragmentHomeBinding binding = ((HomeFragment) current(activity)).getBinding();
        assertEquals(1, binding.rcvDefault.getAdapter().getItemCount());
        assertEquals(HomeItem.Companion.getCustomItems().size(), binding.rcvCustom.getAdapter().getItemCount());
        assertEquals(HomeItem.Companion.getSettingItems().size(), binding.rcvSetting.getAdapter().getItemCount());
        RecyclerView custom = binding.rcvCustom;
        int general = HomeItem.Companion.getCustomItems().indexOf(HomeItem.GENERAL);
        custom.getChildAt(general).performClick();
        idle();
        assertEquals(R.id.setting_app_fragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void policyRowOpensTheLinkAndRateRowShowsThePrompt() {
        MainActivity activity = start(true);
        FragmentHomeBinding binding = ((HomeFragment) current(activity)).getBinding();
        List<HomeItem> items = HomeItem.Companion.getSettingItems();
        binding.rcvSetting.getChildAt(items.indexOf(HomeItem.POLICY)).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        binding.rcvSetting.getChildAt(items.indexOf(HomeItem.RATE_APP)).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconSliderSavesTheSizeAndTellsTheLauncher() {
        MainActivity activity = start(true);
        nav(activity).navigate(R.id.action_home_fragment_to_setting_app_fragment);
        idle();
        FragmentSettingAppBinding binding = ((SettingAppFragment) current(activity)).getBinding();
        SeekBar seekBar = binding.seekbarIcon;
        seekBar.setProgress(100);
        idle();
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        // Progress 100 of 0..200 is size 15.
        assertEquals(15f, prefs().getFloat("icon_size", 0f), 0.001f);
        Intent change = lastSettingChange();
        assertNotNull(change);
        assertEquals(4, change.getIntExtra("data_id_notification", -1));
        assertEquals(15f, change.getFloatExtra("data_show_app", 0f), 0.001f);
    }

    @Test
    public void navigationBarChoiceIsSavedAndSent() {
        MainActivity activity = start(true);
        nav(activity).navigate(R.id.action_home_fragment_to_setting_app_fragment);
        idle();
        nav(activity).navigate(R.id.action_setting_app_fragment_to_setting_navigation_bar_fragment);
        idle();
        SettingNavigationBinding binding = ((SettingNavigationFragment) current(activity)).getBinding();
        RadioGroup group = binding.rgNavigation;
        boolean shownBefore = group.getCheckedRadioButtonId() == R.id.rb_show_navigation;
        group.check(shownBefore ? R.id.rb_hide_navigation : R.id.rb_show_navigation);
        idle();
        assertEquals(!shownBefore, prefs().getBoolean("show_navigation_bar", shownBefore));
        Intent change = lastSettingChange();
        assertNotNull(change);
        assertEquals(7, change.getIntExtra("data_id_notification", -1));
        assertFalse(activity.isFinishing());
    }
}
