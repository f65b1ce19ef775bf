/*
 * Plugin module that, on application creation, removes every planted Timber tree and plants one
 * CrashlyticsTree, so later logging goes to both Crashlytics and logcat. The constructor fixes its
 * tag field to "haki-", and equals, hashCode and toString depend only on that field, so any two
 * instances are equal. Activity hooks only check the activity for null. Saving state and lifecycle
 * events go to PluginHelpers.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class TimberPlugin implements PluginModule {
    public final String tag;

    public TimberPlugin() {
        this.tag = "haki-";
    }

    @Override
    public final void onApplicationCreated(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Uprooting first keeps a repeated call from planting a second tree, which would log each
        // message twice.
        Timber.Forest.uprootAll();
        Timber.Forest.plant(new CrashlyticsTree());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimberPlugin)) {
            return false;
        }

        TimberPlugin timberPlugin = (TimberPlugin) other;

        return Intrinsics.areEqual(this.tag, timberPlugin.tag);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the tag alone, matching equals, so every instance hashes alike.
        return this.tag.hashCode();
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
        PluginHelpers.handleLifecycleEvent(source, event);
    }

    @Override
    public final String toString() {
        return "TimberPlugin(tag=" + this.tag + ')';
    }
}
