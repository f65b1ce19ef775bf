/*
 * Runs the accessibility-overlay windows of a control center: a small edge indicator that the user
 * swipes, the full panel, and a translucent night-shift tint, each added to the WindowManager with
 * its own LayoutParams. The constructor connects the panel's tiles to listeners and sizes the
 * windows from saved sizes. It also registers a receiver for airplane, Wi-Fi, Bluetooth and
 * hotspot broadcasts and seeds the panel with the current radio and volume state. The flags
 * indicatorAdded, controlCenterAdded and nightShiftAdded guard addView and removeView, and
 * updateLayout and setLandscape check them before calling updateViewLayout. handleAction maps
 * numeric codes to global actions or panel toggles, while hideControlCenter closes the panel, runs
 * the action stored in pendingAction and resets it to 0.
 */
package com.zentelin.launcherios.service

import com.zentelin.launcherios.utils.getScreenHeight
import com.zentelin.launcherios.utils.getNotificationSizes
import com.zentelin.launcherios.utils.getSavedSizes
import com.zentelin.launcherios.utils.isVibrationEnabled
import com.zentelin.launcherios.utils.drawableToBitmap
import com.zentelin.launcherios.utils.fastBlur
import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.AlarmClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.zentelin.launcherios.utils.SystemUtils
import com.zentelin.launcherios.view.SwipeTouchListener
import com.karumi.dexter.Dexter
import app.controlcenter.ControlCenterView
import app.ui.controls.HighlightView
import ios.launcher.launcherios.iphone.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preview.WidgetPreview
import app.task.TorchControl
import v7.findUserAppByKeyword
import android.graphics.BitmapFactory
import kotlin.reflect.full.a

@SuppressLint("WrongConstant")
class ControlCenterManager(
    @JvmField val service: ServiceControl,
    actions: ControlCenterActions,
    torchControl: TorchControl
) {

  /**
   * The code of the action that hideControlCenter launches after the panel closes. The value -1000
   * means the activityPackage and activityClass pair, and it is reset to 0 at the end of every
   * hideControlCenter call.
   */
  @JvmField var pendingAction = 0

  /**
   * True from showControlCenter until hideControlCenter; it guards against adding or removing the
   * panel twice.
   */
  @JvmField var controlCenterAdded = false
  /**
   * Set on the first show of the tint and never cleared in this class. Hiding only fades the view
   * to GONE, so the window stays attached.
   */
  var nightShiftAdded = false
  var indicatorAdded = false
  /**
   * The wallpaper bitmap read by loadWallpaper on the IO dispatcher. It is null when the wallpaper
   * drawable isn't a BitmapDrawable.
   */
  var recordImage: Bitmap? = null

  /**
   * Together with activityPackage it is force-unwrapped when pendingAction is -1000, so both must
   * be set before that code is stored.
   */
  var activityClass: String? = null

  /**
   * The percentage read from location_dynamic on every updateLayout call. It positions the
   * indicator along the screen height for edge codes 3 and 4.
   */
  @JvmField var dynamicLocation = 0

  var activityPackage: String? = null

  @JvmField var recordingActive = false
  @JvmField var orientationLocked = false

  /**
   * The indicator width from the latest notification sizes, set in updateLayout.
   */
  @JvmField var viewWidth = 0

  @JvmField val stateReceiver: ControlBroadcastReceiver = ControlBroadcastReceiver(this, 1)

  @JvmField val touchListener: ServiceGestureAdapter = ServiceGestureAdapter(this, 0)

  @JvmField val connectListener: BluetoothConnectListener = BluetoothConnectListener(this, service)

  @JvmField val windowManager: WindowManager =
    service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

  /**
   * The last indicator height seen by updateLayout. A change restarts the indicator animation.
   */
  var baseHeight: Int

  /**
   * The indicator colour. When updateLayout sees a new value, it recolours the indicator and
   * returns without laying it out.
   */
  var themeColor: Int

  /**
   * The indicator edge code from orientation_view (default 1). updateLayout compares against it to
   * decide whether to animate.
   */
  @JvmField var orientation: Int

  @JvmField val controlCenterView: ControlCenterView
  @JvmField val indicatorView: HighlightView

  @JvmField val indicatorParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
  val controlCenterParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
  val nightShiftParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

  /**
   * Declared nullable, but the constructor unwraps this value, wifiManager and audioManager with
   * !!, so construction needs all three.
   */
  @JvmField val bluetoothAdapter: BluetoothAdapter?

  @JvmField val wifiManager: WifiManager?

  val audioManager: AudioManager?

  val nightShiftView: WidgetPreview

  init {
    // getSavedSizes gives the panel and tint size as width then height. getNotificationSizes gives
    // indicator width, height and colour at indices 0, 1 and 2.
    val sizes = service.getSavedSizes()
    val arrayOfInt = service.getNotificationSizes()
    baseHeight = arrayOfInt[1]
    themeColor = arrayOfInt[2]

    orientation = service.getSharedPreferences("sharedpreferences", 0).getInt("orientation_view", 1)

    controlCenterView = ControlCenterView(service)
    // The camera and record callbacks are separate ServiceListener instances bound to this
    // manager. recordTile may be null, and then no listener is attached to it.
    val cameraListener = ServiceListener(this)
    val recordListener = ServiceListener(this)
    controlCenterView.cameraService = cameraListener
    controlCenterView.recordScreenResult = recordListener
    controlCenterView.torchControl = torchControl
    controlCenterView.connectivityView.setConnectClickResult(connectListener)
    controlCenterView.connectBigView.setConnectClickResult(connectListener)
    controlCenterView.myMusicUI.setMusicControlResult(actions)
    controlCenterView.musicView.setMusicControlResult(actions)
    controlCenterView.recordTile?.setRecordScreenResult(recordListener)

    indicatorView = HighlightView(service)
    indicatorView.setColor(themeColor)
    // Swipes on the indicator reach touchListener through SwipeTouchListener.
    indicatorView.setOnTouchListener(SwipeTouchListener(service, touchListener))

    // The indicator never takes focus and passes touches outside its bounds to the windows
    // beneath. It may also extend past the screen edges.
    indicatorParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    indicatorParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN

    controlCenterParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    // Unlike the indicator, the panel can take focus. FLAG_FULLSCREEN hides the status bar while
    // the panel is attached.
    controlCenterParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
        WindowManager.LayoutParams.FLAG_FULLSCREEN

    nightShiftParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    // The tint ignores every touch and never takes focus, so it only colours the screen.
    nightShiftParams.flags =
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
          WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    nightShiftParams.format = PixelFormat.TRANSLUCENT
    nightShiftParams.x = 0
    nightShiftParams.y = 0
    // The tint starts at the saved panel size anchored at the top-left corner, and setLandscape
    // resizes it later.
    nightShiftParams.width = sizes[WIDTH_INDEX]
    nightShiftParams.height = sizes[HEIGHT_INDEX]
    nightShiftParams.gravity = Gravity.START or Gravity.TOP

    indicatorParams.format = PixelFormat.TRANSLUCENT
    indicatorParams.gravity = Gravity.TOP or Gravity.END

    controlCenterParams.width = sizes[WIDTH_INDEX]
    controlCenterParams.height = sizes[HEIGHT_INDEX]
    controlCenterParams.gravity = Gravity.START or Gravity.TOP
    controlCenterParams.format = PixelFormat.TRANSLUCENT

    // This first call only fills indicatorParams, because the indicator isn't added yet.
    // baseHeight and orientation were just read from the same sources, so no animation is
    // requested unless those values changed in between.
    updateLayout()


    if (service.getSharedPreferences("sharedpreferences", 0).getBoolean("ena_control_center", false)) {
      // The indicator is added only when ena_control_center is set. It comes after updateLayout so
      // that the window opens with the computed params.
      showIndicator()
    }


    // The hotspot action is given as a raw string. These broadcasts reach stateReceiver once it is
    // registered below.
    val filter = IntentFilter().apply {
      addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
      addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
      addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
      addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
    }

    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    wifiManager = service.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    service.registerReceiver(stateReceiver, filter)

    val adapter = bluetoothAdapter!!
    val manager = wifiManager!!
    val audio = audioManager!!

    controlCenterView.audioManager = audio

    // A missing setting throws SettingNotFoundException, which is treated as off.
    val isAirplaneMode = try {
      Settings.System.getInt(controlCenterView.context.contentResolver, Settings.Global.AIRPLANE_MODE_ON) == 1
    } catch (e: Settings.SettingNotFoundException) {
      false
    }


    controlCenterView.setFlashlightState(isAirplaneMode)
    controlCenterView.updateWifiState(manager)
    controlCenterView.updateBluetoothState(adapter)
    controlCenterView.setVolumeLevel(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    nightShiftView = WidgetPreview(service)
    nightShiftView.setBackgroundColor( nightShiftView.context.getSharedPreferences("sharedpreferences", 0)
      .getInt("color_night_shift", Color.parseColor("#40ffd925")))
    nightShiftView.setNightShiftResult(ServiceListener(this))
    // This call must follow the creation of nightShiftView because it reads that view and may add
    // its window immediately.
    updateNightShift()

    // The READ_EXTERNAL_STORAGE result goes to PermissionCallback with code 0. handleAction uses
    // the same class with code 1 for RECORD_AUDIO.
    Dexter.withContext(service)
      .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
      .withListener(PermissionCallback(this, 0))
      .check()
  }

  /**
   * The flag is set before addView. If addView throws, the error is swallowed and the flag stays
   * true, so later calls skip adding until hideControlCenter clears it.
   */
  fun showControlCenter() {
    if (!controlCenterAdded) {
      controlCenterAdded = true
      controlCenterView?.visibility = View.VISIBLE
      try {
        windowManager.addView(controlCenterView, controlCenterParams)
      } catch (ignored: Exception) {
      }
    }
  }

  fun showIndicator() {
    Log.d("TGDHDJJDJD", "a")
    // Same pattern as showControlCenter: a failed addView leaves indicatorAdded true.
    if (!indicatorAdded) {
      indicatorAdded = true
      try {
        Log.d("TGDHDJJDJD", "b")
        windowManager.addView(indicatorView, indicatorParams)
      } catch (ignored: Exception) {
        Log.d("TGDHDJJDJD", "c")
      }
    }
  }

  /**
   * Reapplies the indicator size, edge and vertical offset from the stored sizes and preferences.
   * A colour change is handled on its own: the colour is applied and the method returns, so
   * geometry waits for the next call. Only a change of height or edge code restarts the animation.
   */
  fun updateLayout() {
    var shouldAnimate = false

    val sizes = service.getNotificationSizes()
    val indicator = indicatorView

    if (themeColor != sizes[2]) {
      themeColor = sizes[2]
      indicator.setColor(sizes[2])
      return
    }

    val point = Point()

    // Takes the real display size, including system bars, to compute the side offset.
    windowManager.getDefaultDisplay().getRealSize(point)

    dynamicLocation = service.getSharedPreferences("sharedpreferences", 0).getInt("location_dynamic", 1)


    val orientationView = service.getSharedPreferences("sharedpreferences", 0).getInt("orientation_view", 1)

    // The comparison runs before the fields are overwritten, so it sees the previous height and
    // edge code.
    if ((baseHeight != sizes[HEIGHT_INDEX]) || (orientationView != orientation)){
      shouldAnimate = true
    }

    orientation = orientationView

    baseHeight = sizes[HEIGHT_INDEX]


    viewWidth = sizes[WIDTH_INDEX]

    indicator.setPosition(orientationView)

    val params = indicatorParams

    // 3 and 4 put the indicator on the left or right edge, shifted by the saved location percentage
    when (orientation) {
      // Code 1 places the indicator at the top-right with its stored width and height and no
      // offset.
      1 -> {
        params.gravity = Gravity.END or Gravity.TOP
        params.width = sizes[WIDTH_INDEX]
        params.height = sizes[HEIGHT_INDEX]
        params.y = 0
      }

      3 -> {
        params.gravity = Gravity.START or Gravity.TOP
        // The side placements swap width and height so the bar runs vertically.
        params.width = sizes[HEIGHT_INDEX]
        params.height = sizes[WIDTH_INDEX]
        // Example: display height 2000, indicator width 200 and location 50 give y = (2000 - 200)
        // * 50 / 100 = 900. Multiplying first keeps small percentages from truncating to zero in
        // integer math.
        params.y = (point.y - sizes[WIDTH_INDEX]) * dynamicLocation / 100
      }

      4 -> {
        params.gravity = Gravity.END or Gravity.TOP
        params.width = sizes[HEIGHT_INDEX]
        params.height = sizes[WIDTH_INDEX]
        params.y = (point.y - sizes[WIDTH_INDEX]) * dynamicLocation / 100
      }

      else -> {
        // Any other code puts the indicator at the bottom-right with no offset.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.width = sizes[WIDTH_INDEX]
        params.height = sizes[HEIGHT_INDEX]
        params.y = 0
      }
    }

    // When the indicator isn't added, only the params change, and the next showIndicator uses
    // them.
    if (indicatorAdded) {
      try {
        windowManager.updateViewLayout(indicator, indicatorParams)


        // A running animation is cancelled first so that start replays it from the beginning.
        if (shouldAnimate) {
          val animator = indicator.animator
          if (animator.isRunning)
              animator.cancel()

          animator.start()
        }

      }catch (ignored: Exception){
      }
    }
  }

  /**
   * Reads the system wallpaper bitmap on IO into recordImage, then applies wallpaper with the
   * wallpaper_ct code back on the main thread. Each call creates a new scope with its own Job, so
   * an earlier load is not cancelled.
   */
  @SuppressLint("MissingPermission")
  fun loadWallpaper() {
    val wallpaperType = service.getSharedPreferences("sharedpreferences", 0).getInt("wallpaper_ct", 1)
    CoroutineScope(Job() + Dispatchers.Main).launch {
      recordImage = withContext(Dispatchers.IO) {
        (WallpaperManager.getInstance(service).drawable as? BitmapDrawable)?.bitmap
      }
      wallpaper(wallpaperType)
    }
  }

  /**
   * Dispatches a numeric action code, and each matching branch returns immediately; an unknown
   * code does nothing. Codes 1, 2, 3, 8, 10 and 31 map to global accessibility actions, while 20
   * opens the panel and 6 reuses that path. Codes 4, 5, 16, 17 and 21 go to connectListener
   * toggles, and 11, 13 and 26 simulate a tile click.
   */
  fun handleAction(surface: Int) {
    if (surface == 1) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
      return
    }
    if (surface == 2) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
      return
    }
    if (surface == 3) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
      return
    }
    if (surface == 20) {
      // The slide position is set to half the screen height before the window is added and the
      // controls are shown. Vibration happens only when the service reports it enabled.
      controlCenterView?.onSlide(getScreenHeight(service).toFloat() / 2f)
      showControlCenter()
      if (service.isVibrationEnabled()) {

        SystemUtils.vibrate(service)
      }
      controlCenterView?.showControls()

      return
    }
    if (surface == 23) {
      startScreenService(1)
      return
    }
    if (surface == 24) {
      // Recording waits for the RECORD_AUDIO check, and PermissionCallback with code 1 handles the
      // result.
      Dexter.withContext(service)
        .withPermission(Manifest.permission.RECORD_AUDIO)
        .withListener(PermissionCallback(this, 1))
        .check()
      return
    }
    if (surface == 30) {
      SystemUtils.openCamera(service)

      return
    }
    if (surface == 31) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
      return
    }
    if (surface == 8) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
      return
    }
    if (surface == 9) {
      controlCenterView?.requestCameraPermission()
      return
    }
    if (surface == 10) {
      service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
      return
    }
    // The AssistiveTouch device actions run the panel's own toggles.
    if (surface == 4) {
      connectListener.toggleAirplane()
      return
    }
    if (surface == 5) {
      connectListener.toggleBluetooth()
      return
    }
    if (surface == 6) {
      // The brightness slider is on the panel.
      handleAction(20)
      return
    }
    if (surface == 11 || surface == 13 || surface == 26) {
      // A tap on the rotation lock tile, or on the silent tile (sound mode).
      controlCenterView.mediaPlayerControl = if (surface == 11) controlCenterView.airplaneTile else controlCenterView.silentTile
      // The chosen tile is stored in mediaPlayerControl first, and then the panel's touch callback
      // fires as if that tile were tapped.
      controlCenterView.touchHandler.callback.onClick()
      return
    }
    if (surface == 16) {
      connectListener.toggleWifi()
      return
    }
    if (surface == 17) {
      connectListener.toggleData()
      return
    }
    if (surface == 19) {
      // The panel has no screen timeout tile; the system's display settings hold it.
      val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      service.startActivity(intent)
      return
    }
    if (surface == 21) {
      connectListener.toggleHotspot()
      return
    }
  }

  /**
   * true keeps the saved width and height for the panel and tint; false swaps them. Example: saved
   * sizes 1080 and 2400 give 1080×2400 when true and 2400×1080 when false. Only attached windows
   * get updateViewLayout, and editMode plus layoutControls change only when the mode actually
   * flips.
   */
  fun setLandscape(isLandscape: Boolean) {

    val sizes = service.getSavedSizes()

    Log.d("TYUOOOOSSS", isLandscape.toString())

    val nightParams = nightShiftParams
    val controlParams = controlCenterParams

    if (isLandscape) {
      controlParams.width = sizes[WIDTH_INDEX]
      controlParams.height = sizes[HEIGHT_INDEX]
      nightParams.width = sizes[WIDTH_INDEX]
      nightParams.height = sizes[HEIGHT_INDEX]
    } else {
      controlParams.width = sizes[HEIGHT_INDEX]
      controlParams.height = sizes[WIDTH_INDEX]
      nightParams.width = sizes[HEIGHT_INDEX]
      nightParams.height = sizes[WIDTH_INDEX]
    }

    if (indicatorAdded) {
      updateLayout()
    }

    val view = controlCenterView

    if (controlCenterAdded) {
      windowManager.updateViewLayout(view, controlParams)
    }
    if (nightShiftAdded) {
      windowManager.updateViewLayout(nightShiftView, nightParams)
    }

    if (view != null) {
      if (view.editMode != isLandscape) {
        view.editMode = isLandscape
        view.layoutControls()
      }
    }
  }

  /**
   * Any other state, such as 1 (a screenshot), leaves recordingActive unchanged.
   */
  fun setRecording(state: Int) {
    // State 2 sets the flag and state 3 clears it.
    if (state != 2) {
      if (state == 3) {
        recordingActive = false
      }
    } else {
      recordingActive = true
    }
  }

  /**
   * Hands a command to ServiceScreen: 1 screenshot, 2 start and 3 stop the video. The audio flag
   * follows the RECORD_AUDIO grant. An open panel closes first, so neither the capture nor its
   * consent screen is under it.
   */
  fun startScreenService(command: Int) {
    if (controlCenterAdded) {
      touchListener.onCancel()
    }
    // The flag changes before ServiceScreen is asked to start, whether or not that start succeeds.
    setRecording(command)
    val intent = Intent(service, ServiceScreen::class.java)
    // The command goes in data_pkg and the audio flag in data_id_notification.
    intent.putExtra("data_pkg", command)
    intent.putExtra("data_id_notification", a.hasPermission(service, Manifest.permission.RECORD_AUDIO))
    service.startService(intent)
  }

  /**
   * Removes the indicator window, but only fades the tint to GONE over 1000 ms. nightShiftAdded
   * stays true, so updateNightShift later fades the same window back instead of adding it again.
   */
  fun hideOverlays() {
    if (indicatorAdded) {
      indicatorAdded = false
      try {
        windowManager?.removeView(indicatorView)
      } catch (ignored: Exception) {
      }
    }

    if (nightShiftAdded) {
      val view = nightShiftView
      view.animate().alpha(0f).setDuration(1000).withEndAction {
        view.visibility = View.GONE
      }.start()
    }
  }

  /**
   * Closes the panel if it is open, then runs the pending action even when the panel was already
   * closed, and finally resets pendingAction to 0.
   */
  fun hideControlCenter() {
    if (controlCenterAdded) {
      controlCenterAdded = false

      val view = controlCenterView

      if (view != null) {
        // hideOverlay(false) runs before the view is set to GONE and removed from the window.
        view.hideOverlay(false)
      }

      if (view != null) {
        view.setVisibility(View.GONE)
      }

      try {
        windowManager.removeView(view)
      } catch (ignored: Exception) {
      }
    }


    Log.d("TAGHDNNNXNNX", pendingAction.toString())

    // -1000 opens the stored activity; the other codes open the tile's app or screen
    if (pendingAction == -1000) {
      val packageName = activityPackage
      val activityClass = activityClass
      val intent = Intent(Intent.ACTION_MAIN)
      intent.addCategory(Intent.CATEGORY_LAUNCHER)
      // A null package or class throws here before startActivity, so pendingAction is not reset on
      // that path.
      intent.setComponent(ComponentName(packageName!!, activityClass!!))
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
      service.startActivity(intent)
    } else if (pendingAction == 20) {
      try {
        // A missing timer activity or any other start failure shows the cancel_not_open toast.
        val intent = Intent(AlarmClock.ACTION_SET_TIMER)
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, "New Alarm")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        service.startActivity(intent)
      } catch (e: Exception) {
        Toast.makeText(service, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
      }
    } else if (pendingAction == 30) {
      val calcApp = findUserAppByKeyword(
        service,
        "calculator"
      )
      // When no app is found for the keyword, the same toast is shown.
      if (calcApp != null) {
        SystemUtils.launchApplication(service, calcApp)
      } else {
        Toast.makeText(service, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
      }
    } else if (pendingAction == 40) {
      SystemUtils.openCamera(service)
    } else if (pendingAction == 60) {
      startScreenService(1)
    } else if (pendingAction == 70) {
      SystemUtils.openBatterySaverSettings(service)
    } else if (pendingAction == 80) {
      try {
        val intent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        service.startActivity(intent)
      } catch (ignored: Exception) {
        // Used only when no activity handles RECORD_SOUND_ACTION. A search over three keywords
        // picks a recorder app, and a toast appears if none is found.
        val recorderApp = findUserAppByKeyword(
          service,
          "recorder",
          "voice",
          "record"
        )
        if (recorderApp != null) {
          SystemUtils.launchApplication(service, recorderApp)
        } else {
          Toast.makeText(service, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
        }
      }
    } else if (pendingAction == 90) {
      try {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        service.startActivity(intent)
      } catch (e: Exception) {
        Toast.makeText(service, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
      }
    }

    // This second dispatch handles codes 1 to 4 with settings screens. The codes served above map
    // to null here, so at most one screen opens per code. ActivityNotFoundException shows a toast,
    // and any other exception opens the wireless settings instead.
    try {

      try {

        Log.d("TAGHDYYYDYDYD", pendingAction.toString())

        val intent = when (pendingAction) {
          1 -> Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
          // Mobile data: from API 29 its panel, on 28 the data usage settings, earlier the data
          // roaming settings.
          2 -> if (Build.VERSION.SDK_INT >= 29) {
            Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
          } else if (Build.VERSION.SDK_INT >= 28) {
            Intent(Settings.ACTION_DATA_USAGE_SETTINGS)
          } else {
            Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
          }

          3 -> if (Build.VERSION.SDK_INT >= 29) {

            Intent(Settings.Panel.ACTION_WIFI)

          } else {
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
          }

          // Targets the settings app's tethering screen by explicit component. If that activity
          // doesn't exist, the ActivityNotFoundException handler shows the toast.
          4 -> {
            val intent = Intent(Intent.ACTION_MAIN, null as Uri?)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val cn =
              ComponentName("com.android.settings", "com.android.settings.TetherSettings")
            intent.setComponent(cn)
            intent
          }

          else -> null
        }

        if (intent != null) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          service.startActivity(intent)
        }
      } catch (ignored: ActivityNotFoundException) {
        Toast.makeText(service, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
      }
    } catch (ignored: Exception) {
      val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      service.startActivity(intent)
    }

    pendingAction = 0

  }

  /**
   * Shows the tint when night_shift is on, or when scheduled is on and the current time passes the
   * schedule test. Otherwise it fades an attached tint out and returns. Only hour and minute of
   * the stored times count.
   */
  fun updateNightShift() {
    val prefs = service.getSharedPreferences("sharedpreferences", 0)
    var enableAtStart = prefs.getBoolean("night_shift", false)
    val view = nightShiftView
    if (!enableAtStart) {
      if (service.getSharedPreferences("sharedpreferences", 0).getBoolean("scheduled", false)) {
        val c1 = Calendar.getInstance()
        var timeFromTimeStamp = service.getSharedPreferences("sharedpreferences", 0).getLong("time_from", -1)
        // A value of -1 means no start time was saved, and the fallback is 22:00.
        if (timeFromTimeStamp == -1L) {
          val calendar = Calendar.getInstance()
          calendar.set(2021, 10, 10, 22, 0)
          timeFromTimeStamp = calendar.timeInMillis
        }
        c1.timeInMillis = timeFromTimeStamp
        val timeFrom = Calendar.getInstance()
        // Hour and minute are copied onto a calendar for today, so the stored day is ignored.
        // Example: a saved 22:30 checked at 08:00 gives a start of today at 22:30.
        timeFrom.set(Calendar.HOUR_OF_DAY, c1[Calendar.HOUR_OF_DAY])
        timeFrom.set(Calendar.MINUTE, c1[Calendar.MINUTE])
        val TimeFromTimeStamp = timeFrom.timeInMillis
        var TimeToTimeStamp = service.getSharedPreferences("sharedpreferences", 0).getLong("time_to", -1)
        // With no saved end time, the fallback is 07:00.
        if (TimeToTimeStamp == -1L) {
          val calendar = Calendar.getInstance()
          calendar.set(2021, 10, 10, 7, 0)
          TimeToTimeStamp = calendar.timeInMillis
        }
        c1.timeInMillis = TimeToTimeStamp
        // timeFrom is reused for the end time after its start millis were already taken.
        timeFrom.set(Calendar.HOUR_OF_DAY, c1[Calendar.HOUR_OF_DAY])
        timeFrom.set(Calendar.MINUTE, c1[Calendar.MINUTE])
        val TimeToTimeStamp2 = timeFrom.timeInMillis
        // The schedule can span midnight: on after the start time or before the end time
        enableAtStart =
          TimeFromTimeStamp <= System.currentTimeMillis() || TimeToTimeStamp2 > System.currentTimeMillis()
      }
      if (!enableAtStart) {
        if (nightShiftAdded) {
          view.animate().alpha(0f).setDuration(1000).withEndAction {
            view.visibility = View.GONE
          }.start()
        }
        return
      }
    }
    // The first show adds the window and fades it in over 1 s. Later calls fade a hidden tint back
    // in and refresh the colour.
    if (!nightShiftAdded) {
      nightShiftAdded = true
      try {
        // A failed addView is swallowed; the flag stays true and the fade-in still runs.
        windowManager?.addView(view, nightShiftParams)
      } catch (ignored: java.lang.Exception) {
      }
      view.visibility = View.VISIBLE
      view.alpha = 0f
      view.animate().alpha(1f).setDuration(1000).withEndAction(null).start()
    } else if (view.visibility != View.VISIBLE || view.alpha < 1f) {
      view.visibility = View.VISIBLE
      view.animate().alpha(1f).setDuration(1000).withEndAction(null).start()
    }

    // The colour is reread on every show, so a changed color_night_shift takes effect without
    // re-adding the window.
    view.setBackgroundColor(
      view.context
        .getSharedPreferences("sharedpreferences", 0)
        .getInt("color_night_shift", Color.parseColor("#40ffd925"))
    )
  }

    /**
     * The last background built by wallpaper. It persists between calls, and code 2 leaves it
     * untouched.
     */
    var bitmap: Bitmap? = null


    /**
     * Sets the panel background by code: 1 uses the system wallpaper when a.hasPermission returns
     * true for READ_EXTERNAL_STORAGE and the bundled im_bg_def otherwise, 2 clears the background
     * image, and 3 uses the image saved at wallpaper_gallery. Other codes do nothing. With
     * ena_blur (default true) the bitmap goes through fastBlur.
     */
    @SuppressLint("MissingPermission")
    fun wallpaper(code: Int) {
        val sharedPreferences = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
        val enaFastSetting = sharedPreferences.getBoolean("ena_blur", true)
        when (code) {
            1 -> {
                Log.d("TAGBNVHDDJJF", "a")
                if (a.hasPermission(service, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val wallpaperManager = WallpaperManager.getInstance(service)
                    // The drawable is force-unwrapped, so a null wallpaper drawable throws.
                    val drawable = wallpaperManager.drawable!!
                    if (enaFastSetting) {
                        Log.d("TAGBNVHDDJJF", "b")
                        val scaledBitmap = drawableToBitmap(service, drawable)
                        bitmap = fastBlur(scaledBitmap!!, 0.2f, 30)
                    } else {
                        Log.d("TAGBNVHDDJJF", "c")
                        bitmap = drawableToBitmap(service, drawable)
                    }
                }
                else {
                    Log.d("TAGBNVHDDJJF", "d")
                    val options = BitmapFactory.Options()
                    // inSampleSize 4 decodes at a quarter of each dimension, which is one
                    // sixteenth of the pixels.
                    options.inSampleSize = 4
                    options.inDither = false
                    options.inPurgeable = true
                    if (enaFastSetting) {
                        Log.d("TAGBNVHDDJJF", "e")
                        bitmap = fastBlur(BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options), 0.2f, 30)
                    } else {
                        Log.d("TAGBNVHDDJJF", "f")
                        bitmap = BitmapFactory.decodeResource(service.resources, R.drawable.im_bg_def, options)
                    }
                }
                bitmap?.let {
                    if (controlCenterView != null) {
                        controlCenterView!!.setBackground(it)
                    }
                }
            }

            2 -> {

                if (controlCenterView != null) {
                    controlCenterView!!.viewBg!!.backgroundImage.setImageResource(0);
                    controlCenterView!!.viewBg!!.backgroundImage.visibility =
                        View.GONE
                }
            }

            3 -> {
                var options: BitmapFactory.Options
                val getPath = sharedPreferences.getString("wallpaper_gallery", "")
                // With no saved path, the bundled image is used.
                if (getPath != null && getPath.isEmpty()) {
                    options = BitmapFactory.Options()
                    options.inSampleSize = 4
                    options.inDither = false
                    options.inPurgeable = true
                    bitmap = if (enaFastSetting) {
                        fastBlur(BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.im_bg_def,
                            options
                        ), 0.2f, 30)
                    } else {
                        BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.im_bg_def,
                            options
                        )
                    }
                } else {
                    try {
                        bitmap = if (enaFastSetting) {
                            // The gallery image is blurred with 0.9, while the bundled image uses
                            // 0.2.
                            fastBlur(
                                BitmapFactory.decodeFile(getPath),
                                0.9f,
                                30
                            )
                        } else {
                            BitmapFactory.decodeFile(getPath)
                        }
                    } catch (e: Throwable) {
                        options = BitmapFactory.Options()
                        options.inSampleSize = 4
                        options.inDither = false
                        options.inPurgeable = true
                        bitmap = if (enaFastSetting) {
                            fastBlur(BitmapFactory.decodeResource(
                                service.resources, R.drawable.im_bg_def, options), 0.2f, 30)
                        } else {
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.im_bg_def,
                                options
                            )
                        }
                    }
                }
                if (bitmap != null) {
                    if (controlCenterView != null) {
                        controlCenterView!!.setBackground(bitmap as Bitmap)
                    }
                }
            }
        }
    }

  companion object {


    /**
     * Indices of height and width in the arrays returned by getSavedSizes and
     * getNotificationSizes.
     */
    private const val HEIGHT_INDEX = 1
    private const val WIDTH_INDEX = 0
  }
}
