/*
 * Builds a non-cancelable ad loading dialog whose title counts up as a percentage once shown.
 * createLoadingDialog picks a layout by the shared useFullscreenLayout flag, and its show listener
 * passes the title to startLoadingAnimation, which runs animateProgress in a coroutine scoped to
 * that view.
 */
package dev.norletor.haki.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dev.norletor.haki.extension.createViewScope
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.extension.isAlive
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.delay

/**
 * A dialog to show when loading an ad.
 */
object AdLoadingDialog {
    /**
     * Whether to use the fullscreen layout for the ad loading dialog.
     */
    @JvmField
    var useFullscreenLayout = false

    /**
     * Start the loading animation.
     */
    fun startLoadingAnimation(progress: TextView) {
        progress.createViewScope().launchCoroutine {
            progress.animateProgress(100, 3000L)
        }
    }

    private suspend fun TextView.animateProgress(targetProgress: Int, duration: Long) {
        // Resumes from the number already shown, with the percent sign stripped; text that does
        // not parse as an integer starts at 0.
        val startText = text.toString().replace("%", "")
        var startProgress = 0
        try {
            startProgress = startText.toInt()
        } catch (_: Exception) {
        }
        val length = targetProgress - startProgress
        // Progress gained per elapsed millisecond
        val step = length.toFloat() / duration
        val startTime = System.currentTimeMillis()

        while (System.currentTimeMillis() - startTime < duration) {
            val elapsedTime = System.currentTimeMillis() - startTime
            // For example, going from 40 to 100 over 3000 ms gives a step of 0.02 per ms, so after
            // 1500 ms the text reads 70%.
            val progress = (startProgress + (elapsedTime * step)).toInt()
            text = "$progress%"
            delay(8)
        }
        // The loop stops before the full duration, so this sets the exact target as the final
        // value.
        text = "$targetProgress%"
    }

    /**
     * Create a loading dialog for ads.
     */
    fun createLoadingDialog(activity: Activity): Dialog? {
        // Returns null instead of a dialog when the activity is not alive.
        if (!activity.isAlive()) return null
        val dialog = Dialog(activity, R.style.Haki_Dialog_LoadingAd)
        dialog.setCancelable(false)
        dialog.setContentView(if(useFullscreenLayout) R.layout.dialog_ads_loading_fullscreen else R.layout.dialog_ads_loading )

        // Hide the status bar while the dialog is shown
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val textProgress = dialog.findViewById<AppCompatTextView>(R.id.title)
        dialog.setOnShowListener {
            // The animation starts on show, not on creation; the !! throws if the chosen layout
            // has no R.id.title view.
            startLoadingAnimation(textProgress!!)
        }
        return dialog
    }
}
