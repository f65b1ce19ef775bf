/*
 * Defines seven PreferenceType constants, one per name. Each is a distinct instance with no
 * fields, so they are told apart only by reference identity.
 */
package dev.norletor.haki.preference;

public final class PreferenceType {

    public static final PreferenceType typeBoolean = new PreferenceType();

    public static final PreferenceType typeDouble = new PreferenceType();

    public static final PreferenceType typeFloat = new PreferenceType();

    public static final PreferenceType typeInteger = new PreferenceType();

    public static final PreferenceType typeLong = new PreferenceType();

    public static final PreferenceType typeString = new PreferenceType();

    public static final PreferenceType typeSet = new PreferenceType();
}
