// Stands in for Firebase Remote Config's ConfigUpdateListenerRegistration
// (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
