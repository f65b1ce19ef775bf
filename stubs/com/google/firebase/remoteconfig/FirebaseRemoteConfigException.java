// Stands in for Firebase Remote Config's exception (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    /**
     * Code holds only CONFIG_UPDATE_UNAVAILABLE in this stub, unlike Firebase's enum, which also
     * has UNKNOWN and other codes.
     */
    public enum Code { CONFIG_UPDATE_UNAVAILABLE }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
