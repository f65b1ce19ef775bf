/*
 * Inflates the main navigation graph from its XML without starting the app and checks its wiring
 * edge by edge. For each edge, the source node must have the action, the action must point at the
 * expected destination id, and that destination must name the expected fragment class. graph()
 * registers the navigators the inflater needs and leadsTo performs one edge check. The three tests
 * cover the hub rows and screen buttons, the first-run exits with their pop-up targets, and the
 * default arguments of screens that read arguments.
 */
package com.zentelin.launcherios.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's graph: each row of the hub and each screen's button leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavMainGraphTest {

    /**
     * Each call builds a fresh activity and graph, so no navigation state carries over between
     * tests.
     */
    private static NavGraph graph() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NavInflater looks up each node's navigator by name in this provider, and the lookup
        // throws for an unregistered name. Both the graph navigator (for the root) and the
        // fragment navigator must therefore be added before inflating.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        // android.R.id.content only fills the container id the FragmentNavigator requires; nothing
        // is navigated here, so no fragment is ever placed in it.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        return new NavInflater(activity, provider).inflate(R.xml.nav_main);
    }

    /**
     * Checks one edge. from is the source destination id, action is the action id on it, to is the
     * expected destination id, and screen is the fully qualified fragment class expected there.
     */
    private static void leadsTo(NavGraph graph, int from, int action, int to, String screen) {
        NavDestination source = graph.findNode(from);
        assertNotNull(source);
        // getAction also falls back to the parent graph's actions, so an action declared at graph
        // level passes here as well.
        NavAction navAction = source.getAction(action);
        assertNotNull(navAction);
        assertEquals(to, navAction.getDestinationId());
        NavDestination target = graph.findNode(to);
        // If the destination is not a fragment destination, the cast fails with ClassCastException
        // rather than an assertion message; the test fails either way.
        assertEquals(screen, ((FragmentNavigator.Destination) target).getClassName());
    }

    @Test
    public void hubRowsAndScreenButtonsReachTheirScreens() {
        NavGraph graph = graph();
        String ui = "com.zentelin.launcherios.ui.";
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_setting_app_fragment, R.id.setting_app_fragment, ui + "setting_app.SettingAppFragment");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_home_control_center_fragment, R.id.home_control_center_fragment, ui + "controlcenter.ui.home.HomeControlCenterFrag");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_app_library_fragment, R.id.app_library_fragment, ui + "app_library.AppLibraryFragment");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_wallpaper_fragment, R.id.wallpaper_fragment, ui + "wallpaper.WallpaperFm");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_rename_fragment, R.id.rename_app_fragment, ui + "change_name.ChangeNameFragment");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_icon_change_fragment, R.id.change_icon_fragment, ui + "change_icon.ChangeIconFragment");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_app_hidden_fragment, R.id.app_hidden_fragment, ui + "app_hidden.AppHiddenFm");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_premium_fragment, R.id.premium_fragment, ui + "premium.PremiumFragment");
        leadsTo(graph, R.id.home_fragment, R.id.action_home_fragment_to_langauge_fragment, R.id.language_fragment, ui + "language.LanguageFm");
        leadsTo(graph, R.id.setting_app_fragment, R.id.action_setting_app_fragment_to_setting_navigation_bar_fragment, R.id.setting_navigation_bar_fragment, ui + "setting_app.SettingNavigationFragment");
        leadsTo(graph, R.id.rename_app_fragment, R.id.action_rename_app_fragment_to_rename_app_search_fragment, R.id.rename_app_search_fragment, ui + "change_name.SearchChangeNameFragment");
        leadsTo(graph, R.id.change_icon_fragment, R.id.action_change_icon_fragment_to_change_icon_search_fragment, R.id.change_icon_search_fragment, ui + "change_icon.SearchChangeIconFragment");
        leadsTo(graph, R.id.wallpaper_fragment, R.id.action_wallpaper_fragment_to_wallpaper_list_fragment, R.id.wallpaper_list_fragment, ui + "wallpaper.list.WallpaperListFm");
        leadsTo(graph, R.id.wallpaper_list_fragment, R.id.action_wallpaper_list_fragment_to_wallpaper_preview_fragment, R.id.wallpaper_preview_fragment, ui + "wallpaper.preview.WallpaperPreviewFm");
        leadsTo(graph, R.id.wallpaper_preview_fragment, R.id.action_wallpaper_preview_fragment_to_wallpaper_launcher_fragment, R.id.wallpaper_launcher_fragment, ui + "wallpaper.launcher.WallpaperLauncherFm");
        leadsTo(graph, R.id.wallpaper_preview_fragment, R.id.action_wallpaper_preview_fragment_to_wallpaper_lock_fragment, R.id.wallpaper_lock_fragment, ui + "wallpaper.lock.WallpaperLockFm");
        // The permission screen is only required to exist in the graph; no action leading to it is
        // checked.
        assertNotNull(graph.findNode(R.id.home_control_center_permission_fragment));
    }

    @Test
    public void firstRunScreensLeaveForGood() {
        NavGraph graph = graph();
        String ui = "com.zentelin.launcherios.ui.";
        // Together with the next line this traces the first-run path: language, then onboarding,
        // then home.
        leadsTo(graph, R.id.onboarding_fragment, R.id.action_onboarding_fragment_to_home_fragment, R.id.home_fragment, ui + "home.HomeFragment");
        leadsTo(graph, R.id.language_fragment, R.id.action_language_fragment_to_onboarding_fragment, R.id.onboarding_fragment, ui + "onboarding.OnBoardingFragment");
        // Onboarding and language are popped on the way out, so Back never returns to them.
        NavAction toHome = graph.findNode(R.id.onboarding_fragment).getAction(R.id.action_onboarding_fragment_to_home_fragment);
        // getNavOptions is dereferenced directly, so an action declared without options fails here
        // with a NullPointerException instead of a mismatch.
        assertEquals(R.id.onboarding_fragment, toHome.getNavOptions().getPopUpToId());
        NavAction toOnboarding = graph.findNode(R.id.language_fragment).getAction(R.id.action_language_fragment_to_onboarding_fragment);
        assertEquals(R.id.language_fragment, toOnboarding.getNavOptions().getPopUpToId());
    }

    @Test
    public void screensTakeTheArgumentsTheyRead() {
        NavGraph graph = graph();
        // The language screen opened from the hub is not the splash's first run.
        Bundle language = graph.findNode(R.id.language_fragment).addInDefaultArgs(null);
        // The fallback true makes this fail in two cases: when the default is true, and when the
        // argument has no default at all, since a missing key returns the fallback.
        assertFalse(language.getBoolean("key_splash_to_language", true));
        Bundle preview = graph.findNode(R.id.wallpaper_preview_fragment).addInDefaultArgs(null);
        assertNull(preview.getString("DATA"));
        // The same true fallback is used, so IS_NEW must be declared with a false default, not
        // merely absent.
        assertFalse(preview.getBoolean("IS_NEW", true));
        Bundle list = graph.findNode(R.id.wallpaper_list_fragment).addInDefaultArgs(null);
        assertFalse(list.getBoolean("IS_NEW", true));
    }
}
