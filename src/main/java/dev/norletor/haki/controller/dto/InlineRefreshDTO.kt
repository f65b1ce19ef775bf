/*
 * Holds optional refresh settings for an inline ad.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

@Keep
data class InlineRefreshDTO(
  var rate: Long? = null,
  var limit: Long? = null,
  var lazy: Boolean? = null,
) {
  /**
   * True only for a limit above zero, so a null or zero limit counts as inactive.
   */
  val isActive
    get() = limit?.let { it > 0 } ?: false
}
