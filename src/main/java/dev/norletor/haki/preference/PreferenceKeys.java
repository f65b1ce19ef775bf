/*
 * Holds no keys or members; it is an empty final class.
 */
package dev.norletor.haki.preference;

public final class PreferenceKeys {
}
