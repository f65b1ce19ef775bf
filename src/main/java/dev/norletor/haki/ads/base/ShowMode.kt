/*
 * @Keep stops code shrinking from removing or renaming these constants, so they stay findable by
 * name.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep

/** How a placement paces its interstitials (FullscreenStrategy). */
@Keep
enum class ShowMode {
    INSTANT,
    STEP,
    TIMEBASE,
    TIMEBASE_DECAY,
}
