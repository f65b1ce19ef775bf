/*
 * Listens for real-time Remote Config updates and activates each one. onUpdate calls activate on
 * the shared FirebaseRemoteConfig and chains an ActivateConfigListener, which applies the values
 * to MyApp once activation succeeds.
 */
package com.zentelin.launcherios.injection;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {

    public final MyApp app;

    public RemoteConfigUpdateListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException exception) {
        // Errors are only null-checked; nothing is reported or retried here.
        Intrinsics.checkNotNullParameter(exception, "error");
    }

    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        Intrinsics.checkNotNullParameter(configUpdate, "configUpdate");
        // The update's changed keys are not inspected, so every update activates and reapplies the
        // whole config.
        FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener(new ActivateConfigListener(app));
    }
}
