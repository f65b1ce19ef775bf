/*
 * Inflates the subclass's view binding, stores the display's real pixel size and the system
 * navigation bar height, then shows the binding's root as the content view. The binding is
 * released in onDestroy, and onPause and onStop are final, so subclasses cannot override them.
 */
package com.zentelin.launcherios.ui.base

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.binding.FragmentContainerBinding
import com.zentelin.launcherios.ui.MainActivity
import com.zentelin.launcherios.utils.saveSizes

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getBindingInflater(): (LayoutInflater) -> ViewBinding

    var binding: ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before the cast below because the next statement reads it as a
        // FragmentContainerBinding, so the subclass inflater must produce that type.
        binding = getBindingInflater()(layoutInflater)
        // This cast succeeds only when the running instance is a MainActivity; any other subclass
        // throws ClassCastException here.
        val currentActivity = this as MainActivity
        val locationCP = IntArray(2)
        (currentActivity.binding!! as FragmentContainerBinding).container.getLocationInWindow(
            locationCP
        )
        // get real size of screen
        val wind = currentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wind.defaultDisplay
        val realSize = Point()
        // getRealSize reports the full display, including system bar areas.
        display.getRealSize(realSize)
        currentActivity.saveSizes(
            intArrayOf(realSize.x, realSize.y, 0)
        )
        val virginSettings = currentActivity.resources
        var bottomNavigationHeight = 0
        // getIdentifier returns 0 when the platform dimen is absent, which leaves the stored
        // height at 0.
        val naviId = virginSettings.getIdentifier("navigation_bar_height", "dimen", "android")
        if (naviId > 0) {
            bottomNavigationHeight = virginSettings.getDimensionPixelSize(naviId)
        }
        currentActivity.getSharedPreferences("sharedpreferences", MODE_PRIVATE)
            .edit().putInt("size_navi", bottomNavigationHeight).apply()

        // The guild_app_1 flag is reset to false on every creation of the activity.
        currentActivity.getSharedPreferences("sharedpreferences", MODE_PRIVATE)
            .edit().putBoolean("guild_app_1", false)
            .apply()

        // The content view is set only after all of the stored values are written.
        setContentView(binding!!.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    override fun onResume() {
        super.onResume()
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onStop() {
        super.onStop()

    }

}
