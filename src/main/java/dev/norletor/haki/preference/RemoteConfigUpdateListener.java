/*
 * Realtime remote config listener. Errors are logged with their code, and each update logs the
 * changed keys and then activates the fetched config.
 */
package dev.norletor.haki.preference;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final PreferenceBase plugin;

    public RemoteConfigUpdateListener(PreferenceBase plugin) {
        super();
        this.plugin = plugin;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        plugin.getLog().e("Remote config " + plugin.name + " realtime update error with code: " + error.getCode(), error);
    }

    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        Intrinsics.checkNotNullParameter(configUpdate, "configUpdate");
        plugin.getLog().i("Remote config " + plugin.name + " updated keys: " + configUpdate.getUpdatedKeys());
        // Activation applies the fetched values. Its completion listener in mode 1 then refreshes
        // the preference values without a second log line.
        plugin.remoteConfig.activate().addOnCompleteListener(new RemoteConfigActivateListener(plugin, 1));
    }
}
