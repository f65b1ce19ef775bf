/*
 * Holds the empty bodies that PluginModule's default methods call, so a module that ignores saved
 * state or lifecycle events does nothing for them.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The default handling of the events that a PluginModule need not follow: nothing is kept.
 */
public final class PluginHelpers {

    private PluginHelpers() {
    }

    public static void saveActivityState(Activity activity, Bundle outState) {
    }

    public static void handleLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
    }
}
