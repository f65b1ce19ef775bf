package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.toast
import dev.norletor.haki.plugin.PluginModule

/** The testers' debug module, added when debug mode turns on (DebugEnabledAction). */
object HakiDebugger : PluginModule {
    @JvmStatic
    val instance: HakiDebugger get() = this

    /** Tells which placement and network a dismissed fullscreen ad came from. */
    fun showPopupFullscreen(placement: Placement, ad: FullscreenAd, network: String) =
        Haki.getContext().toast("${placement.id} - $network")

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
