package dev.norletor.haki.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ExcludedActivities
import app.ScopeProvider
import app.widget.editor.ActivityHolder
import com.google.android.gms.ads.AdActivity
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.fullscreen.FullscreenAdController
import dev.norletor.haki.ads.fullscreen.FullscreenDefaults
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.LogTagDelegate
import dev.norletor.haki.plugin.PluginModule
import utils.show2
import java.util.concurrent.atomic.AtomicBoolean

class HakiAppOpenManager : PluginModule, ScopeProvider {
    private val log by LogTagDelegate("HakiAppOpenManager")
    private lateinit var ad: FullscreenAdController
    /** Set by the app (b.a().a().h) before it leaves for system settings: the next app-open is skipped. */
    @JvmField
    var h = false

    private val triggerEvents = linkedSetOf<Lifecycle.Event>(Lifecycle.Event.ON_START)

    override val scope = ExcludedActivities()
    private var activity by ActivityHolder(13, 0)
    private val paused = AtomicBoolean(false)
    private val enableFlow = true

    override fun onApplicationCreated(application: Application) {

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enableFlow) return

        val activity = activity
        if (activity == null || activity is AdActivity) return

        if (scope.isExcluded(activity)) return
        // Another fullscreen ad is already on screen
        if (FullscreenDefaults.isShowing.get()) return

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

                if (ad.type() == AdType.APP_OPEN) {
                    ad.show2(this.activity!!) {}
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
        private val placement = Placement("hk_ad_app_open_default")
    }
}
