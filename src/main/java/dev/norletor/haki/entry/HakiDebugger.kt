/*
 * Listens to the accelerometer while an activity is resumed. On a strong shake it opens a dialog
 * over the activity that ActivityTracker holds, with two switches for the debug popups and three
 * buttons for the debug screen and the ad tools. Sensor registration follows the plugin lifecycle:
 * onActivityResumed registers and onActivityPaused unregisters. debugActivity, held weakly through
 * shakeConfig, marks an open dialog, so further shakes do nothing until its dismissal clears it.
 * The two boolean preferences are exposed as delegates and in delegatedProperties, so the Java
 * listeners can write them by index.
 */
package dev.norletor.haki.entry

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.extension.WeakReferenceDelegate
import dev.norletor.haki.extension.toast
import dev.norletor.haki.plugin.PluginModule
import dev.norletor.haki.preference.PreferenceBase
import dev.norletor.haki.preference.PreferenceDelegate
import kotlin.math.sqrt
import kotlin.reflect.KProperty

/**
 * The testers' debug module, added when debug mode turns on (DebugEnabledAction): a shake of the
 * device while an activity is shown opens the debug dialog.
 */
object HakiDebugger : PreferenceBase("haki_debugger"), PluginModule, SensorEventListener {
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

    /**
     * The delegate's value is cast, not converted, so a stored null comes back as null and callers
     * have to treat it as off.
     */
    val adInfoEnabled: Boolean? get() = popupInline as Boolean?

    /** The delegated properties, as the debug listeners index them: shakeConfig, fullscreen, inline. */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(::debugActivity, ::popupFullscreen, ::popupInline)

    /** Tells which placement and network a dismissed fullscreen ad came from. */
    fun showPopupFullscreen(placement: Placement, ad: FullscreenAd, network: String) {
        // Only a stored true shows the toast; a null or false value skips it.
        if (popupFullscreen == true) Haki.getContext().toast("${placement.id} - $network")
    }

    /** A shake (over 2.7 g) opens the debug dialog over the shown activity, unless one is open. */
    override fun onSensorChanged(event: SensorEvent) {
        // For the accelerometer these are x, y and z in m/s² with gravity included, so a device at
        // rest reads a magnitude of about 9.8.
        val (x, y, z) = event.values
        val activity = ActivityTracker.activity
        // Example: at rest the magnitude is about 9.81, well below the threshold of about 26.48
        // (2.7 × 9.80665), so only a hard shake passes.
        val shake = sqrt(x * x + y * y + z * z) > 2.7f * SensorManager.GRAVITY_EARTH
        // Testing debugActivity keeps the many sensor events of one shake from stacking dialogs;
        // it is set on the next line, before the dialog is built, so events that arrive meanwhile
        // already see it.
        if (!shake || debugActivity != null || activity == null) return
        debugActivity = activity
        val switches = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Switch(activity).apply {
                text = "Fullscreen ad popup"
                isChecked = popupFullscreen == true
                setOnCheckedChangeListener(DebugCheckedListener(0))
            })
            addView(Switch(activity).apply {
                text = "Inline ad info"
                isChecked = popupInline == true
                setOnCheckedChangeListener(DebugCheckedListener(1))
            })
        }
        // The dialog is built on the tracked activity, so each button's listener is given that
        // same activity along with its own index.
        AlertDialog.Builder(activity).setTitle("Haki Debug").setView(switches)
            .setPositiveButton("Debug screen", DebugDialogClickListener(activity, 0))
            .setNeutralButton("Ad inspector", DebugDialogClickListener(activity, 1))
            .setNegativeButton("Mediation debugger", DebugDialogClickListener(activity, 2))
            .setOnDismissListener(DebugDismissListener()).show()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // Each resume registers again and each pause removes the listener, so readings arrive only
        // while some activity is in front.
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }
    override fun onActivityPaused(activity: Activity) {
        (activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
