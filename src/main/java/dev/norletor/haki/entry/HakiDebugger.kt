package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.WeakReferenceDelegate
import dev.norletor.haki.extension.toast
import dev.norletor.haki.plugin.PluginModule
import dev.norletor.haki.preference.PreferenceBase
import dev.norletor.haki.preference.PreferenceDelegate
import kotlin.reflect.KProperty

/** The testers' debug module, added when debug mode turns on (DebugEnabledAction). */
object HakiDebugger : PreferenceBase("haki_debugger"), PluginModule {
    @JvmStatic
    val instance: HakiDebugger get() = this

    /** The activity that holds the debug dialog; its dismissal clears it (DebugDismissListener). */
    @JvmField
    val shakeConfig = WeakReferenceDelegate<Activity>()
    private var debugActivity: Activity? by shakeConfig

    /** Whether the fullscreen popup shows; the debug switches write it (DebugCheckedListener). */
    @JvmField
    val popupFullscreenPref: PreferenceDelegate = booleanPref("haki_popup_fullscreen", true)
    private val popupFullscreen by popupFullscreenPref

    /** Whether the inline ads' info balloon shows (read as adInfoEnabled); the debug switches write it. */
    @JvmField
    val popupInlinePref: PreferenceDelegate = booleanPref("haki_popup_inline", true)
    private val popupInline by popupInlinePref

    val adInfoEnabled: Boolean? get() = popupInline as Boolean?

    /** The delegated properties, as the debug listeners index them: shakeConfig, fullscreen, inline. */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(::debugActivity, ::popupFullscreen, ::popupInline)

    /** Tells which placement and network a dismissed fullscreen ad came from. */
    fun showPopupFullscreen(placement: Placement, ad: FullscreenAd, network: String) {
        if (popupFullscreen == true) Haki.getContext().toast("${placement.id} - $network")
    }

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
