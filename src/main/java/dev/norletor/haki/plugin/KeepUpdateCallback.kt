package dev.norletor.haki.plugin

import android.app.Activity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

private const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3

internal class KeepUpdateCallback(
    private val updateManager: z2.b,
    private val activity: Activity
) : (z2.a) -> Unit {
    override fun invoke(appUpdateInfo: z2.a) {
        // Only the in-progress status leads to the call; every other value is ignored.
        if (appUpdateInfo.a == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                (updateManager as z2.f).c(appUpdateInfo, activity)
            } catch (e: Exception) {
                // An Exception from the call is recorded, not rethrown, to the callback's invoker.
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}
