/*
 * Saves the vibration switch state whenever it changes, writing the boolean under
 * "vibration_control" in the "sharedpreferences" file of the fragment's context.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home;

import androidx.fragment.app.Fragment;

import com.zentelin.launcherios.customView.SwitchStatusCallback;

public final class VibrationControlListener implements SwitchStatusCallback {
    public final HomeControlCenterFrag fragment;

    public VibrationControlListener(HomeControlCenterFrag homeControlCenterFrag) {
        this.fragment = homeControlCenterFrag;
    }

    @Override
    public final void onStatusChanged(boolean isChecked) {
        int i = HomeControlCenterFrag.requestCode;
        Fragment fragment = this.fragment;
        // Mode 0 is private. apply() writes asynchronously, and requireContext() throws if the
        // fragment is detached.
        fragment.requireContext().getSharedPreferences("sharedpreferences", 0).edit().putBoolean("vibration_control", isChecked).apply();
    }
}
