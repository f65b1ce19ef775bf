/*
 * Callback for the Mobile Ads SDK initialization that ignores the reported status, so completion
 * triggers no further work.
 */
package com.zentelin.launcherios.injection;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {}
}
