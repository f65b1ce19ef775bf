/*
 * Each constant pairs a string resource with a drawable resource and a flag, and every constant
 * shown sets included to true. values() returns the constants in declaration order, so reordering
 * them reorders anything that walks values().
 */
package com.zentelin.launcherios.ui.premium

import ios.launcher.launcherios.iphone.R

/**
 * The rows of the premium screen's feature list: title, icon, and whether premium includes it.
 */
enum class PremiumFeature(
    @JvmField val title: Int,
    @JvmField val iconRes: Int,
    @JvmField val included: Boolean,
) {
    NO_ADS(R.string.premium_feature_no_ads, R.drawable.ic_premium_no_ads, true),
    PREMIUM_WIDGETS(R.string.premium_feature_widgets, R.drawable.ic_premium_widgets, true),
    DYNAMIC_ISLAND(R.string.premium_feature_dynamic_island, R.drawable.ic_premium_dynamic_island, true),
}
