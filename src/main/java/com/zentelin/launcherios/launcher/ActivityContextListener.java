/*
 * Runs when an activity's context first becomes available: it sets the activity's injected flag
 * and fetches its generated component. Because the flag is checked first, any later callback
 * returns without doing anything. The index given at construction decides which base class the
 * activity is cast to, so an activity paired with the wrong index throws ClassCastException.
 */
package com.zentelin.launcherios.launcher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.zentelin.launcherios.ui.ComponentMarker;
import com.zentelin.launcherios.ui.HiltBaseActivity;
import com.zentelin.launcherios.ui.MainActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * BaseLauncherActivity registers this listener with 0.
     */
    public final int index;
    public final AppCompatActivity activity;

    public ActivityContextListener(AppCompatActivity appCompatActivity, int i) {
        this.index = i;
        this.activity = appCompatActivity;
    }

    // Index 0 serves the launcher activity, any other value the main activity.
    @Override
    public final void onContextAvailable(Context context) {
        switch (this.index) {
            case 0:
                BaseLauncherActivity baseLauncherActivity = (BaseLauncherActivity) this.activity;
                if (baseLauncherActivity.injected) {
                    return;
                }
                // The flag is set before the component is fetched, so a second callback returns
                // early even if this fetch throws.
                baseLauncherActivity.injected = true;
                // getClass() throws NullPointerException if generatedComponent() returned null, and
                // the cast requires the activity to be a LauncherActivity.
                LauncherEntryPoint entryPoint = (LauncherEntryPoint) baseLauncherActivity.generatedComponent();
                LauncherActivity launcherActivity = (LauncherActivity) baseLauncherActivity;
                entryPoint.getClass();
                return;
            default:
                // Any index other than 0 requires the activity to extend HiltBaseActivity.
                HiltBaseActivity hiltBaseActivity = (HiltBaseActivity) this.activity;
                if (hiltBaseActivity.injected) {
                    return;
                }
                hiltBaseActivity.injected = true;
                ComponentMarker component = (ComponentMarker) hiltBaseActivity.generatedComponent();
                // Throws ClassCastException unless the activity is a MainActivity.
                MainActivity mainActivity = (MainActivity) hiltBaseActivity;
                // This is the same null check as in the launcher branch.
                component.getClass();
                return;
        }
    }
}
