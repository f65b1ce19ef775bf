/*
 * Keeps a reference to the LauncherActivity it was built with, exposed as a ViewMarker.
 */
package com.zentelin.launcherios.launcher;

import com.zentelin.launcherios.view.ViewMarker;

public final class LauncherViewCallback implements ViewMarker {
    public final LauncherActivity activity;

    public LauncherViewCallback(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
