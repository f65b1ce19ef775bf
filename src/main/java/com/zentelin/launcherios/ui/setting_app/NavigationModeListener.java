/*
 * Reacts to the navigation bar radio group: when the chosen mode differs from the launcher's
 * current state, it logs an event, swaps the preview image, saves the choice to shared preferences
 * and broadcasts a setting change.
 */
package com.zentelin.launcherios.ui.setting_app;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class NavigationModeListener implements RadioGroup.OnCheckedChangeListener {

    @NonNull
    public final SettingNavigationFragment fragment;

    public NavigationModeListener(@NonNull final SettingNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final SettingNavigationFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean showNavigation = false;
        // Only rb_show_navigation means show; any other checked id, including -1 when the group is
        // cleared, means hide.
        if (checkedId == R.id.rb_show_navigation) {
            showNavigation = true;
        }
        // Choosing the mode already in effect does nothing, so re-checking the current button
        // neither logs nor broadcasts.
        if (showNavigation != LauncherUtils.isNavigationBarShown(fragment.getContext())) {
            if (showNavigation) {
                EventTracker.logEvent("scNavSetting_btnShow_Click");
                fragment.getBinding().imgNavigation.setImageResource(R.drawable.img_navigation_show);
            }
            else {
                EventTracker.logEvent("scNavSetting_btnHide_Click");
                fragment.getBinding().imgNavigation.setImageResource(R.drawable.img_navigation_hide);
            }
            // Mode 0 is MODE_PRIVATE; apply writes to disk in the background, so the broadcast may
            // arrive before the value is on disk.
            fragment.getContext().getSharedPreferences("sharedpreferences", 0).edit()
                    .putBoolean("show_navigation_bar", showNavigation).apply();
            final Intent intent = new Intent("com.zentelin.launcherios.setting_change");
            intent.putExtra("data_id_notification", 7);
            final Context context = fragment.getContext();
            // The broadcast is sent only while the fragment still has a context.
            if (context != null) {
                context.sendBroadcast(intent);
            }
        }
    }
}
