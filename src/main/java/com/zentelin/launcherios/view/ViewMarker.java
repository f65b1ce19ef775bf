/*
 * Empty interface with no members; it declares nothing for implementers to provide.
 */
package com.zentelin.launcherios.view;

public interface ViewMarker {
}
