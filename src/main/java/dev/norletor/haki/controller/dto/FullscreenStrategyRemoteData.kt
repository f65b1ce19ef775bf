/*
 * Pairs each fullscreen strategy setting with a RemoteData value that holds a default and a
 * current value. The mode, decay, decayPer and step fields start with no current value. The
 * timebase and decayMax fields take theirs from stored preferences.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.controller.placement.RemoteData
import dev.norletor.haki.entry.HakiPreferences

@Keep
data class FullscreenStrategyRemoteData(
  var mode: RemoteData<ShowMode> = RemoteData(ShowMode.TIMEBASE, null),
  // Seeded from the stored preference: its default value and its current value
  var timebase: RemoteData<Long> = HakiPreferences.fullscreenTimebase.let {
    /**
     * The preference is read once, when the object is built, so later changes to the preference do
     * not reach this field.
     */
    val current = it.state.value
    RemoteData(it.defaultValue, current)
  },
  var decay: RemoteData<Long> = RemoteData(0L, null),
  var decayMax: RemoteData<Long> = HakiPreferences.fullscreenTimebaseDecayMax.let {
    val current = it.state.value
    RemoteData(it.defaultValue, current)
  },
  var decayPer: RemoteData<FullscreenStrategy.DecayPer> = RemoteData(FullscreenStrategy.DecayPer.AD, null),
  var step: RemoteData<Int> = RemoteData(0, null)
)
