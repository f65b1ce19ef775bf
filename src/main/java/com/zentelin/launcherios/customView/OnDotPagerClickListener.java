package com.zentelin.launcherios.customView;

/**
 * Listener set with {@link PagerHeaderLayout#setOnDotPagerClick}.
 */
public interface OnDotPagerClickListener {
}
