/*
 * Runs a loader, logs its result at debug level and, on success, stamps the load time on the
 * loaded ad's data.
 */
package dev.norletor.haki.ads.helper

import android.app.Activity
import dev.norletor.haki.ads.base.LoadResult
import dev.norletor.haki.ads.base.Loaded
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun AsyncLoader2.loadAndLog2(
    scope: CoroutineScope,
    loader: suspend (CoroutineScope, Activity) -> LoadResult,
    activity: Activity,
): LoadResult {
    return loader(scope, activity).also { Timber.d("hk_ad_loading: load done $it") }.also {
        if (it is Loaded) {
            // Failed results are returned without a timestamp.
            it.ad.data.loadedAtMillis = System.currentTimeMillis()
        }
    }
}
