/*
 * Turns the holder's callback-based startLoad, given no listener or spec, into a suspending call
 * that resumes with the delivered result.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import dev.norletor.haki.ads.base.LoadResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private class InlineLoader(private val holder: HakiInlineBase) {
  suspend fun load(activity: Activity): LoadResult? = suspendCoroutine {
    holder.startLoad(activity, null, null) { r -> it.resume(r) }
  }
}
