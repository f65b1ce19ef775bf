/*
 * Applies activated Firebase Remote Config values to the app once an activation task finishes.
 * RemoteConfigUpdateListener attaches it to each activate() call, and on success it hands the
 * shared FirebaseRemoteConfig instance to the static MyApp.applyRemoteConfig.
 */
package com.zentelin.launcherios.injection;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateConfigListener implements OnCompleteListener {

    public final MyApp app;

    public ActivateConfigListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On a failed or cancelled activation, applyRemoteConfig is not called and nothing is
        // retried here.
        if (task.isSuccessful()) {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(config, "getInstance(...)");
            MyApp.applyRemoteConfig(config);
        }
    }
}
