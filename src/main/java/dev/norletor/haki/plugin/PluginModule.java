package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A part of Haki that follows the application, its activities and the process lifecycle. A
 * PluginHost hands each event to its modules through PluginDispatcher.
 */
public interface PluginModule extends Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    void onApplicationCreated(Application application);

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PluginHelpers.saveActivityState(activity, outState);
    }

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        PluginHelpers.handleLifecycleEvent(source, event);
    }
}
