/*
 * Declares the callbacks a part of Haki receives: the application's creation, each activity's
 * steps from created to destroyed, and, as a LifecycleEventObserver, owner state changes. Saved
 * state and state changes have defaults that forward to PluginHelpers and do nothing, so an
 * implementer has to write only the seven abstract methods.
 */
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
public interface PluginModule extends LifecycleEventObserver {

    void onApplicationCreated(Application application);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PluginHelpers.saveActivityState(activity, outState);
    }

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        PluginHelpers.handleLifecycleEvent(source, event);
    }
}
