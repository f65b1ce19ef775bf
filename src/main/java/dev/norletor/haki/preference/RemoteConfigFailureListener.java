/*
 * Failure listener that logs a remote config error with the config name and the exception's
 * localized message, then records the exception in Crashlytics.
 */
package dev.norletor.haki.preference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

public final class RemoteConfigFailureListener implements OnFailureListener {

    public final PreferenceBase plugin;

    public RemoteConfigFailureListener(PreferenceBase plugin) {
        super();
        this.plugin = plugin;
    }

    @Override
    public final void onFailure(Exception exception) {
        plugin.getLog().e("Remote config " + plugin.name + " failed: " + exception.getLocalizedMessage());
        FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
        // Recording sends it as a non-fatal report alongside the breadcrumb log.
        crashlytics.recordException(exception);
    }
}
