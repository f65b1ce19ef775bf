/*
 * Each call dismisses the held dialog through ClassLoaders.dismissSafely, or does nothing without
 * one.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import util.ClassLoaders

class LazyShowDismissOnDismiss : () -> Unit {
    private val dialog: Dialog? = null

    override fun invoke() {
        ClassLoaders.dismissSafely(dialog ?: return)
    }
}
