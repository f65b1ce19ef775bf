/*
 * Describes one control-center entry in one of two forms. The first constructor makes an app entry
 * from a package, class name, label and drawable, with type -1. The second takes a shortcut code
 * and fills in a localized label and a drawable resource id.
 */
package com.zentelin.launcherios.ui.controlcenter.model

import android.content.Context
import android.graphics.drawable.Drawable
import ios.launcher.launcherios.iphone.R

class ItemIcon {
    /**
     * For an app entry this is -1; for a shortcut entry it is the code that was passed in, even
     * when that code is not one of 1 to 8.
     */
    var type: Int = 0
    var pkg: String? = null
    var className: String? = null
    var label: String? = null
    var icon: Drawable? = null
    /**
     * Holds a drawable resource id, which only the shortcut constructor sets; app entries keep 0
     * here and use icon instead.
     */
    var image: Int = 0
    /** Constructor đơn giản */
    constructor(pkg: String?, className: String?, label: String?, drawable: Drawable?) {
        // A shortcut built with code -1 would also get type -1, so type alone cannot tell the two
        // forms apart in that case.
        this.type = -1
        this.pkg = pkg
        this.className = className
        this.label = label
        this.icon = drawable
    }

    /** Constructor cho shortcut */
    constructor(shortcut: Int, context: Context) {
        this.type = shortcut
        when (shortcut) {
            1 -> {
                label = context.getString(R.string.flashlight)
                image = R.drawable.ic_flash
            }
            2 -> {
                label = context.getString(R.string.clock)
                image = R.drawable.ic_timer
            }
            3 -> {
                label = context.getString(R.string.calculator)
                image = R.drawable.ic_calculator
            }
            4 -> {
                label = context.getString(R.string.camera)
                image = R.drawable.ic_camera_while
            }
            5 -> {
                label = context.getString(R.string.screen_record)
                image = R.drawable.ic_screen_record_all
            }
            6 -> {
                label = context.getString(R.string.screenshot)
                image = R.drawable.ic_screenshot
            }
            7 -> {
                label = context.getString(R.string.battery)
                image = R.drawable.ic_battery
            }
            8 -> {
                label = context.getString(R.string.voice_record)
                image = R.drawable.ic_voice_control
            }
            else -> {
                // Every code other than 1 to 8, including 0 and negative values, ends up here. For
                // example, code 9 gets the setting_d label and icon while type stays 9.
                label = context.getString(R.string.setting_d)
                image = R.drawable.ic_setting_control
            }
        }
    }
}
