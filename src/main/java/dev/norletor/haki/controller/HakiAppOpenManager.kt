package dev.norletor.haki.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ExcludedActivities
import app.ScopeProvider
import com.google.android.gms.ads.AdActivity
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.ads.fullscreen.FullscreenDefaults
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.WeakReferenceDelegate
import dev.norletor.haki.plugin.LogTagDelegate
import dev.norletor.haki.plugin.PluginModule
import java.util.concurrent.atomic.AtomicBoolean

class HakiAppOpenManager : PluginModule, ScopeProvider {
    private val log by LogTagDelegate("HakiAppOpenManager")
    /** The app-open ad, set by the app (HakiOS) from DEFAULT_PLACEMENT. */
    lateinit var controller: FullscreenAdController
    /** Set by the app before it leaves for system settings: the next app-open is skipped. */
    @JvmField
    var h = false

    private val triggerEvents = linkedSetOf<Lifecycle.Event>(Lifecycle.Event.ON_START)

    private val scope = ExcludedActivities()
    override fun getScope() = scope
    private var activity: Activity? by WeakReferenceDelegate()
    private val paused = AtomicBoolean(false)
    /** The app turns the app-open flow on (HakiOS) once its units are set. */
    var enableFlow = true

    override fun onApplicationCreated(application: Application) {

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enableFlow) return

        val activity = activity
        if (activity == null || activity is AdActivity) return

        if (scope.isExcluded(activity)) return
        // Another fullscreen ad is already on screen
        if (FullscreenDefaults.lock.get()) return

        for (e in triggerEvents)
            if (e == event) {
                if (paused.get()) {
                    log.d("AppOpen paused")
                    return
                }
                log.d("AppOpen triggered by: $source - $activity - $event")

                if (h) {
                    h = false
                    return
                }

                if (controller.type() == AdType.APP_OPEN) {
                    controller.show2(this.activity!!) {}
                }
                return
            }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (!enableFlow) return
        if (activity is AdActivity) return

        log.d("AppOpen attach to new activity: $activity")
        this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        val DEFAULT_PLACEMENT = Placement("hk_ad_app_open_default")
    }
}
