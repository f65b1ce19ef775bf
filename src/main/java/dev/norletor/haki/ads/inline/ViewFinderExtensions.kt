package dev.norletor.haki.ads.inline

import android.content.Context
import android.view.View

/** The native adapters' named-argument forms of [InlineViewFinder]. */
@Suppress("UNCHECKED_CAST")
fun <T : View> Context.findViewByLabel(root: View, id: Int): T? = InlineViewFinder.findView(this, root, id) as T?

fun Context.findHeadlineView(root: View): View = InlineViewFinder.findHeadline(this, root)
