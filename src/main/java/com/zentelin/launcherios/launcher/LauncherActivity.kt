/*
 * Hosts the launcher's home screen. onCreate builds a HomeScreenView backed by LauncherViewModel,
 * registers system and local broadcast receivers, a calendar content observer and the app-widget
 * host, then starts collecting the view model's flows before asking it to load data. The loading
 * state shows or dismisses a LoadingDialog, and each launcher state that has apps is pushed into
 * the view. Image picks, crops, speech results and widget pick and configure results all come back
 * through onActivityResult, which uses pendingImagePath, cropMode and the view's targetCard or
 * open panels to send each result to whatever asked for it. onPause and onResume hide and show the
 * apps with a 300 ms grace period, and onDestroy undoes the registrations made in onCreate.
 */
package com.zentelin.launcherios.launcher

import androidx.core.content.ContextCompat
import com.zentelin.launcherios.utils.getExternalDataPath
import com.zentelin.launcherios.utils.isLauncherThemeEnabled
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.CalendarContract
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.zentelin.launcherios.broadcast.InstallShortcutReceiver
import com.zentelin.launcherios.broadcast.UninstallShortcutReceiver
import com.zentelin.launcherios.dialog.AdsScriptType
import com.zentelin.launcherios.dialog.LoadingDialog
import com.zentelin.launcherios.dialog.RatingPrompt
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.service.ServiceControl
import com.zentelin.launcherios.startup.AppSettings
import com.zentelin.launcherios.utils.SystemUtils
import com.zentelin.launcherios.view.HomeScreenCallback
import com.zentelin.launcherios.view.HomeScreenView
import com.zentelin.launcherios.view.StatusView
import com.zentelin.launcherios.widget.editwidget.ViewRemovalTask

import ios.launcher.launcherios.iphone.R

import java.io.File
import java.util.Calendar
import java.util.Objects

import app.calendar.CalendarObserver
import app.launcher.update.WidgetUpdateTask
import app.launcher.weather.PhotoCard
import app.widget.LauncherWidgetHost
import app.task.TaskRunnable
import app.color.ColorItem
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The launcher's main activity; most of its state is public so that views, receivers and callbacks
 * constructed with it can read it and call back into it.
 */
class LauncherActivity : BaseLauncherActivity() {

    /**
     * Looked up in onCreate; used to resolve the provider info of a widget id that the widget
     * picker returns.
     */
    var appWidgetManager: AppWidgetManager? = null
    /**
     * Created once in onCreate. It listens between onStart and onDestroy, and it deletes widget
     * ids whose configuration was cancelled.
     */
    var appWidgetHost: LauncherWidgetHost? = null
    @JvmField
    var launcherView: HomeScreenView? = null
    /**
     * Destination file of the crop that is currently running. It is set just before UCrop starts
     * and read when the crop result (request 69 or 299) comes back; null there means no crop
     * destination was prepared, and the result shows an error toast.
     */
    var pendingImagePath: String? = null
    var selectedPosition: Int = 0
    /**
     * Non-null only while registered, so registerCalendarObserver and onDestroy can tell whether
     * there is anything to add or remove.
     */
    var calendarObserver: CalendarObserver? = null
    /**
     * Created in onCreate before any collector runs, which is why the collectors and onDestroy can
     * use !! on it.
     */
    var loadingDialog: LoadingDialog? = null

    lateinit var viewModel: LauncherViewModel
    /**
     * resumed is a process-wide flag, true from onResume until the next onPause, readable without
     * a reference to the activity.
     */
    companion object {
        @JvmField
        var resumed: Boolean = false
    }

    // ---------------------------------------------------------------------------
    // onCreate → delegate to ViewModel.initData(), observe flows
    // ---------------------------------------------------------------------------
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the view model must exist before HomeScreenView, which takes it in
        // its constructor, and the dialog must exist before onObserver starts collecting, since
        // the collectors dismiss it. The receivers are registered on baseContext, and onDestroy
        // unregisters them on the same context.
        super.onCreate(savedInstanceState)
        created = true
        SystemUtils.applyFullscreenFlags(this)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.parseColor("#01ffffff")
        val rl = RelativeLayout(this)

        viewModel = ViewModelProvider(this)[LauncherViewModel::class.java]

        loadingDialog = LoadingDialog(this)

        val launcherView = HomeScreenView(this, viewModel)
        launcherView.loadWallpaper()
        MobileAds.initialize(this, AdsInitializationListener())

        this.launcherView = launcherView
        launcherView.setOrgResult(orgResultHandler)
        launcherView.rlAll = rl
        rl.addView(launcherView, -1, -1)
        setContentView(rl)

        ContextCompat.registerReceiver(
            baseContext,
            wallpaperReceiver,
            IntentFilter("android.intent.action.SET_WALLPAPER").apply {
                addAction("android.intent.action.WALLPAPER_CHANGED")
                addAction("android.intent.action.SCREEN_ON")
                addAction("android.intent.action.SCREEN_OFF")
                addAction("com.zentelin.launcherios.setting_change")
            },
            ContextCompat.RECEIVER_EXPORTED
        )
        ContextCompat.registerReceiver(
            baseContext,
            packageReceiver,
            IntentFilter().apply {
                addDataScheme("package")
                addAction("android.intent.action.PACKAGE_CHANGED")
                addAction("android.intent.action.PACKAGE_REMOVED")
                addAction("android.intent.action.PACKAGE_ADDED")
            },
            ContextCompat.RECEIVER_EXPORTED
        )
        installShortcutReceiver = InstallShortcutReceiver()
        ContextCompat.registerReceiver(
            baseContext,
            installShortcutReceiver,
            IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"),
            ContextCompat.RECEIVER_EXPORTED
        )
        uninstallShortcutReceiver = UninstallShortcutReceiver()
        ContextCompat.registerReceiver(
            baseContext,
            uninstallShortcutReceiver,
            IntentFilter("com.android.launcher.action.UNINSTALL_SHORTCUT"),
            ContextCompat.RECEIVER_EXPORTED
        )

        ContextCompat.registerReceiver(
            baseContext,
            timeReceiver,
            IntentFilter().apply {
                addAction("android.intent.action.TIME_SET")
                addAction("android.intent.action.TIME_TICK")
            },
            ContextCompat.RECEIVER_EXPORTED
        )

        // Outside onReceive a receiver has no pending broadcast, so this check is false here and
        // the receiver is registered for the two in-app actions through LocalBroadcastManager;
        // onDestroy makes the same check before unregistering.
        if (!notificationReceiver.isOrderedBroadcast) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.zentelin.launcherios.change_notification")
            intentFilter.addAction("com.zentelin.launcherios.anim_lock")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                notificationReceiver, intentFilter
            )
        }

        // Does nothing without the calendar permission; see registerCalendarObserver.
        registerCalendarObserver()

        // WidgetHost đăng ký 1 lần, không bind widget ở đây
        this.appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        appWidgetHost = LauncherWidgetHost(applicationContext, R.id.action_home_fragment_to_premium_fragment)
        // Created on the main thread, so delayedRunnable posted from onPause runs on the UI
        // thread.
        handler = Handler()

        // The collectors are started before initData, so the states that loading produces reach
        // the view.
        onObserver()
        viewModel.initData()
    }

    // ---------------------------------------------------------------------------
    // onObserver — observe flows, apply data khi apps có dữ liệu
    // ---------------------------------------------------------------------------
    private fun onObserver() {
        // Both coroutines run in lifecycleScope and keep collecting until the activity is
        // destroyed, including while it is stopped.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loadingState.collectLatest { loading ->
                if (loading) {
                    loadingDialog!!.show()
                } else {
                    loadingDialog!!.dismiss()
                }
            }
        }
        // States with an empty app list are skipped, so the view is never initialised with nothing
        // to show. An exception thrown while applying a state is printed rather than rethrown, so
        // this collector keeps running and later states can still be applied.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.launcherStateFlow.collectLatest { state ->
                if (state.apps.isNotEmpty()) {
                    try {
                        launcherView?.initData(state)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Dismissed again here so the dialog does not stay up if loadingState has not
                    // yet reported false.
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Calendar observer
    // ---------------------------------------------------------------------------
    fun registerCalendarObserver() {
        // The null check means repeated calls register at most one observer. notifyForDescendants
        // is true, so changes anywhere under the calendar provider's URI reach the observer.
        if (kotlin.reflect.full.a.hasPermission(this, "android.permission.READ_CALENDAR") && calendarObserver == null) {
            calendarObserver = CalendarObserver(this)
            applicationContext.contentResolver.registerContentObserver(
                CalendarContract.CONTENT_URI, true, calendarObserver!!
            )
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so these receivers and the
     * callback exist when onCreate registers them.
     */
    // Hides the home screen's apps once the launcher has been left for 300 ms.
    val delayedRunnable = Runnable { launcherView?.setAppsVisible(null, false) }
    /**
     * packageReceiver gets the package add, change and remove broadcasts that onCreate registers
     * it for, with the package scheme in the filter.
     */
    val packageReceiver: BroadcastReceiver = LauncherReceiver(this, 3)
    /**
     * Chooses the crop shape for requests 3 and 301. A value of 8 gives a 1107:512 crop capped at
     * 900 px, 16 gives a square capped at 900 px, and any other value gives a square capped at 512
     * px.
     */
    @JvmField
    var cropMode: Int = 0
    /**
     * Set to true at the start of onCreate and never reset here.
     */
    @JvmField
    var created = false
    // the photo size the widget editors ask a picked picture for (set before request 3)
    @JvmField
    var pendingSizeView = 0
    /**
     * Assigned in onCreate; onResume and onPause use it with !!, which relies on onCreate having
     * run first.
     */
    var handler: Handler? = null
    /**
     * If the provider declares a configure activity, it is started with request code 51 and the
     * widget is applied later in onActivityResult. A SecurityException from starting it directly
     * falls back to the widget host's own configure call, using the same request code. If no
     * activity is found, a toast is shown and the widget is not applied. A provider without a
     * configure activity is applied straight away.
     */
    fun configureWidget(appCompatActivity: AppCompatActivity, appWidgetId: Int, appWidgetProviderInfo: AppWidgetProviderInfo) {
        if (appWidgetProviderInfo.configure != null) {
            try {
                try {
                    val intent = Intent("android.appwidget.action.APPWIDGET_CONFIGURE")
                    intent.component = appWidgetProviderInfo.configure
                    intent.putExtra("appWidgetId", appWidgetId)
                    appCompatActivity.startActivityForResult(intent, 51)
                    return
                } catch (e: SecurityException) {
                    appWidgetHost!!.startAppWidgetConfigureActivityForResult(
                        this,
                        appWidgetId,
                        0,
                        51,
                        null
                    )
                    return
                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.error_widget, Toast.LENGTH_SHORT).show()
                return
            }
        }
        launcherView!!.applyPendingWidget(appWidgetId)
    }

    /**
     * Opens a chooser for JPEG or PNG images. The picked image comes back in onActivityResult
     * under requestCode; for example 302 leads to a 150 px square avatar crop, and 300 leads to a
     * 400 px square crop.
     */
    fun pickImage(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.app_name)
            ), requestCode
        )
    }

    /**
     * timeReceiver gets TIME_SET and TIME_TICK, and wallpaperReceiver gets the wallpaper, screen
     * on and off and setting-change actions registered in onCreate.
     */
    val timeReceiver: BroadcastReceiver = LauncherReceiver(this, 2)
    val wallpaperReceiver: BroadcastReceiver = LauncherReceiver(this, 0)
    /**
     * Handed to HomeScreenView in onCreate through setOrgResult.
     */
    val orgResultHandler = LauncherViewCallback(this)
    val notificationReceiver: BroadcastReceiver = LauncherReceiver(this, 1)
    /**
     * Created in onCreate just before registration and unregistered in onDestroy.
     */
    var installShortcutReceiver: InstallShortcutReceiver? = null
    var uninstallShortcutReceiver: UninstallShortcutReceiver? = null

    /**
     * Results are handled in stages: a picked image starts a crop into a new timestamped .jpg
     * under the external data path and stores that path in pendingImagePath, and the crop's result
     * (69 or 299) then delivers the path to the card or panel that asked. Widget results follow a
     * picker, configure and apply chain through requests 50 and 51.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK configure result carrying data applies the pending widget; a cancelled one
        // reaches the branch that deletes the id. -1 is the default when the extra is missing.
        if (requestCode == 51 && resultCode == -1 && data != null) {
            launcherView!!.applyPendingWidget(data.getIntExtra("appWidgetId", -1))
        } else if (resultCode == -1 && data != null) {
            // Request 1 carries speech-recognition results; the first, best match becomes the
            // search text.
            if (requestCode == 1) {
                // speech recognition result goes into the search field
                val results = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                if (results != null && results.isNotEmpty()) {
                    val text: String = results[0]!!
                    launcherView!!.viewSearch.setTextSearch(text)
                }
                return
            }
            // Requests 3 and 301 go to the else branch further down, where cropMode picks the crop
            // shape.
            if (requestCode != 3 && requestCode != 301) {
                if (requestCode == 302) {
                    // Avatar crops are square and capped at 150 px; their result comes back as
                    // request 69.
                    val dir = this.getExternalDataPath() + "/Avatar"
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    pendingImagePath = dir + "/" + System.currentTimeMillis() + ".jpg"
                    val uri = data.data!!
                    val cropper = UCrop.of(uri!!, Uri.fromFile(File(pendingImagePath!!)))
                    cropper.withAspectRatio(1.0f, 1.0f)
                    cropper.withMaxResultSize(150, 150)
                    startActivityForResult(cropper.getIntent(this), 69)
                } else if (requestCode == 300) {
                    // Countdown avatars are square and capped at 400 px; their result comes back
                    // as request 299, which sends it straight to the settings panel's avatar
                    // handler.
                    val dir = this.getExternalDataPath() + "/AvatarCountdown"
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    pendingImagePath = dir + "/" + System.currentTimeMillis() + ".jpg"
                    val uri = data.data!!
                    val cropper = UCrop.of(uri!!, Uri.fromFile(File(pendingImagePath!!)))
                    cropper.withAspectRatio(1.0f, 1.0f)
                    cropper.withMaxResultSize(400, 400)
                    startActivityForResult(cropper.getIntent(this), 299)
                } else if (requestCode != 69 && requestCode != 299) {
                    // Request 50 returns the id chosen in the widget picker; its provider info
                    // decides in configureWidget whether a configure step is needed.
                    if (requestCode == 50) {
                        val appWidgetId = data.getIntExtra("appWidgetId", -1)
                        val appWidgetInfo = appWidgetManager!!.getAppWidgetInfo(appWidgetId)
                        configureWidget(this, appWidgetId, appWidgetInfo)
                    } else if (requestCode == 52) {
                        launcherView!!.refreshClockWidgets()
                        launcherView?.widgetPageView?.updateViews()
                    }
                } else {
                    // result of the crop screen
                    val path = pendingImagePath
                    if (path != null) {
                        val homeView = launcherView!!
                        val card = homeView.targetCard
                        // A photo card that started the pick takes priority: the path is added to
                        // its list, and targetCard is cleared so a later crop does not also land
                        // on that card.
                        if (card is PhotoCard) {
                            val photos = card.photos
                            photos.add(path)
                            card.photoAdapter.notifyItemInserted(photos.size - 1)
                            Handler().postDelayed(ViewRemovalTask(card, 5), 500)
                            homeView.targetCard = null
                        } else {
                            val edit = homeView.widgetSettingsPanel
                            // The widget settings panel counts as open only while it is attached
                            // to rlAll. Its current tab decides where the image goes: the
                            // background-colour tab takes it as an image colour item, the avatar
                            // tab takes it as an avatar and adds it to the avatar list, and any
                            // other tab drops it.
                            if (edit != null && homeView.rlAll!!.indexOfChild(edit) != -1) {
                                val editView = homeView.widgetSettingsPanel!!
                                if (requestCode == 299) {
                                    editView.onAvatarPicked(path)
                                    return
                                }
                                val titleRes = editView.tabIndex
                                if (titleRes == R.string.bg_color) {
                                    editView.onColorPicked(0, ColorItem(null, path))
                                    return
                                }
                                if (titleRes != R.string.avatar) {
                                    return
                                }
                                editView.onAvatarPicked(path)
                                val avatarAdapter = editView.avatarAdapter ?: return
                                val items = avatarAdapter.items
                                items.add(path)
                                avatarAdapter.notifyItemInserted(items.size)
                                return
                            }
                            // Otherwise the image belongs to the edit panel. Widgets with sizeView
                            // 8 preview it in the large frame and keep it in largeImages; other
                            // sizes preview it in the small and medium frames and keep it in
                            // otherImages.
                            val panel = homeView.editPanel!!
                            val images = panel.imagePaths
                            images.add(path)
                            panel.imageAdapter.notifyItemInserted(images.size - 1)
                            Handler().postDelayed(TaskRunnable(panel, 29), 500)
                            if (panel.widgetItem.sizeView == 8) {
                                Glide.with(panel.context).load(path).into(panel.previewLarge)
                                panel.largeImages.add(path)
                            } else {
                                Glide.with(panel.context).load(path).into(panel.previewSmall)
                                Glide.with(panel.context).load(path).into(panel.previewMedium)
                                panel.otherImages.add(path)
                            }
                        }
                    } else {
                        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Request 301 saves into Background and request 3 into photo. Both use the same
                // millisecond timestamp file name and the same cropMode rules.
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                if (requestCode == 301) {
                    val dir = this.getExternalDataPath() + "/Background"
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    pendingImagePath = "$dir/$fileName"
                } else {
                    val dir = this.getExternalDataPath() + "/photo"
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    pendingImagePath = "$dir/$fileName"
                }
                var ratioX = 1
                var ratioY = 1
                val maxSize: Int
                // Worked case: cropMode 8 leaves ratio 1107:512 and maxSize 900, so the crop is at
                // most 900×900 px while keeping that ratio; cropMode 0 gives a 1:1 crop of at most
                // 512×512 px.
                if (cropMode == 8) {
                    ratioX = 1107
                    ratioY = 512
                    maxSize = 900
                } else {
                    maxSize = if (cropMode == 16) 900 else 512
                }
                val uri = Objects.requireNonNull(data.data)
                val cropper = UCrop.of(uri!!, Uri.fromFile(File(pendingImagePath!!)))
                cropper.withAspectRatio(ratioX.toFloat(), ratioY.toFloat())
                cropper.withMaxResultSize(maxSize, maxSize)
                startActivityForResult(cropper.getIntent(this), 69)
            }
        } else if (resultCode == 0 && data != null) {
            // A cancelled result that carries a widget id releases that id from the host, so an
            // abandoned pick or configure step does not leave an allocated widget id behind.
            val appWidgetId = data.getIntExtra("appWidgetId", -1)
            if (appWidgetId != -1) {
                appWidgetHost!!.deleteAppWidgetId(appWidgetId)
            }
        }
    }

    /**
     * The host starts listening before super.onStart, and onResume calls startListening again.
     */
    public override fun onStart() {
        appWidgetHost?.startListening()
        super.onStart()
    }

    /**
     * Cancels the hide posted by onPause, so returning within 300 ms never hides the apps. Showing
     * them is posted to run after the current message rather than done inline.
     */
    public override fun onResume() {
        super.onResume()
        resumed = true
        handler!!.removeCallbacks(delayedRunnable)
        val myApp: MyApp = application as MyApp
        Handler().post { launcherView?.setAppsVisible(null, true) }
        val host = appWidgetHost
        if (host != null) {
            host.startListening()
        }
        // The count moves only from 1 to 2, so this resume shows the rating check once for that
        // count and later resumes skip it.
        if (AppSettings.countAddWidgetRepeat == 1) {
            AppSettings.countAddWidgetRepeat = 2
            RatingPrompt.checkAndShowRating(this, AdsScriptType.SET_WALLPAPER)
        }
    }

    /**
     * Hides the apps only if the activity stays paused for 300 ms; onResume removes this callback
     * if it returns sooner.
     */
    public override fun onPause() {
        super.onPause()
        resumed = false
        handler!!.postDelayed(delayedRunnable, 300)
    }

    /**
     * The dialog is cancelled before teardown. Exceptions from stopListening are swallowed, so the
     * receivers and the calendar observer below are still removed; each receiver is unregistered
     * on baseContext, the context onCreate registered it on.
     */
    public override fun onDestroy() {
        if (loadingDialog!!.isShowing) {
            loadingDialog!!.cancel()
        }
        try {
            appWidgetHost?.stopListening()
        } catch (e: Exception) {
        }
        if (!notificationReceiver.isOrderedBroadcast) {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(notificationReceiver)
        }
        super.onDestroy()
        baseContext.unregisterReceiver(wallpaperReceiver)

        if (calendarObserver != null) {
            applicationContext.contentResolver.unregisterContentObserver(calendarObserver!!)
            calendarObserver = null
        }
        baseContext.unregisterReceiver(packageReceiver)
        baseContext.unregisterReceiver(installShortcutReceiver)
        baseContext.unregisterReceiver(uninstallShortcutReceiver)
        baseContext.unregisterReceiver(timeReceiver)
    }

    /**
     * super is not called, so back presses never run the default finish; HomeScreenView decides
     * what back does.
     */
    public override fun onBackPressed() {
        launcherView?.onBack()
    }


    /**
     * Re-applies the immersive flags each time the window regains focus. With IMMERSIVE_STICKY, a
     * swipe brings the navigation bar back only for a short time.
     */
    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Refreshes every page. With auto_theme on, it then compares the clock with a 6:00 to 18:00
     * day window: at 14:30 isDay is true, and if theme_launcher is false it is written as true and
     * the theme is reapplied; at exactly 18:00 the strict less-than makes it night. If scheduled
     * is set, it starts ServiceControl with notification id 13 and ignores an
     * IllegalStateException from startService.
     */
    fun refreshAll() {
        val homeView = launcherView!!
        homeView.arrPage.forEach { it.refresh() }
        if (homeView.context.getSharedPreferences("sharedpreferences", 0).getBoolean(
                "auto_theme", false
            )
        ) {
            // daytime is 6:00 to 18:00
            val currentTimeMillis = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 6)
            calendar.set(Calendar.MINUTE, 0)
            val timeInMillis = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, 18)
            calendar.set(Calendar.MINUTE, 0)
            val isDay = currentTimeMillis < calendar.timeInMillis && currentTimeMillis >= timeInMillis
            if (isDay != homeView.context.isLauncherThemeEnabled()) {
                homeView.context.getSharedPreferences("sharedpreferences", 0).edit()
                    .putBoolean("theme_launcher", isDay).apply()
                homeView.updateTheme()
            }
        }
        if (getSharedPreferences("sharedpreferences", 0).getBoolean("scheduled", false)) {
            val intent = Intent(this, ServiceControl::class.java)
            intent.putExtra("data_id_notification", 13)
            try {
                startService(intent)
            } catch (e: IllegalStateException) {
            }
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles a MAIN intent delivered to this running activity whose flags lack
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT. Each open overlay is closed in turn, and a page change
        // happens only when nothing had to be closed.
        if ("android.intent.action.MAIN" == intent.action && intent.flags
            and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        ) {
            val homeView: HomeScreenView = launcherView!!
            // stays true while no open overlay had to be closed
            var nothingClosed = true
            // The settings, edit-widget and pick-widget panels count as open when attached to
            // rlAll; the frame panel, edit panel and edit-widget view count when they are children
            // of the home view itself.
            if (homeView.widgetSettingsPanel != null && homeView.rlAll!!.indexOfChild(
                    homeView.widgetSettingsPanel
                ) != -1
            ) {
                homeView.widgetSettingsPanel!!.dismiss()
                nothingClosed = false
            }
            if (homeView.editWidgetPanel != null && homeView.rlAll!!.indexOfChild(
                    homeView.editWidgetPanel
                ) != -1
            ) {
                homeView.editWidgetPanel!!.dismiss()
                nothingClosed = false
            }
            if (homeView.editWidgetOverlay != null && homeView.rlAll!!.indexOfChild(
                    homeView.editWidgetOverlay
                ) != -1
            ) {
                homeView.editWidgetOverlay!!.dismiss()
                nothingClosed = false
            }
            if (homeView.widgetFramePanel != null && homeView.indexOfChild(homeView.widgetFramePanel) != -1) {
                homeView.widgetFramePanel!!.close()
                nothingClosed = false
            }
            if (homeView.editPanel != null && homeView.indexOfChild(homeView.editPanel) != -1) {
                homeView.editPanel!!.hide(false)
                nothingClosed = false
            }
            if (homeView.indexOfChild(homeView.editWidgetView) != -1) {
                homeView.editWidgetView!!.dismiss()
                nothingClosed = false
            }
            if (homeView.rlAll!!.indexOfChild(homeView.viewPickWidget) != -1) {
                homeView.viewPickWidget!!.closePanel()
                nothingClosed = false
            }
            // On the last page (the app library), an open search is collapsed and an open library
            // folder has its edit overlay hidden. If neither happened and nothing else was closed,
            // the view swipes right, and the flag is cleared so the final step does not also
            // scroll to page 1.
            if (homeView.pageShow == homeView.arrPage.size - 1) {
                val searchPage = homeView.viewAppLibrary
                val searching = searchPage.isLibraryVisible()
                if (searching) {
                    searchPage.searchBar.collapseSearch(true)
                }
                if (searching) {
                    nothingClosed = false
                }
                if (homeView.libraryFolder != null && homeView.rlAll!!.indexOfChild(
                        homeView.libraryFolder
                    ) != -1
                ) {
                    (homeView.libraryFolder!!.callback as HomeScreenCallback).hideEditOverlay()
                    nothingClosed = false
                }
                if (nothingClosed) {
                    homeView.onSwipeRight()
                    nothingClosed = false
                }
            }
            val floatingMenu = homeView.viewActionMenu
            if (homeView.rlAll!!.indexOfChild(floatingMenu) != -1) {
                // The action menu closes with a task to run when it finishes; the folder view is
                // closed directly.
                floatingMenu.closeMenu(WidgetUpdateTask(floatingMenu, 1))
                nothingClosed = false
            }
            val folder = homeView.viewShowFolder
            if (homeView.indexOfChild(folder) != -1) {
                folder.close()
                nothingClosed = false
            }
            // A RING status takes precedence and is reset to DEFAULT. Otherwise, when nothing was
            // closed and the apps are visible, the launcher returns to page 1.
            if (homeView.statusView == StatusView.RING) {
                homeView.setStatusView(StatusView.DEFAULT)
            } else if (nothingClosed && homeView.appsVisible) {
                homeView.scrollToPage(1)
            }
        }
    }
}
