// Stands in for Firebase Remote Config's client-side exception (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Code code) {
        super(message, code);
    }
}
