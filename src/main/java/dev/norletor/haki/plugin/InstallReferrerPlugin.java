/*
 * Plugin module that starts install-referrer handling when the application is created, unless a
 * stored preference flag shows it has already started. Each activity hook other than saving
 * instance state only checks its argument for null. Saving state and lifecycle events are passed
 * to the shared PluginHelpers methods, as in the other plugin modules.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import dev.norletor.haki.entry.HakiPreferences2;
import dev.norletor.haki.extension.ViewExtensionsKt;

import kotlin.reflect.KProperty;


import timber.log.Timber;

public final class InstallReferrerPlugin implements PluginModule {

    @Override
    public final void onApplicationCreated(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        HakiPreferences2 preferences = HakiPreferences2.INSTANCE;
        // The flag is a delegated property, so its value is read through its delegate with the
        // first entry of HakiPreferences2.delegatedProperties as the property handle.
        KProperty property = HakiPreferences2.delegatedProperties[0];
        // Nothing to do once the stored flag is set
        if (Intrinsics.areEqual(HakiPreferences2.installReferrerStarted.getValue(preferences, property), Boolean.TRUE)) {
            return;
        }

        Timber.Forest.d("InstallReferrerPlugin started");

        // This method never sets the flag itself, so until something else stores TRUE, every
        // application start reaches this call.
        AwaitInstallReferrerKt.startInstallReferrer(application);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        PluginHelpers.saveActivityState(activity, bundle);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Lifecycle events go to the shared helper unchanged, so this plugin adds no behaviour of
        // its own here.
        PluginHelpers.handleLifecycleEvent(source, event);
    }
}
