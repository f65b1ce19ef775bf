/*
 * Receives the completion of the standalone Meta Audience Network and AppLovin starts and writes
 * each result to the SdkInitializer log; it changes no other state.
 */
package dev.norletor.haki.controller.initializer;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener, AudienceNetworkAds.InitListener {
    // 0: AppLovin started directly; any other value: started as AdMob mediation fallback
    public final int variant;

    public final SdkInitializer initializer;

    public SdkInitListener(SdkInitializer initializer, int variant) {
        this.variant = variant;
        this.initializer = initializer;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        SdkInitializer sdkInitializer = this.initializer;
        // Meta's InitResult supplies a success flag and a message, and both are logged whatever
        // the variant is.
        sdkInitializer.getLog().d("Admob mediation adapter : init facebook meta sdk standalone " + initResult.isSuccess() + " " + initResult.getMessage());
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        int variant = this.variant;
        SdkInitializer sdkInitializer = this.initializer;
        // Only the log prefix depends on variant. The configuration is appended through its
        // toString in both cases, and AdapterStatusListener passes 2, which takes the default
        // branch.
        switch (variant) {
            case 0:
                sdkInitializer.getLog().d("Applovin started: " + appLovinSdkConfiguration);
                return;
            default:
                sdkInitializer.getLog().d("Admob mediation adapter: Applovin started: " + appLovinSdkConfiguration);
                return;
        }
    }
}
