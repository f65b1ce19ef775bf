/*
 * Sets up a composite fullscreen callback so that an error or a paid event dismisses the optional
 * waiting dialog with ClassLoaders.dismissSafely; with a null dialog both handlers do nothing.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import dev.norletor.haki.ads.fullscreen.CompositeFullscreenCallback
import util.ClassLoaders

internal class LazyShowInterceptor(
    private val dialog: Dialog?
) : (CompositeFullscreenCallback) -> Unit {
    override fun invoke(callback: CompositeFullscreenCallback) {
        // These assignments replace any error or paid handlers the callback already held.
        callback.onErrorCallback = {
            if (dialog != null) {
                ClassLoaders.dismissSafely(dialog)
            }
        }
        callback.onPaidCallback = {
            if (dialog != null) {
                ClassLoaders.dismissSafely(dialog)
            }
        }
    }
}
