package dev.norletor.haki.ads.adapter

import android.app.Dialog
import extensions.ClassLoaders

class LazyShowDismissOnDismiss : () -> Unit {
    private val dialog: Dialog? = null

    override fun invoke() {
        ClassLoaders.dismissDialog(dialog ?: return)
    }
}
