/*
 * Handles the toolbar back button for several screens, chosen by an integer code supplied with the
 * fragment to act on. onLeftClick logs a back event for most codes and then pops the fragment's
 * navigation back stack, forwards to the activity's back press, or calls the fragment's own pop
 * method. onRightClick does nothing.
 */
package com.zentelin.launcherios.ui.app_hidden;

import androidx.navigation.fragment.FragmentKt;

import app.permission.ToolbarClickCallback;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.ui.app_library.AppLibraryFragment;
import com.zentelin.launcherios.ui.base.BaseFrag;
import com.zentelin.launcherios.ui.base.BaseMvmFragment;
import com.zentelin.launcherios.ui.controlcenter.ui.permission.PermissionControlCenterFragment;
import com.zentelin.launcherios.ui.setting_app.SettingAppFragment;
import com.zentelin.launcherios.ui.setting_app.SettingNavigationFragment;
import com.zentelin.launcherios.ui.wallpaper.WallpaperFm;
import com.zentelin.launcherios.ui.wallpaper.list.WallpaperListFm;

public final class NavigationBackAction implements ToolbarClickCallback {

    /**
     * Code 0 expects AppHiddenFm, 1 AppLibraryFragment, 2 PermissionControlCenterFragment, 3
     * SettingAppFragment, 4 SettingNavigationFragment and 5 WallpaperFm; any other value is
     * handled as WallpaperListFm. A target of the wrong class makes the cast in onLeftClick throw
     * ClassCastException.
     */
    public final int action;

    public final BaseFrag<?> target;
    public NavigationBackAction(BaseFrag<?> target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public void onLeftClick() {
        if (action == 0) {
            EventTracker.logEvent("scHiddenApp_Back");
            FragmentKt.findNavController(( AppHiddenFm ) target).popBackStack();
            return;
        }


        if (action == 1) {
            EventTracker.logEvent("scAppLibrary_Back");
            (( AppLibraryFragment ) target).requireActivity().onBackPressed();
            return;
        }
        // Code 2 pops the back stack without logging an event.
        if (action == 2) {
            FragmentKt.findNavController(( PermissionControlCenterFragment ) target).popBackStack();
            return;
        }

        if (action == 3) {
            EventTracker.logEvent("scGeneral_Back");
            FragmentKt.findNavController(( SettingAppFragment ) target).popBackStack();
            return;
        }
        if (action == 4) {
            EventTracker.logEvent("scNavSetting_Back");
            FragmentKt.findNavController(( SettingNavigationFragment ) target).popBackStack();
            return;
        }
        if (action == 5) {
            EventTracker.logEvent("scWallpaper_Back");
            (( WallpaperFm ) target).pop(null, false);
            return;
        }
            // Fallback for every code not matched above, such as 6 or -1, which treats target as a
            // WallpaperListFm.
            EventTracker.logEvent("scAddWP_Back");
            (( WallpaperListFm ) target).pop(null, false);
    }

    @Override
    public void onRightClick() {

    }
}
