/*
 * Decorates an ad unit with on-device debug feedback that is gated by Haki.debugEnabled. For
 * inline views it waits for the view's attach callback, then checks which empty or blocking
 * adapter class the unit is. It shows an auto-dismissing AlertDialog when the view is an
 * InlineAdContainer and a toast when there is no view. For fullscreen shows it appends a
 * ToastAdListener to the caller's listener and runs the same check after the caller's completion
 * callback. With the flag off, each path falls through to plain AbstractAdMixin forwarding, and
 * failures inside the checks are caught and logged rather than thrown.
 */
package dev.norletor.haki.ads.mixin

import viewhooks.onAttached
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.extension.toast
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.ads.DefaultAdAdapter
import app.ads.PlaceholderAdAdapter
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.adapter.EmptyAdapter
import dev.norletor.haki.ads.adapter.EmptyBannerAd
import dev.norletor.haki.ads.adapter.EmptyInlineAd
import dev.norletor.haki.ads.adapter.EmptyNativeAd
import dev.norletor.haki.ads.base.AdUnit
import dev.norletor.haki.ads.fullscreen.FullscreenCallback
import dev.norletor.haki.ads.fullscreen.add
import dev.norletor.haki.ads.inline.InlineAdContainer
import dev.norletor.haki.ads.inline.InlineAdListener
import dev.norletor.haki.ads.inline.InlineAdSpec
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.exception.HakiException
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class DebugInterceptor(placement: Placement, ad: AdUnit) : AbstractAdMixin(placement, ad) {
    override val log: Timber.Tree by LogTagDelegate("DebugInterceptor")

    /**
     * Only InlineAdContainer views get a dialog; any other view type is ignored without feedback.
     */
    fun showDebugMessage(context: Context, message: String, view: View) {
        when (view) {
            is InlineAdContainer -> {
                // Posting to the view queues the dialog work on the view's message queue instead
                // of building it inside the caller's frame.
                view.post {
                    val builder = AlertDialog.Builder(context)
                        .setMessage("Haki ads debug: $message")
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }
                    val dialog = builder.create()

                    // Auto-dismiss sau 5 giây
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The guard skips the timed dismiss when the user has already closed the
                        // dialog with OK.
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }, 5000)

                    dialog.show()
                }
            }
        }
    }
    
    /**
     * The type checks are separate ifs, not else-ifs, so a unit matching several adapter classes
     * produces several messages in order. A null view switches the feedback from dialog to toast,
     * except that EmptyAdapter gives no feedback at all without a view. The PlaceholderAdAdapter
     * and DefaultAdAdapter toasts ignore the view.
     */
    fun checkAdState(view: View?, activity: Activity) {
        try {
            // The flag is read again here because this method runs later, from attach or
            // completion callbacks, not only at the point where the ad was requested.
            if(!Haki.debugEnabled.get()) {
                Timber.i("Debug mode is disabled")
                Result.failure<Unit>(HakiException("Debug mode is disabled"))
                return
            }
            // The EmptyAdapter message reports the placement's enable value, while the three cases
            // below report a fixed flag name as false.
            if (ad is EmptyAdapter && view != null) showDebugMessage(activity, "${placement.adType} - ${placement.id} - ${placement.enable}", view)
            if (ad is EmptyInlineAd) {
                if (view != null) {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - HakiOS enable: false",
                        view
                    )
                } else {
                    Toast.makeText(activity, "Dev đã tắt Ad!", Toast.LENGTH_SHORT).show()
                }
            }
            if (ad is EmptyNativeAd) {
                if (view != null) {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - Haki_ads_activate: false",
                        view
                    )
                } else {
                    Toast.makeText(activity, "haki_ads_activate đang tắt phiên bản này", Toast.LENGTH_SHORT).show()
                }
            }
            if (ad is EmptyBannerAd) {
                if (view != null) {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - enable: false",
                        view
                    )
                } else {
                    Toast.makeText(activity, "Placement disabled!", Toast.LENGTH_SHORT).show()
                }
            }

            // This check and the next run whatever the view, so they toast even when an inline
            // dialog was requested.
            if (ad is PlaceholderAdAdapter) {
                Toast.makeText(activity, "Timebase blocked!", Toast.LENGTH_SHORT).show()
            }
            if (ad is DefaultAdAdapter) {
                Toast.makeText(activity, "Instant Step blocked!", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Throwable) {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(e.toString(), 0)
            }
            val exception = Exception(e)
            // The error is logged from an IO coroutine, so this catch block returns without
            // waiting on the logger.
            CoroutineScope(Dispatchers.IO).launchCoroutine {
                Timber.e(exception, "runDebug")
            }
            Result.failure<Unit>(e)
        }
    }

    override fun getView(
        context: Activity,
        listener: InlineAdListener?,
        adapter: InlineAdSpec?
    ): View {
        // The wrapped unit builds the view first, and that same view is returned whatever happens
        // in the debug branch.
        val view = super.getView(context, listener, adapter)
        try {
            // The check runs from the attach callback registered by onAttached instead of
            // immediately, and it receives the activity that requested the view.
            if(Haki.debugEnabled.get()) view.onAttached(false) {
                checkAdState(view, context)
            } else {
                Timber.i("Debug mode is disabled")
                Result.failure<Unit>(HakiException("Debug mode is disabled"))
            }
        } catch (e: Throwable) {
            if (Haki.debugEnabled.get()) {
                Haki.getContext().toast(e.toString(), 0)
            }
            val exception = Exception(e)
            CoroutineScope(Dispatchers.IO).launchCoroutine {
                Timber.e(exception, "runDebug")
            }
            Result.failure<Unit>(e)
        }
        return view
    }

    override fun show(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // With debug on, the caller's listener is merged with a ToastAdListener through add. The
        // caller's completion is wrapped so that it runs first, followed by a view-less check that
        // can only toast.
        if (Haki.debugEnabled.get()) super.show(
            activity, dialog, listener add arrayOf(ToastAdListener(
                this,
                activity
            )),
            timeout,
            {
                onLifecycleCompleted(it)
                checkAdState(null, activity)
            },
        ) else super.show(activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    override fun lazyShow(
        activity: Activity,
        dialog: Dialog?,
        listener: FullscreenCallback?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // Same decoration as show, applied to the lazy path; with the flag off, all arguments pass
        // through untouched.
        if (Haki.debugEnabled.get()) super.lazyShow(
            activity, dialog, listener add arrayOf(ToastAdListener(
                this,
                activity
            )),
            timeout,
            {
                onLifecycleCompleted(it)
                checkAdState(null, activity)
            },
        ) else super.lazyShow(activity, dialog, listener, timeout, onLifecycleCompleted)
    }
}
