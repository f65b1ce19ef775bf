/*
 * Acts on a star rating from a rating dialog. A low rating opens an email draft filled with device
 * details, and a high rating opens this app's Play Store page. Both paths start an external
 * activity from the stored context and show a toast when nothing can handle the intent. Only the
 * high-rating path writes AppSettings.showRatingDialog.
 */
package com.zentelin.launcherios.dialog

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.zentelin.launcherios.startup.AppSettings
import ios.launcher.launcherios.iphone.R

internal class RatingDialogCallback(private val context: Context) : (Int) -> Unit {

    override fun invoke(rating: Int) {
        // Any rating below 4, for example 3, goes to the feedback email. A rating of 4 or 5 goes
        // to the store.
        if (rating < 4) {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and
                // EXTRA_EMAIL supplies the recipient.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Feedback to ${context.getString(R.string.app_name)}")

                val info =
                    StringBuffer("\nExtra Info:\n").apply {
                        append("Model:${Build.MODEL}\n")
                        // System resources give the whole device display metrics, independent of
                        // this context's configuration.
                        append("Screen size:${Resources.getSystem().displayMetrics.widthPixels}x${Resources.getSystem().displayMetrics.heightPixels}\n")
                        append("Screen density:${Resources.getSystem().displayMetrics.density}\n")

                        // Memory info
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memInfo = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(memInfo)
                        // Bytes divided by 1024 cubed give GiB, so 4294967296 bytes prints 4.00.
                        // String.format uses the default locale, so the separator may be a comma.
                        append("Total memory:${String.format("%.2f",memInfo.totalMem / (1024.0 * 1024.0 * 1024.0))}gb\n")
                        append("Free memory:${String.format("%.2f",memInfo.availMem / (1024.0 * 1024.0 * 1024.0))}gb\n")

                    }
                putExtra(Intent.EXTRA_TEXT, "\n$info")
                // Without NEW_TASK, starting an activity from a context that is not an Activity
                // throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // When no app handles mailto, a toast is shown instead of the crash.
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, "No email app found", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(context, "Can you leave a nice 5 star review in the Google Play Store? Thanks for your support!", Toast.LENGTH_LONG).show()

            val linkToStore =
                "https://play.google.com/store/apps/details?id=${context.packageName}"
            try {
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkToStore))
                context.startActivity(playStoreIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    R.string.install_a_browser,
                    Toast.LENGTH_LONG
                ).show()
            }
            // This runs after the launch attempt, even when no browser was found.
            AppSettings.showRatingDialog = true
        }
    }
}
