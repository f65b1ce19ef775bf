/*
 * Keeps a weak reference to the current activity for the plugin: each resume stores that activity,
 * and a destroy clears it only if it is the same instance. adActivity exposes it only when it is a
 * Google Mobile Ads or AppLovin fullscreen activity. Saved-state and lifecycle-owner events are
 * passed on to PluginHelpers, and the other callbacks do nothing.
 */
package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import dev.norletor.haki.plugin.PluginHelpers
import dev.norletor.haki.plugin.PluginModule
import java.lang.ref.WeakReference

object ActivityTracker : PluginModule {

    // The current activity is held weakly so it is not leaked
    private var activityReference = WeakReference<Activity>(null)
    var activity: Activity?
        get() = activityReference.get()
        set(value) {
            activityReference = WeakReference(value)
        }
    /**
     * Parsed as (a && b) || c, but a null activity fails both is-checks, so a cleared reference
     * still gives null.
     */
    val adActivity: Activity?
        get() = if (activity != null && activity is AdActivity || activity is AppLovinFullscreenActivity) activity else null

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check stops a destroy of an older activity from wiping a newer one that has
        // already resumed.
        if (this.activity != null && this.activity === activity) {
            this.activity = null
        }
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        PluginHelpers.saveActivityState(activity, outState)
    }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        PluginHelpers.handleLifecycleEvent(owner, event)
    }
}
