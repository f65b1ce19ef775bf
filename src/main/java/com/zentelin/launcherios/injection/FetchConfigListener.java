/*
 * Completion listener for a Remote Config task with a Boolean result. On success it applies the
 * FirebaseRemoteConfig instance given at construction through MyApp.applyRemoteConfig.
 */
package com.zentelin.launcherios.injection;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FetchConfigListener implements OnCompleteListener<Boolean> {

    public final MyApp app;
    public final FirebaseRemoteConfig remoteConfig;

    public FetchConfigListener(MyApp myApp, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.app = myApp;
       this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        Context context = MyApp.appContext;

        // These checks throw on null before the task's outcome is examined.
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(task, "task");
        // The Boolean result is never read, so values are applied after any successful completion,
        // whether or not the task reports new ones.
        if (task.isSuccessful()) {
            MyApp.applyRemoteConfig(remoteConfig);
        }
    }
}
