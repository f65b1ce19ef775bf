/*
 * A no-argument action that dismisses its dialog through dismissSafely, and does nothing when the
 * dialog is null.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import util.ClassLoaders.dismissSafely

internal class LazyShowDismissAction : () -> Unit {
    private val dialog: Dialog? = null

    override fun invoke() {
        if (dialog != null) dismissSafely(dialog)
    }
}
