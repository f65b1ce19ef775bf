/*
 * Wraps an optional InlineAdListener as a (View) -> Unit that calls onShown and ignores the view.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.view.View
import dev.norletor.haki.ads.inline.InlineAdListener

class NativeAdShownFunction(private val listener: InlineAdListener?) : (View) -> Unit {
  override fun invoke(view: View) {
    listener?.onShown()
  }
}
