/*
 * Holds the fullscreen strategy settings in fields that are all nullable, so a value that was not
 * given stays null rather than taking a default.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy

@Keep
data class FullscreenStrategyDTO(
  var mode: ShowMode? = null,
  var timebase: Long? = null,
  var decay: Long? = null,
  var decayMax: Long? = null,
  var decayPer: FullscreenStrategy.DecayPer? = null,
  var step: Int? = null,
)
