/*
 * Loads through an override or the loader's own source, and records the success time on the given
 * slot.
 */
package dev.norletor.haki.ads.helper

import android.app.Activity
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import kotlinx.coroutines.CoroutineScope

internal suspend fun AsyncLoader.loadIntoSlot(
    scope: CoroutineScope,
    sourceOverride: (suspend (CoroutineScope, Activity) -> LoadResult)?,
    activity: Activity,
    slot: AsyncSlot
): LoadResult {
    // A non-null override wins; otherwise the receiver's source is cast to the loader signature.
    val source = sourceOverride ?: source as suspend (CoroutineScope, Activity) -> LoadResult
    val result = source(scope, activity)
    if (result is Loaded) {
        slot.loadedAtMillis = System.currentTimeMillis()
    }
    return result
}
