/*
 * A Runnable that picks one of nine fixed actions by taskId and casts target to the type that
 * action needs. Each instance always runs the same branch, because taskId is set once at
 * construction. An id outside 0 to 8 matches no branch and does nothing. A target of the wrong
 * type throws ClassCastException at its cast, except in kinds 5 and 8, whose casts sit inside a
 * try.
 */
package app.task

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import sheet.ArcSheetDialog
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level

/**
 * TaskRunnable's library kinds 0-8, moved out of it lines unchanged: Play Billing's connection
 * reset, Glide's request manager and active-resource cleanup, Audience Network's MediaView,
 * ANRWatchDog's reset, an executor's guarded run, Material's bottom sheet and text field, Guava's
 * closer. No app code creates these kinds; this file stays out of the build (README).
 */
class TaskRunnableLibraryKinds(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val connection = target as ClientConnection
                // State and service are cleared before the result is reported, so listeners
                // already see state 0 and no service.
                connection.client.connectionState = 0
                connection.client.service = null
                val reporter = connection.client.reporter
                val result = Results.CONNECTION_RESET
                reporter.y(kotlin.reflect.full.a.y(24, 6, result))
                // notifyResult gets the same result object that was passed through the reporter
                // just before.
                connection.notifyResult(result)
            }
            1 -> {
                val manager = target as com.bumptech.glide.m_2
                manager.e.k(manager)
            }
            2 -> {
                val rendition = target as com.bumptech.glide.load.engine.c_2
                while (true) {
                    try {
                        // Items are handled one per pass, in the order that d hands them out. The
                        // thread running this branch stays inside this loop for as long as it
                        // runs.
                        rendition.b(rendition.d.remove() as com.bumptech.glide.load.engine.b)
                    } catch (e: InterruptedException) {
                        // The loop never exits. An interrupt only restores the thread's interrupt
                        // flag, and the next item is then taken.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            3 -> {
                val view = target as MediaView
                // The old child views and component API are dropped first, so the new API is the
                // only one attached. The loader is built from the context kept in the constructor
                // params, and initialize runs only after attach.
                view.removeAllViews()
                view.mAdComponentViewApi = null
                view.mMediaViewApi = DynamicLoaderFactory.makeLoader(view.mConstructorParams.context)
                        .createMediaViewApi()
                view.attachAdComponentViewApi(view.mMediaViewApi)
                view.mMediaViewApi.initialize(view.mConstructorParams, view)
            }
            4 -> {
                val watchdog = target as com.github.anrwatchdog.b
                watchdog.i = 0L
                watchdog.j = false
            }
            5 -> {
                // The cast is inside the try. A target that is not a Runnable throws
                // ClassCastException, which is an Exception, so it is logged like a task failure.
                try {
                    val task = target as Runnable
                    task.run()
                } catch (e: Exception) {
                    // Exceptions from the task are logged instead of thrown. Errors still
                    // propagate.
                    kotlin.jvm.internal.h_2.j("Executor", "Background execution failure.", e)
                }

            }
            6 -> {
                val dialog = target as ArcSheetDialog
                dialog.dismissWithAnimation = false
                val viewDragHelper = (dialog.behavior as BottomSheetBehavior<*>).viewDragHelper
                // When the drag helper still reports settling work, the back callback gets
                // backToast. Otherwise backToast goes to r, and only when the sheet state is 2. A
                // null drag helper always takes the else path.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    dialog.sheetBackCallback(dialog.backToast)
                } else {
                    val behavior1 = dialog.behavior as BottomSheetBehavior<*>
                    if (behavior1.state == 2) {
                        behavior1.r(dialog.backToast)
                    }
                }
            }
            7 -> {
                val iconView = (target as TextInputLayout).e.i
                // jumpDrawablesToCurrentState after the click snaps the icon's drawables to their
                // end state instead of letting them animate.
                iconView.performClick()
                iconView.jumpDrawablesToCurrentState()
            }
            8 -> {
                try {
                    // The cast is inside the try. A target that is not a Closeable throws
                    // ClassCastException, which lands in the RuntimeException handler and is
                    // logged, not thrown.
                    val closeable = target as Closeable
                    // IOException and RuntimeException from close are logged at WARNING. Errors
                    // still propagate.
                    closeable.close()
                } catch (e: IOException) {
                    com.google.common.util.concurrent.o_2.a.log(Level.WARNING, "thrown by close()", e)
                } catch (e: RuntimeException) {
                    com.google.common.util.concurrent.o_2.a.log(Level.WARNING, "thrown by close()", e)
                }

            }
        }
    }
}
