/*
 * Load-failure listener that ignores the LoadFailed details and dismisses the held dialog, if any,
 * through ClassLoaders.dismissSafely.
 */
package dev.norletor.haki.ads.adapter

import android.app.Dialog
import dev.norletor.haki.ads.base.LoadFailed
import util.ClassLoaders

class LazyShowDismissOnLoadFailed : (LoadFailed) -> Unit {
    private val dialog: Dialog? = null

    override fun invoke(p1: LoadFailed) {
        ClassLoaders.dismissSafely(dialog ?: return)
    }
}
