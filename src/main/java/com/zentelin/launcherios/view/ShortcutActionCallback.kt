/*
 * Turns a show value into a setting-change broadcast that identifies the item's app by package and
 * class name.
 */
package com.zentelin.launcherios.view

import android.content.Intent
import com.zentelin.launcherios.data.model.ItemApplication
import app.dragview.LauncherItemView

internal class ShortcutActionCallback(
    private val launcher: HomeScreenView,
    private val item: LauncherItemView
) : (String) -> Unit {
    override fun invoke(show: String) {
        // Throws ClassCastException when the item's apps is not an ItemApplication.
        val application = item.apps as ItemApplication
        val pkg = application.pkg
        val className = application.className
        // Change setting
        val intent = Intent("com.zentelin.launcherios.setting_change")
        intent.putExtra("data_id_notification", 1)
        intent.putExtra("data_pkg", pkg)
        intent.putExtra("data_class_name", className)
        intent.putExtra("data_show_app", show)
        // Sent as a plain broadcast through the home screen's context.
        launcher.context.sendBroadcast(intent)
    }
}
