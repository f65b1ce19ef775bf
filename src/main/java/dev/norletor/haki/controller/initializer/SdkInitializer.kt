/*
 * Starts the ads SDK named by the stored mediation setting once consent allows ad requests, and
 * hooks into the app's activity lifecycle as a plugin. Construction reuses or creates the shared
 * consent manager, and it starts the SDK at once if consent already exists. Otherwise the first
 * resumed activity that is neither an AdActivity nor excluded calls askToShow, which gathers
 * consent and then calls initSdk. initSdk starts AppLovin or Mobile Ads and sets the initialized
 * flag, after which later calls and resumes return early.
 */
package dev.norletor.haki.controller.initializer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ExcludedActivities
import app.ScopeProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus
import dev.norletor.haki.controller.initializer.gdpr.HakiGDPR
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.plugin.LogTagDelegate
import dev.norletor.haki.plugin.PluginModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SdkInitializer(context: Context) : PluginModule, ScopeProvider {

    val log by LogTagDelegate("SdkInitializer")
    private val initialized = AtomicBoolean(false)
    /**
     * Reuses the process-wide HakiConsentManager if one is set; otherwise it creates one whose
     * GDPR helper reads UMP consent information and stores it as the shared instance.
     */
    private val consentManager: HakiConsentManager = HakiConsentManager.instance
        ?: HakiConsentManager().also { manager ->
            manager.GDPR = HakiGDPR().apply {
                consentInfo = UserMessagingPlatform.getConsentInformation(context)
            }
            HakiConsentManager.instance = manager
        }

    /**
     * Runs after log, initialized and consentManager are set but before activityTracker, so
     * nothing reached from here may use the tracker.
     */
    init {
        Timber.d("Trying to consent and init sdk ads")
        // Consent was already given earlier, so the ads SDK can be started right away
        if (consentManager.GDPR.canRequestAds()) {
            initSdk(context) {}
        }
    }

    private val activityTracker = ExcludedActivities()

    override fun getScope(): ExcludedActivities {
        return activityTracker
    }

    fun askToShow(activity: Activity, onCompleted: (GDPRStatus) -> Unit) {
        if (!consentManager.GDPR.canRequestAds()) {
            consentManager.GDPR.gather(activity) { result ->
                log.d("Consent requested")
                // initSdk runs whatever the gathered result says, and the caller gets a copy of
                // that result once initSdk has reported.
                initSdk(activity) { onCompleted(result.copy()) }
            }
        } else {
            log.d("Consent already approved")
            initSdk(activity) { onCompleted(GDPRStatus(true, null)) }
        }
    }

    override fun onApplicationCreated(application: Application) {

    }

    fun initSdk(context: Context, onCompleted: (Configuration) -> Unit) {
        // Once initialized, no SDK is started again, and the caller gets a default Configuration
        // whose mediation is ADMOB whichever network was started.
        if (initialized.get()) {
            onCompleted(Configuration())
            return
        }
        // init sdk here
        val p = HakiPreferences.adsConfig
        val network = p.value.mediation
        val message = "Ads SDK Init: $network"
        // Logs to Timber and Crashlytics off the main thread
        CoroutineScope(Dispatchers.IO).launchCoroutine {
            val crashlytics = Firebase.crashlytics
            val params = Bundle()
            val builder = StringBuilder().append(message).append(' ')
            val json = if (params.size() > 0) Haki.gson.toJson(params) else ""
            val line = builder.append(json).toString()
            Timber.i(line)
            crashlytics.log(line)
        }
        // Only APPLOVIN selects AppLovin; every other network value, including ADMOB, falls
        // through to Google Mobile Ads.
        when (network) {
            Network.APPLOVIN -> {
                AppLovinSdk.getInstance(context).mediationProvider = "max"
                AppLovinSdk.getInstance(context).initializeSdk {
                }
                // The initializeSdk callback is empty, so onCompleted runs as soon as
                // initialization is requested, not when AppLovin finishes. The flag is set only
                // after onCompleted returns.
                onCompleted(Configuration(Network.APPLOVIN))
                initialized.set(true)
            }

            else -> {
                val listener = AdapterStatusListener(this, context)
                MobileAds.initialize(context, listener)
                // As with AppLovin, completion is reported right after initialize is called.
                onCompleted(Configuration(Network.ADMOB))
                initialized.set(true)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Nothing is left to do once the SDK has started. Until then, each qualifying resume
        // repeats the consent check.
        if (initialized.get()) {
            return
        }

        if (activity is AdActivity) return

        if (activityTracker.isExcluded(activity)) {
            val message = "Consent ignored"
            CoroutineScope(Dispatchers.IO).launchCoroutine {
                val crashlytics = Firebase.crashlytics
                val params = Bundle()
                val builder = StringBuilder().append(message).append(' ')
                val json = if (params.size() > 0) Haki.gson.toJson(params) else ""
                val line = builder.append(json).toString()
                Timber.i(line)
                crashlytics.log(line)
            }
            log.d("Consent ignored")
            return
        }

        // The result is ignored; the initialized flag set inside initSdk is what stops later
        // resumes.
        askToShow(activity) {}
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(owner, event)
    }

    companion object {
        /**
         * Takes the first adapter key that contains adapterName, ignoring case, and is true only
         * when that adapter's state is READY. With no matching key the null state compares
         * unequal, so the result is false.
         */
        fun InitializationStatus.isAdapterReady(adapterName: String): Boolean {
            val status = adapterStatusMap.keys.find { it.contains(adapterName, true) }
            return status?.let { adapterStatusMap[it]?.initializationState } == AdapterStatus.State.READY
        }
    }

    /**
     * Passed to initSdk callers. Both status fields start null and can be reassigned because they
     * are var.
     */
    data class Configuration(
        val mediation: Network = Network.ADMOB,
        var initializationStatus: InitializationStatus? = null,
        var appLovinConfiguration: AppLovinSdkConfiguration? = null,
    )
}
