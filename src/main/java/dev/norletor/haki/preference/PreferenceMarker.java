/*
 * Declares an empty interface; implementing it adds no methods.
 */
package dev.norletor.haki.preference;

public interface PreferenceMarker {
}
