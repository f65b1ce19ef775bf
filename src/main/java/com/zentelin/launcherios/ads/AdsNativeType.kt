package com.zentelin.launcherios.ads

/**
 * The look of a native ad that Ads.loadNative loads: the layout the ad fills and the layout shown
 * (with a shimmer) while it loads. Haki's native templates (haki_native_*) serve as both.
 */
class AdsNativeType(val adLayoutId: Int, val placeholderLayoutId: Int)
