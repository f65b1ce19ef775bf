/*
 * Holds an inline ad's settings in nullable fields, plus optional variants of the same shape for
 * each ad type.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.inline.BannerCollapsible

@Keep
data class InlineConfigDTO(
  var adType: AdType? = null,
  var network: Network? = null,
  var preload: Boolean? = null,
  var reload: Boolean? = null,
  var collapsible: BannerCollapsible.Position? = null,
  var refresh: InlineRefreshDTO? = null,
  var theme: InlineThemeDTO? = null,
  val variants: List<InlineConfigDTO>? = null
) {
  /**
   * Returns the first variant whose adType is equal to the argument. It returns null when variants
   * is null or nothing matches, and a null argument matches a variant that has no adType.
   */
  fun configBy(adType: AdType?) = variants?.firstOrNull { it.adType == adType }
}
