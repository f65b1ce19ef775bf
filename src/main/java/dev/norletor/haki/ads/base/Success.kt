/*
 * A successful AdResult with an optional item and AdUnit; asView returns the item if it is a View,
 * else a new InlineAdContainer.
 */
package dev.norletor.haki.ads.base

import android.content.Context
import android.view.View
import dev.norletor.haki.ads.inline.InlineAdContainer

data class Success(val item: Any? = null, val ad: AdUnit? = null) : AdResult() {
    fun asView(context: Context): View {
        return if (item is View) item else InlineAdContainer(context)
    }
}
