/*
 * Drives store updates from activity lifecycle events. onActivityCreated and onActivityStarted
 * hand each ComponentActivity to Haki.inAppUpdate. onActivityResumed, when the remote flag allows,
 * fetches update info and passes it to KeepUpdateCallback if activityStates marks the flow as
 * started for that activity, and otherwise to ForceUpdateCallback, which receives this plugin.
 * onActivityDestroyed drops the activity's entry.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dev.norletor.haki.Haki
import dev.norletor.haki.entry.HakiPreferences

/**
 * When the remote haki_app_update_plugin flag is on, each resumed activity asks the store for an
 * update: an available one starts the immediate flow, and one already started is resumed. Each
 * ComponentActivity also takes Haki's update prompt (haki_app_update_config) when it shows.
 */
class AppUpdatePlugin : PluginModule {
    /** Activities in which the immediate update flow was started. */
    val activityStates = mutableMapOf<Activity, Boolean>()

    override fun onActivityResumed(activity: Activity) {
        if (!HakiPreferences.appUpdatePlugin.isTrue()) return
        val manager = AppUpdateManagerFactory.create(activity)
        // A fresh manager is made on every resume, and the callback is chosen before the
        // asynchronous lookup, so it reflects activityStates as it stood at resume time.
        val callback = if (activityStates[activity] == true) KeepUpdateCallback(manager, activity)
        else ForceUpdateCallback(manager, activity, this)
        manager.appUpdateInfo.addOnSuccessListener { callback(it) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStates.remove(activity)
    }

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ComponentActivity) Haki.inAppUpdate.init(activity)
    }
    override fun onActivityStarted(activity: Activity) {
        if (activity is ComponentActivity) Haki.inAppUpdate.checkUpdateByRemoteConfig(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
