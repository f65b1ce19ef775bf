/*
 * Keeps each PluginHost's module list in insertion order and forwards every lifecycle callback to
 * it. addModule skips a module already present by equals. Each dispatch walks a snapshot of the
 * list, so a module added during an event first hears the next event. A module that throws stops
 * that event for the modules after it, since the exception leaves forEach.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Adds modules to a host and hands the host's events to each of its modules, in the order they
 * were added.
 */
object PluginDispatcher {

    /** A module equal to one already added is not added twice. */
    @JvmStatic
    fun addModule(host: PluginHost, module: PluginModule) {
        // Membership is tested with equals, so two instances of a class without its own equals are
        // both added.
        if (module !in host.getModules()) host.getModules().add(module)
    }

    // A copy is walked, so a module may add another while an event is handed on.
    private inline fun PluginHost.each(block: (PluginModule) -> Unit) = getModules().toList().forEach(block)

    @JvmStatic
    fun dispatchApplicationCreated(host: PluginHost, application: Application) =
        host.each { it.onApplicationCreated(application) }

    @JvmStatic
    fun dispatchActivityCreated(host: PluginHost, activity: Activity, savedInstanceState: Bundle?) =
        host.each { it.onActivityCreated(activity, savedInstanceState) }

    @JvmStatic
    fun dispatchActivityStarted(host: PluginHost, activity: Activity) = host.each { it.onActivityStarted(activity) }

    @JvmStatic
    fun dispatchActivityResumed(host: PluginHost, activity: Activity) = host.each { it.onActivityResumed(activity) }

    @JvmStatic
    fun dispatchActivityPaused(host: PluginHost, activity: Activity) = host.each { it.onActivityPaused(activity) }

    @JvmStatic
    fun dispatchActivityStopped(host: PluginHost, activity: Activity) = host.each { it.onActivityStopped(activity) }

    @JvmStatic
    fun dispatchActivitySaveInstanceState(host: PluginHost, activity: Activity, outState: Bundle) =
        host.each { it.onActivitySaveInstanceState(activity, outState) }

    @JvmStatic
    fun dispatchActivityDestroyed(host: PluginHost, activity: Activity) = host.each { it.onActivityDestroyed(activity) }

    /**
     * Owner state changes go through onStateChanged, which a module that does not override it
     * handles as a no-op through PluginHelpers.
     */
    @JvmStatic
    fun dispatchStateChanged(host: PluginHost, owner: LifecycleOwner, event: Lifecycle.Event) =
        host.each { it.onStateChanged(owner, event) }
}
