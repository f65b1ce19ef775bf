/*
 * A host module whose getModules is the mutable list that PluginDispatcher adds to and walks. The
 * override picks PluginModule's default for the callback that
 * Application.ActivityLifecycleCallbacks also declares.
 */
package dev.norletor.haki.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A module that holds modules of its own and passes every event on to them; the application
 * registers it for its activities' callbacks.
 */
public interface PluginHost extends PluginModule, Application.ActivityLifecycleCallbacks {

    ArrayList<PluginModule> getModules();

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PluginModule.super.onActivitySaveInstanceState(activity, outState);
    }
}
