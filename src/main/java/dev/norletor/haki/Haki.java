/*
 * Process-wide entry point that sets up the ad library once per application and then relays
 * lifecycle events. initialize plants the Crashlytics logging tree and starts Firebase,
 * preferences and the static context and debug flag. It then builds a HakiAdManager, registers the
 * app-open manager and SDK initializer as its modules, publishes it as HakiAdManager.instance and
 * registers it and the plugins on this host. Each Application, Activity and Lifecycle callback is
 * passed to PluginDispatcher together with this host, whose modules are the shared static plugins
 * list. Static state such as gson, debugEnabled and defaultNetwork is created in the static block
 * before INSTANCE is used.
 */
package dev.norletor.haki;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.AdGuards;

import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.HakiAdManager;
import dev.norletor.haki.controller.HakiAppOpenManager;
import dev.norletor.haki.controller.initializer.SdkInitializer;
import dev.norletor.haki.controller.placement.Placement;
import dev.norletor.haki.controller.placement.RemoteData;
import dev.norletor.haki.entry.ActivityTracker;
import dev.norletor.haki.entry.DebugLogger;
import dev.norletor.haki.entry.HakiEnvironment;
import dev.norletor.haki.entry.HakiPreferences;
import dev.norletor.haki.entry.HakiPreferences2;
import dev.norletor.haki.in_app_update.InAppUpdate;
import dev.norletor.haki.plugin.AppUpdatePlugin;
import dev.norletor.haki.plugin.CrashlyticsTree;
import dev.norletor.haki.plugin.InstallReferrerPlugin;
import dev.norletor.haki.plugin.PluginDispatcher;
import dev.norletor.haki.plugin.PluginHost;
import dev.norletor.haki.preference.PreferenceHolder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

public final class Haki implements PluginHost {
    /**
     * Assigned only by initialize; getContext throws when this field is read before that call.
     */
    public static Application appContext;
    public static final Haki INSTANCE;
    /**
     * Shared pretty-printing Gson instance that uses GsonExclusions, so fields holding class
     * loaders or flags are left out of any JSON it produces.
     */
    public static final Gson gson;
    /**
     * Module list handed to PluginDispatcher through getModules; each addModule call in initialize
     * adds to the modules of its host.
     */
    public static final ArrayList plugins;
    public static String version;
    /**
     * initialize resets this to false before the tester check runs, and the value logged
     * afterwards is read only after that check. PlaceholderInflater reads it to decide whether to
     * toast errors.
     */
    public static final AtomicBoolean debugEnabled;
    public static Network defaultNetwork;
    public static InAppUpdate inAppUpdate;

    /**
     * Returns the published manager when there is one. Otherwise it builds a new manager with ads
     * enabled and does not store it, so each call made before initialize gets a separate object.
     */
    public static HakiAdManager getAdManager() {
        HakiAdManager manager;
        if (HakiAdManager.instance != null) {
            manager = HakiAdManager.instance;
            Intrinsics.checkNotNull(manager);
        } else {
            manager = new HakiAdManager(StateFlowKt.MutableStateFlow(Boolean.TRUE));
        }
        return manager;
    }

    /**
     * Returns the application stored by initialize. Before that call it throws an
     * uninitialized-property exception instead of returning null.
     */
    public static Application getContext() {
        Application application = appContext;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    /**
     * Shows debug messages when the start and default-ad checks fail, but it always goes on to
     * return a Placement. That Placement is built from a RemoteData holding true in both slots.
     */
    public static Placement createPlacement(final String placementName) {
        if (!DebugLogger.throwOnError) {
            String msg2 = "Haki is not started. call Haki.start(application) first.";
            DebugLogger.showDebugMessage(msg2);
        }
        // The setup hint is only shown as a debug message. A missing default does not stop the
        // placement from being created.
        if (!AdGuards.adDefaultProvided) {
            String msg3 = "\n                    Ad default is not provided. please do below steps:\n" + "                    Haki.ads{\n" + "                        default {\n" +
                    "                            // add full default ad configuration\n" + "                            ...\n" +
                    "                            interstitial = HakiInterstitial(\n" + "                                networks = mutableListOf(\n" +
                    "                                    AdmobInterstitial(\"ca-app-pub-3940256099942544/1033173712\"),\n" +
                    "                                    ApplovinInterstitial(\"3243rfawe52a\"),\n" + "                                ),\n" +
                    "                                fallback = OfflineInterstitial(ads = offlineAds)\n" + "                            )\n" + "                        " +
                    "}\n" + "                    }\n                ";
            DebugLogger.showDebugMessage(msg3);
        }

        // Both RemoteData arguments are this same true value, so a new placement starts in the
        // enabled state.
        Boolean valueOf = true;
        RemoteData<Boolean> data = new RemoteData<Boolean>(valueOf, valueOf);
        return new Placement(placementName, data);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onApplicationCreated(Application application) {
        PluginDispatcher.dispatchApplicationCreated(this, application);
    }

    /**
     * Setup order: logging, Firebase and preferences first, then the ad manager and its modules,
     * and plugins last. Static, as the app calls it on the class (Haki.initialize(app, flow)).
     */
    public static void initialize(final Application application, MutableStateFlow<Boolean> remoteAdEnabled) {
        // uprootAll runs before plant, so calling initialize a second time leaves one
        // CrashlyticsTree instead of two.
        Intrinsics.checkNotNullParameter(application, "application");
        Timber.Forest forest = Timber.Forest;
        forest.uprootAll();
        forest.plant(new CrashlyticsTree());
        // FirebaseApp must be initialized first; the getInstance calls below depend on the default
        // app that this call creates.
        FirebaseApp.initializeApp(application);
        FirebaseRemoteConfig.getInstance();
        FirebaseCrashlytics.getInstance();
        FirebaseAnalytics.getInstance(application);
        // The preference context is assigned before the next two lines. Referencing each INSTANCE
        // forces those preference objects to be created here, with the context already in place.
        PreferenceHolder.context = application;
        HakiPreferences.INSTANCE.toString();
        HakiPreferences2.INSTANCE.toString();
        version = "1.0.13";
        appContext = application;
        // The same AtomicBoolean is read again later, after checkHakiTester has been given the
        // chance to change it.
        AtomicBoolean atomicBoolean = debugEnabled;
        atomicBoolean.set(false);
        HakiEnvironment.INSTANCE.checkHakiTester(application, new DebugEnabledAction(INSTANCE, application));
        // Ads stay disabled while running inside Firebase Test Lab
        if (Intrinsics.areEqual("true", Settings.System.getString(application.getContentResolver(), "firebase.test.lab"))) {
            // In Test Lab the caller's flow is replaced by a fixed false flow, so later changes to
            // the caller's flow do not reach the manager.
            remoteAdEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        }
        HakiAdManager manager = new HakiAdManager(remoteAdEnabled);
        // The app-open manager is both registered as a module of the ad manager and stored on it,
        // so it receives the manager's dispatched events.
        HakiAppOpenManager haki_app_open = new HakiAppOpenManager();
        PluginDispatcher.addModule(manager, haki_app_open);
        manager.getLog().i("Haki App Open Manager Initialized");
        manager.appOpenManager = haki_app_open;
        SdkInitializer sdk = new SdkInitializer(application);
        PluginDispatcher.addModule(manager, sdk);
        manager.setSdkInitializer(sdk);
        boolean debug = atomicBoolean.get();
        // This reads the system setting a second time, only for the log text; the decision to
        // disable ads was already taken above.
        boolean testlab = Intrinsics.areEqual("true", Settings.System.getString(application.getContentResolver(), "firebase.test.lab"));
        manager.getLog().i(StringsKt.trimIndent("\n                        HakiAdManager initialized\n" +
                "                        --\n                        debug: " + debug + "\n                        testlab: " + testlab +
                "\n                        --\n                    "));
        // The manager is published only at this point, so any getAdManager call made earlier
        // returned a temporary manager that was not stored.
        HakiAdManager.instance = manager;
        // Registering the manager on the Haki host lets the Application and Activity callbacks
        // relayed below reach it.
        PluginDispatcher.addModule(INSTANCE, manager);
        String packageName = application.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
        // Kept for AppUpdatePlugin, which asks for the update prompt in each activity.
        inAppUpdate = new InAppUpdate(application, version, packageName);
        // The activity tracker, the install-referrer plugin and the update plugin are added in
        // this order, after the ad manager, to the shared plugins list.
        PluginDispatcher.addModule(INSTANCE, ActivityTracker.INSTANCE);
        PluginDispatcher.addModule(INSTANCE, new InstallReferrerPlugin());
        PluginDispatcher.addModule(INSTANCE, new AppUpdatePlugin());
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final ArrayList getModules() {
        return plugins;
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        PluginDispatcher.dispatchActivityCreated(this, activity, bundle);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityDestroyed(Activity activity) {
        PluginDispatcher.dispatchActivityDestroyed(this, activity);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityPaused(Activity activity) {
        PluginDispatcher.dispatchActivityPaused(this, activity);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityResumed(Activity activity) {
        PluginDispatcher.dispatchActivityResumed(this, activity);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        PluginDispatcher.dispatchActivitySaveInstanceState(this, activity, bundle);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityStarted(Activity activity) {
        PluginDispatcher.dispatchActivityStarted(this, activity);
    }

    @Override // dev.norletor.haki.plugin.PluginHost
    public final void onActivityStopped(Activity activity) {
        PluginDispatcher.dispatchActivityStopped(this, activity);
    }

    @Override // dev.norletor.haki.plugin.PluginHost, androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        PluginDispatcher.dispatchStateChanged(this, source, event);
    }

    static {
        // INSTANCE is created before the other statics are set, and its constructor does not touch
        // them.
        INSTANCE = new Haki();
        gson = new GsonBuilder().setExclusionStrategies(new GsonExclusions()).setPrettyPrinting().create();
        plugins = new ArrayList();
        version = "";
        debugEnabled = new AtomicBoolean(false);
        // AdMob is the starting default network; the field is public and not final, so other code
        // can reassign it.
        defaultNetwork = Network.ADMOB;
    }
}
