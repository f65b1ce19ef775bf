/*
 * Runs when AdMob's mobile-ads initialization reports back. It logs every mediation adapter's
 * status, then starts Meta Audience Network, Pangle and AppLovin on their own for each adapter
 * that SdkInitializer.Companion.isAdapterReady says is not ready. Meta and Pangle are also skipped
 * when their own SDK already reports being initialized. Results come back through SdkInitListener
 * (Meta with variant 1, AppLovin with variant 2) and PangleInitCallback, which write to the
 * SdkInitializer log.
 */
package dev.norletor.haki.controller.initializer;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdapterStatusListener implements OnInitializationCompleteListener {

    public final SdkInitializer initializer;
    public final Context context;

    public AdapterStatusListener(SdkInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        try {
            SdkInitializer sdkInitializer = this.initializer;
            Context context = this.context;
            // AdapterStatusLogger is a Kotlin Function2, so BiConsumerAdapter wraps it for
            // Map.forEach, which passes each adapter name with its AdapterStatus.
            initializationStatus.getAdapterStatusMap().forEach(new BiConsumerAdapter(new AdapterStatusLogger(sdkInitializer)));
            if (!SdkInitializer.Companion.isAdapterReady(initializationStatus, "facebook")) {
                sdkInitializer.getLog().d("Admob mediation adapter facebook meta is not ready, trying to init meta sdk standalone");
                // When Meta is already up, for example from an earlier run of this method, no
                // second initialize is started.
                if (!AudienceNetworkAds.isInitialized(context)) {
                    AdSettings.turnOnSDKDebugger(context);
                    AudienceNetworkAds.InitSettingsBuilder buildInitSettings = AudienceNetworkAds.buildInitSettings(context);
                    AudienceNetworkAds.InitSettingsBuilder withInitListener = buildInitSettings.withInitListener(new SdkInitListener(sdkInitializer, 1));
                    withInitListener.initialize();
                }
            }
            if (!SdkInitializer.Companion.isAdapterReady(initializationStatus, "pangle") && !PAGSdk.isInitSuccess()) {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData is null. It is
                // also null when the manifest declares no metadata, and then getInt throws. A
                // manifest pangle.app.id replaces the built-in default id.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                int pangleAppId = applicationInfo.metaData.getInt("pangle.app.id", 8025677);
                sdkInitializer.getLog().d("Admob mediation adapter pangle is not ready, trying to init pangle sdk standalone: " + pangleAppId);
                PAGSdk.init(context, new PAGConfig.Builder().appId(String.valueOf(pangleAppId)).debugLog(true).setGDPRConsent(1).setChildDirected(-1).setDoNotSell(-1).build(), new PangleInitCallback(sdkInitializer));
            }
            if (!SdkInitializer.Companion.isAdapterReady(initializationStatus, "applovin")) {
                sdkInitializer.getLog().d("Admob mediation adapter applovin is not ready, trying to init applovin sdk standalone");
                // The mediation provider is set on the same shared instance before initializeSdk,
                // so it is in place when initialization runs.
                AppLovinSdk.getInstance(context).setMediationProvider("admob");
                AppLovinSdk.getInstance(context).initializeSdk(new SdkInitListener(sdkInitializer, 2));
            }
        } catch (Throwable throwable) {
            // getApplicationInfo declares the checked NameNotFoundException, which this override
            // cannot declare. sneakyThrow rethrows it, and any other failure, unchanged, so the
            // starts after the failing step do not run.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
