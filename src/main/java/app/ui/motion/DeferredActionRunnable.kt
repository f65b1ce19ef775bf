package app.ui.motion

import com.zentelin.launcherios.utils.iconSize
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.carousel.keyline.ScrollListener
import com.google.android.material.appbar.AppBarLayout
import com.zentelin.launcherios.utils.LauncherUtils
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.inline.InlineAdProvider
import dev.norletor.haki.ads.mixin.DebugInterceptor
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.exception.HakiException
import dev.norletor.haki.extension.RunDebugLog
import dev.norletor.haki.extension.launchCoroutine
import g6.SignalsCallback
import i6.TaskHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.ads3.FullScreenAdLoader
import screenrecord.ScreenRecorder
import org.json.JSONObject
import timber.log.Timber
import u3.ImagePickerAdapter
import app.widget.editor.ActivityHolder
import w1.AnchorOverlay
import java.io.File

/**
 * A runnable whose action is selected by [kind].
 */
class DeferredActionRunnable(
    val kind: Int,
    val scrollOwner: Any?,
    val behaviorView: Any?,
    val capturedView: Any?,
) : Runnable {

    /**
     * Builds kind 10 with the argument order the else branch casts back: interceptor, then
     * activity, then view.
     */
    constructor(activity: Activity, view: View, interceptor: DebugInterceptor) :
        this(10, interceptor, activity, view)

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 steps a fling. While the scroller still runs, it applies currY and
                // reposts itself for the next frame. Once the scroller finishes, reposting stops
                // and the closing calls run once.
                if (capturedView == null) return
                val scrollBehavior = scrollOwner as ScrollBehavior<View>
                val scroller = scrollBehavior.scroller ?: return
                if (scroller.computeScrollOffset()) {
                    scrollBehavior.setHeaderOffset(
                        behaviorView as CoordinatorLayout,
                        capturedView as View,
                        scroller.currY
                    )
                    ViewCompat.postOnAnimation(capturedView as View, this)
                } else {
                    val parent = behaviorView as CoordinatorLayout
                    val appBar = capturedView as AppBarLayout
                    (scrollBehavior as AppBarLayout.BaseBehavior<AppBarLayout>).n(parent, appBar)
                    if (appBar.m) {
                        appBar.e(appBar.f(AppBarLayout.BaseBehavior.k(parent)))
                    }
                }
            }
            1 -> {
                (scrollOwner as AnchorOverlay).updatePosition(capturedView as View, behaviorView as FrameLayout)
            }
            2 -> {
                val target = scrollOwner as ScreenRecorder
                // A content Uri takes precedence and the path is used only when the Uri is null.
                // If both are null, nothing is deleted, and the delete results are ignored.
                val uri = behaviorView as Uri?
                if (uri != null) {
                    target.context.contentResolver.delete(uri, null, null)
                } else {
                    val path = capturedView as String?
                    if (path != null) {
                        File(path).delete()
                    }
                }
            }
            // Kind 3 draws a normal and a selected icon bitmap, both square at launcher icon size.
            // Message 1 is sent only after both are drawn into the adapter's bitmaps.
            3 -> {
                val adapter = scrollOwner as ImagePickerAdapter
                val context = behaviorView as Context
                val handler = capturedView as Handler
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                val size = iconSize(context)
                val config = Bitmap.Config.ARGB_8888
                val iconBitmap = Bitmap.createBitmap(size, size, config)
                adapter.iconBitmap = iconBitmap
                val selectedIconBitmap = Bitmap.createBitmap(size, size, config)
                adapter.selectedIconBitmap = selectedIconBitmap
                val canvas = Canvas(iconBitmap)
                val selectedCanvas = Canvas(selectedIconBitmap)
                val colors = LauncherUtils.getSettings(context).getColors()
                ImagePickerAdapter.drawIcon(canvas, paint, size, false, colors)
                ImagePickerAdapter.drawIcon(selectedCanvas, paint, size, true, colors)
                handler.sendEmptyMessage(1)
            }
            4 -> {
                val searchView = scrollOwner as TimeZoneSearchView
                searchView.loadCountries(
                    behaviorView as ArrayList<*>,
                    capturedView as Handler
                )
            }
            5 -> {
                val signals = capturedView as ScrollListener
                val listener = behaviorView as SignalsCallback
                val signalMap = signals.result as Map<*, *>
                // Kind 5: a non-empty result map is sent as a JSON string. An error is reported
                // only when the map is empty. An empty map with no error still counts as
                // collected, with an empty string.
                if (signalMap.size > 0) {
                    val encodedSignals = JSONObject(signalMap).toString()
                    listener.onSignalsCollected(encodedSignals)
                } else {
                    val error = signals.error as String?
                    if (error == null) {
                        listener.onSignalsCollected("")
                    } else {
                        listener.onSignalsCollectionFailed(error)
                    }
                }
            }
            // Kinds 6 to 9 hand this runnable to an executor, each wrapped with its own code.
            6 -> {
                (behaviorView as TaskHelper).execute(ActivityHolder(this, 5))
            }
            7 -> {
                (behaviorView as TaskHelper).execute(ActivityHolder(this, 6))
            }
            8 -> {
                (behaviorView as FullScreenAdLoader).execute(ActivityHolder(this, 8))
            }
            9 -> {
                (behaviorView as FullScreenAdLoader).execute(ActivityHolder(this, 9))
            }
            else -> {
                val activity = behaviorView as Activity
                val interceptor = scrollOwner as DebugInterceptor
                val placement: Placement = interceptor.placement
                val adContainer = capturedView as View
                val adUnit: AdUnit? = interceptor.ad
                // The ad must be a non-null InlineAdProvider. Otherwise this cast throws outside
                // the try, and showAd is never reached.
                val inlineAd = adUnit as InlineAdProvider
                // In debug mode, show the placement and ad unit details in a balloon over the container.
                try {
                    // A null adInfoEnabled counts as enabled. Errors from the balloon are caught
                    // here and by the outer handler, so they never stop the ad from showing.
                    if (Haki.debugMode.get()) {
                        if (HakiDebugger.adInfoEnabled != false) {
                            try {
                                val builder = HakiDebugger.buildBalloon(
                                    activity,
                                    kotlin.text.j_2.j1(
                                        kotlin.text.j_2.k1(
                                            "\n                " + placement.id +
                                                "\n                " + inlineAd.network() + " - " + inlineAd.type() +
                                                "\n                " + inlineAd.unitId() + "\n                "
                                        )
                                    )
                                )
                                com.skydoves.balloon.g.m(com.skydoves.balloon.g(builder.a_4, builder), adContainer)
                            } catch (e: Throwable) {
                                if (Haki.debugMode.get()) {
                                    Toast.makeText(Haki.appContext(), e.message, Toast.LENGTH_SHORT).show()
                                }
                                Timber.e(e)
                                kotlin.e_2.a(e)
                            }
                        }
                    } else {
                        Timber.i("Debug mode is disabled")
                        kotlin.e_2.a(HakiException("Debug mode is disabled"))
                    }
                } catch (e: Throwable) {
                    if (Haki.debugMode.get()) {
                        androidx.exifinterface.media.a.B(e, Haki.appContext(), 0)
                    }
                    val exception = Exception(e)
                    CoroutineScope(Dispatchers.IO).launchCoroutine(RunDebugLog("runDebug", exception, null))
                    kotlin.e_2.a(e)
                }
                // Runs whether or not the debug balloon worked, because every error above is
                // caught.
                interceptor.showAd(adContainer, activity)
            }
        }
    }
}
