/*
 * Registers a second home activity and a home-settings activity with the shadow package manager,
 * starts the hub and taps its only default-launcher row. The expected intent depends on what the
 * package manager resolves for HOME. If it resolves to this app's HomeActivity, a HOME intent in a
 * new task is expected; otherwise the home settings screen is expected, with flags that clear its
 * task. The started-activity queue is drained before the tap, so the intent read afterwards is the
 * one the tap caused.
 */
package com.zentelin.launcherios.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.binding.FragmentHomeBinding;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hub's first row: "set as default launcher" sends the user where the home app is chosen.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class SetLauncherRowTest {

    @Test
    public void setLauncherRowOpensTheHomeChoiceOrTheHomeSettings() {
        // Another launcher and a home-settings screen are on the device.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName other = new ComponentName("com.example.otherhome", "com.example.otherhome.Home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addActivityIfNotPresent(other);
        // The filter carries MAIN, HOME and DEFAULT, so the other launcher matches a HOME query.
        shadowOf(pm).addIntentFilterForActivity(other, home);
        ComponentName homeSettings = new ComponentName("com.android.settings", "com.android.settings.HomeSettings");
        shadowOf(pm).addActivityIfNotPresent(homeSettings);
        // The home-settings activity answers the HOME_SETTINGS action, so the fallback intent has
        // a target.
        shadowOf(pm).addIntentFilterForActivity(homeSettings, new IntentFilter("android.settings.HOME_SETTINGS"));

        MainActivity activity = SettingsDriver.start();
        FragmentHomeBinding binding = ((HomeFragment) SettingsDriver.current(activity)).getBinding();
        // The default list has exactly one item, so child 0 is the set-launcher row.
        assertEquals(1, binding.rcvDefault.getAdapter().getItemCount());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Only what the tap starts counts.
        }
        binding.rcvDefault.getChildAt(0).performClick();
        SettingsDriver.idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The result of resolving a HOME query picks the branch, so the test holds whether this
        // app's HomeActivity or the other launcher wins.
        ResolveInfo resolved = pm.resolveActivity(query, 0);
        boolean thisAppIsHome = "com.zentelin.launcherios.launcher.HomeActivity".equals(resolved.activityInfo.name);
        if (thisAppIsHome) {
            // This app is (or may become) the home: HOME is started in a new task.
            assertEquals(Intent.ACTION_MAIN, started.getAction());
            assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
            // Only the NEW_TASK bit is required; any other flags on the intent are allowed.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } else {
            // Another launcher is the default: the home settings let the user change it.
            assertEquals("android.settings.HOME_SETTINGS", started.getAction());
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // Masking with the three flags checks that each one is set while ignoring any other
            // bits.
            assertEquals(flags, started.getFlags() & flags);
        }
    }
}
