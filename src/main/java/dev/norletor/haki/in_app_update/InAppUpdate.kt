/*
 * Drives Google Play in-app updates for one app, using a single update-info query made when the
 * object is created. An activity first calls init to register the launcher that receives
 * update-flow results. checkUpdateByRemoteConfig then asks needToUpdate, applies the stored remote
 * config's enable flag and per-session or per-day throttle, and shows a dialog whose mode picks a
 * Play update flow or opens the store page. If the update is already downloaded, a bottom sheet is
 * shown that installs it. Each outcome is logged to Firebase Analytics, Timber and Crashlytics.
 */
package dev.norletor.haki.in_app_update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.norletor.haki.Haki
import dev.norletor.haki.controller.dto.AppUpdateConfig
import dev.norletor.haki.entry.HakiPreferences
import dev.norletor.haki.entry.HakiStorage
import dev.norletor.haki.extension.launchCoroutine
import dev.norletor.haki.ui.dialog.InAppUpdateDialog
import ios.launcher.launcherios.iphone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Kept through code shrinking. The throttle flag, the launcher and the info task belong to one
 * instance, so a new instance starts with a fresh session and a fresh query.
 */
@Keep
class InAppUpdate(val context: Context, val version: String, val packageName: String) {

    /**
     * Set only on the remote-config path and read only for the SESSION unit, so that path shows
     * the dialog at most once per instance.
     */
    private var isShowDialog = false
    /**
     * Set only by init. Every update flow started here passes it to Play, so init must run before
     * any of them.
     */
    lateinit var resultContracts: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Read from preferences on first access and then fixed, so later changes to the stored config
     * are not seen by this instance.
     */
    val config: AppUpdateConfig by lazy { HakiPreferences.appUpdateConfig.value }
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * Requested once at construction and shared by every method. Reading result directly requires
     * the task to have finished successfully, and the info reflects the moment the instance was
     * made.
     */
    private var appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so this
     * belongs in onCreate.
     */
    fun init(activity: ComponentActivity) {
        resultContracts =
            activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                when (result?.resultCode) {
                    // A successful result is not logged or handled further.
                    Activity.RESULT_OK -> {
                    }
                    Activity.RESULT_CANCELED -> {
                        Firebase.analytics.logEvent("hk_app_update_download_cancel") {
                        }
                        // The parameters bundle is empty here, so size() is 0 and the message is
                        // just the event name followed by a trailing space.
                        CoroutineScope(Dispatchers.IO).launchCoroutine {
                            val bundle = ParametersBuilder().bundle
                            val message = "hk_app_update_download_cancel " +
                                (if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
                            Timber.i(message)
                            Firebase.crashlytics.log(message)
                        }
                    }
                    else -> {
                        Firebase.analytics.logEvent("hk_app_update_download_error") {
                        }
                        CoroutineScope(Dispatchers.IO).launchCoroutine {
                            val bundle = ParametersBuilder().bundle
                            val message = "hk_app_update_download_error " +
                                (if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
                            Timber.i(message)
                            Firebase.crashlytics.log(message)
                        }
                    }
                }
            }
    }

    /**
     * The callback fires only with true, and only for the two listed availability states. Any
     * other state, or a failed query, never calls it, so callers cannot wait for false.
     */
    fun needToUpdate(callbackUpdate: (Boolean) -> Unit) {
        appUpdateInfoTask.addOnSuccessListener { info ->
            when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    callbackUpdate(true)
                }
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    callbackUpdate(true)
                }
            }
        }
    }

    /**
     * Assumes the info task has already completed. A downloaded update goes straight to the
     * install sheet, and any other state starts an IMMEDIATE flow, which needs init to have run.
     */
    fun showDefaultUpdate(activity: ComponentActivity) {
        if (appUpdateInfoTask.result.installStatus() == InstallStatus.DOWNLOADED) {
            showDialogInstall(activity)
            return
        }
        callUpdateApp(resultContracts, true)
    }

    /**
     * Shows the update dialog when an update is available and the remote config allows it
     * for the current session or day.
     */
    fun checkUpdateByRemoteConfig(activity: ComponentActivity) {
        needToUpdate {
            // it is always true whenever this callback runs, so config.enable is the real gate.
            if (it && config.enable) {
                when (config.unit()) {
                    AppUpdateConfig.UnitTimeUpdate.SESSION -> {
                        // Under SESSION, only the first successful check of this instance gets
                        // past this point.
                        if (isShowDialog) {
                            return@needToUpdate
                        }
                    }
                    AppUpdateConfig.UnitTimeUpdate.DAY -> {
                        // The stored value must be non-null or !! throws. For example, with
                        // duration() of 2 and a last show at T, the check returns until T +
                        // 172,800,000 ms.
                        val lastShow = HakiStorage.lastShowUpdate!!
                        if (lastShow + config.duration() * 86400000L > System.currentTimeMillis()) {
                            return@needToUpdate
                        }
                    }
                }
                // Both throttle markers are written before the launcher check, so a call that only
                // logs the missing init still uses up the session or day slot.
                isShowDialog = true
                HakiStorage.lastShowUpdate = System.currentTimeMillis()
                Firebase.analytics.logEvent("hk_app_update_start") {
                    param("config", config.toString())
                }
                CoroutineScope(Dispatchers.IO).launchCoroutine {
                    val bundle = ParametersBuilder().apply {
                        param("config", config.toString())
                    }.bundle
                    val message = "hk_app_update_start " +
                        (if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
                    Timber.i(message)
                    Firebase.crashlytics.log(message)
                }
                // isInitialized avoids the UninitializedPropertyAccessException that reading the
                // lateinit launcher before init would cause.
                if (this::resultContracts.isInitialized) {
                    showDialogUpdate(config, activity)
                } else Timber.d("Need to call function init in onCreated activity")
            }
        }
    }

    /**
     * The dialog's texts come from the instance config, while the mode and force flag come from
     * the parameter. The only caller passes that same config.
     */
    private fun showDialogUpdate(
        config: AppUpdateConfig,
        activity: ComponentActivity
    ) {
        if (appUpdateInfoTask.result.installStatus() == InstallStatus.DOWNLOADED) {
            showDialogInstall(activity)
            return
        }
        InAppUpdateDialog(this@InAppUpdate.config.features, this@InAppUpdate.config.name, activity) { ok ->
            if (ok) {
                when (config.mode()) {
                    AppUpdateConfig.ModeUpdate.FLEXIBLE -> {
                        // The flow type follows isForce() rather than the FLEXIBLE mode, so a
                        // forced config still runs an IMMEDIATE flow.
                        callUpdateApp(resultContracts, config.isForce())
                    }
                    AppUpdateConfig.ModeUpdate.FORCE -> {
                        // A new install-state listener tied to this instance and activity is
                        // registered on each confirmation, before the flow starts.
                        appUpdateManager.registerListener(InstallStateListener(this, activity))
                        callUpdateApp(resultContracts, config.isForce())
                    }
                    // Tries the Play Store app's market URI first. ActivityNotFoundException from
                    // that call falls back to the web details page, and that second call is not
                    // guarded.
                    AppUpdateConfig.ModeUpdate.FORWARD -> {
                        val appPackageName = packageName
                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                }
            }
        }.show()
    }

    private fun callUpdateApp(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        isImmediate: Boolean
    ) {
        // isImmediate picks IMMEDIATE when true and FLEXIBLE when false. Any exception, including
        // reading an unfinished task's result, is caught and logged, so the caller never sees a
        // failure.
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfoTask.result,
                launcher,
                AppUpdateOptions.newBuilder(if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                    .setAllowAssetPackDeletion(true)
                    .build()
            )
        } catch (e: Exception) {
            Firebase.analytics.logEvent("hk_app_update_launcher_error") {
                param("error", e.localizedMessage ?: "")
            }
            CoroutineScope(Dispatchers.IO).launchCoroutine {
                val bundle = ParametersBuilder().apply {
                    param("error", e.localizedMessage ?: "")
                }.bundle
                val message = "hk_app_update_launcher_error " +
                    (if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
                Timber.i(message)
                Firebase.crashlytics.log(message)
            }
        }
    }

    /**
     * Builds the install prompt by hand from the inflated layout. The sheet cannot be dismissed by
     * back or outside taps, only by its three controls.
     */
    internal fun showDialogInstall(activity: ComponentActivity) {
        val dialog = BottomSheetDialog(activity)
        dialog.setCancelable(false)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val view = LayoutInflater.from(dialog.context)
            .inflate(R.layout.bottom_sheet_in_app_update, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose results are not kept are looked up only to fail early if the layout lacks
        // them.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.background)
            ?: missingView(R.id.background)
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCancel)
            ?: missingView(R.id.btnCancel)
        val btnInstall = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnInstall)
            ?: missingView(R.id.btnInstall)
        val iconClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_close)
            ?: missingView(R.id.icon_close)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout)
            ?: missingView(R.id.layout)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.main)
            ?: missingView(R.id.main)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: missingView(R.id.title)
        val tvFeature = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFeature)
            ?: missingView(R.id.tvFeature)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvVersion)
            ?: missingView(R.id.tvVersion)
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        val root = view as ConstraintLayout

        iconClose.setOnClickListener {
            dialog.dismiss()
        }
        btnInstall.setOnClickListener {
            // completeUpdate asks Play to install the downloaded update and restart the app.
            appUpdateManager.completeUpdate()
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(root)
        // Shows the feature text from the stored config, the same text the update dialog received.
        tvFeature.text = config.features
        Firebase.analytics.logEvent("hk_app_update_install_show") {
        }
        // Same empty-bundle logging as the result callback, so the message ends with a space.
        CoroutineScope(Dispatchers.IO).launchCoroutine {
            val bundle = ParametersBuilder().bundle
            val message = "hk_app_update_install_show " +
                (if (bundle.size() > 0) Haki.gson.toJson(bundle) else "")
            Timber.i(message)
            Firebase.crashlytics.log(message)
        }
        // Shown only after the content and listeners are set and the event is logged.
        dialog.show()
    }

}
