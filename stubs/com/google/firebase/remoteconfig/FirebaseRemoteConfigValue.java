// Stands in for Firebase Remote Config's value (com.google.firebase:firebase-config): one remote
// string read as a string, number or flag; what does not parse reads as 0 or false.
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.List;

/**
 * Firebase's value throws IllegalArgumentException on a string it cannot convert; here such a
 * string silently reads as false or 0.
 */
public class FirebaseRemoteConfigValue {
    private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return TRUE.contains(value.trim().toLowerCase());
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
