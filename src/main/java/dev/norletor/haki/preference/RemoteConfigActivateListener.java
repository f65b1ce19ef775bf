/*
 * Completion listener for a remote config activate task that refreshes the owning PreferenceBase's
 * values when the task succeeds; failed tasks are ignored.
 */
package dev.norletor.haki.preference;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigActivateListener implements OnCompleteListener<Boolean> {
    public final int mode;
    public final PreferenceBase plugin;

    public RemoteConfigActivateListener(PreferenceBase plugin, int mode) {
        super();
        this.mode = mode;
        this.plugin = plugin;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 also logs the activation with the config name; any other mode, such as the 1 used
        // by the realtime update listener, refreshes without logging.
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    plugin.getLog().i("Remote config " + plugin.name + " activated!");
                    PreferenceBase.refreshValues(plugin);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(plugin, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                if (task.isSuccessful()) {
                    PreferenceBase.refreshValues(plugin);
                }
                return;
        }
    }
}
