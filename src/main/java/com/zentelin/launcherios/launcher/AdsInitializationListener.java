/*
 * Completion callback for Mobile Ads initialization; it reads LauncherActivity.resumed and checks
 * that the status argument is non-null, throwing NullPointerException if it is null.
 */
package com.zentelin.launcherios.launcher;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        boolean bool = LauncherActivity.resumed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializationStatus, "it");
    }
}
