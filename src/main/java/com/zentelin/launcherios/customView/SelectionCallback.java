package com.zentelin.launcherios.customView;

/**
 * Declares no methods. ContactAvatarView casts it to a concrete class before use.
 */
public interface SelectionCallback {
}
