/*
 * Runs the given load and stamps the loader's loadedAtMillis with the current time only when the
 * load yields Loaded; failures keep the previous stamp.
 */
package dev.norletor.haki.ads.helper

import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import kotlinx.coroutines.CoroutineScope

internal suspend fun FullscreenLoader.loadAndStamp(
    scope: CoroutineScope,
    load: suspend (CoroutineScope) -> LoadResult,
): LoadResult {
    val result = load(scope)
    if (result is Loaded) {
        loadedAtMillis = System.currentTimeMillis()
    }
    return result
}
