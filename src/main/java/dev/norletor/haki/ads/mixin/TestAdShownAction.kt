package dev.norletor.haki.ads.mixin

import dev.norletor.haki.controller.HakiPolicyResistant
import dev.norletor.haki.entry.ActivityTracker
import dev.norletor.haki.entry.HakiPreferences2
import dev.norletor.haki.extension.isAlive
import dev.norletor.haki.extension.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state, so the shared INSTANCE can be reused for every test ad shown.
 */
internal class TestAdShownAction : () -> Unit {

    /**
     * Runs on Dispatchers.Default. The counter goes up even when no live activity is tracked; only
     * the protect step is skipped.
     */
    override fun invoke() {
        CoroutineScope(Dispatchers.Default).launchCoroutine {
            // Protect the views of the activity the test ad was shown over
            val activity = ActivityTracker.activity
            if (activity != null && activity.isAlive()) {
                HakiPolicyResistant.checkForTestAd(activity.window.decorView.rootView)
            }

            // Increase the counter
            HakiPreferences2.policyDetectedCount++
        }

    }

    companion object {
        val INSTANCE: TestAdShownAction = TestAdShownAction()
    }

}
