package com.zentelin.launcherios.ui;

/**
 * Empty marker interface; it declares no methods for implementers to provide.
 */
public interface ComponentMarker {
}
