/*
 * Builds and drives a full-screen control panel made of a blurred background, fixed tiles and
 * sliders, and a variable set of item tiles built from getControlItems. init creates the fixed
 * controls, prepareItems builds the item tiles, and layoutControls arranges everything, either as
 * a stacked grid directly in this view (editMode true) or inside a horizontally scrolling
 * container (editMode false). prepareItems must run before layoutControls for the item tiles to
 * appear. As the panel is dragged in, onSlide fades the background, reads system state once per
 * showing and forwards progress to every control; showControls animates them into place, and
 * hideControls hides them and re-arms that read. A separate overlay container, filled by
 * showClock, keeps the swipe handler from seeing touches while it is attached.
 */
package app.controlcenter

import com.zentelin.launcherios.utils.createCircleDrawable
import com.zentelin.launcherios.utils.createRoundedRectDrawable
import com.zentelin.launcherios.utils.getControlItems
import com.zentelin.launcherios.utils.getMinScreenSize
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.animation.PathInterpolatorCompat

import app.util.callback.BaseControl
import app.util.callback.ResetFlagRunnable
import app.task.TorchControl
import app.control.SliderControl
import app.control.SpokeProgressView
import app.control.VolumeIcon
import controlcenter.tiles.ClockTile
import controlcenter.tiles.ItemControlTile
import controlcenter.tiles.MaskView
import controlcenter.tiles.RecordScreenResult
import controlcenter.tiles.RecordTile
import controlcenter.tiles.RotationLockTile
import controlcenter.tiles.SilentTile
import controlcenter.tiles.SleepTile
import controlcenter.tiles.TransitionTile
import signal.SignalStatusView
import ui.BlurBackgroundView
import control.ControlItem
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.HorizontalScrollViewOverScrollDecorAdapter

import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.customView.TouchToggleScrollView
import com.zentelin.launcherios.service.ServiceListener
import com.zentelin.launcherios.ui.PermissionResultHandler
import com.zentelin.launcherios.view.SwipeTouchListener
import com.zentelin.launcherios.view.controlcenter.view.connect.ViewConnect
import com.zentelin.launcherios.view.controlcenter.view.connect.ViewConnectBig
import com.zentelin.launcherios.view.controlcenter.view.music.MusicControl
import com.zentelin.launcherios.view.controlcenter.view.music.ViewMusic
import com.karumi.dexter.Dexter

import ios.launcher.launcherios.iphone.R

class ControlCenterView(context: Context) : RelativeLayout(context) {
    /**
     * Shared by every non-slider control through setBaseTouchDownResult: the fixed ones in init
     * and the item tiles made in prepareItems.
     */
    val touchDownResult = TouchDownResult(this)
    /**
     * Every control the panel animates and feeds slide progress to. Fixed controls add themselves
     * in init, and prepareItems appends item tiles after first stripping the ItemControlTile
     * entries.
     */
    val allControls: MutableList<BaseControl>
    /**
     * Only the item tiles, in the order getControlItems gives them; their index decides their
     * animation speed and their grid position in layoutControls.
     */
    val itemControls: MutableList<BaseControl>
    var viewBg: BlurBackgroundView?
    var needsRefresh = true
    val touchHandler: SwipeTouchListener
    val spacerView: View
    @JvmField val scrollViewContainer: TouchToggleScrollView
    val innerLayout: RelativeLayout
    val connectivityView: ViewConnect
    @JvmField val musicView: ViewMusic
    val inetView: SignalStatusView
    val airplaneTile: RotationLockTile
    val silentTile: SilentTile
    @JvmField val brightView: SliderControl
    @JvmField val volumeView: SliderControl
    val timeView: SleepTile
    /**
     * Starts transparent and is attached only while showClock uses it. While it is attached,
     * dispatchTouchEvent skips the swipe handler and layoutControls re-adds it on top.
     */
    @JvmField val overlayContainer = RelativeLayout(context).apply {
        alpha = 0f
        setOnClickListener(ControlCenterClickListener(this@ControlCenterView, 0))
    }

    var mediaPlayerControl: BaseControl? = null
    var pendingControl: BaseControl? = null
    @JvmField var firstTile: TransitionTile? = null
    @JvmField var recordTile: RecordTile? = null
    @JvmField var audioManager: AudioManager? = null
    /**
     * When true, dispatchTouchEvent stops feeding the swipe handler, but children still receive
     * events.
     */
    @JvmField var touchBlocked = false
    /**
     * Chooses the layout branch: true places controls directly in this view as a stacked grid, and
     * false places them in the horizontal scroll container.
     */
    var editMode = false
    @JvmField var torchControl: TorchControl? = null
    var recordScreenResult: RecordScreenResult? = null
    var cameraService: ServiceListener? = null
    val timeManager: ClockTile = ClockTile(context)
    @JvmField val connectBigView: ViewConnectBig
    val myMusicUI: MusicControl
    val iconCamera: ImageView

    init {
        // These are two separate callback instances: one drives the swipe handler, and the other
        // receives progress changes from both sliders.
        val callbackTouch = ControlCenterCallback(this, context)
        val progressCallback = ControlCenterCallback(this, context)

        viewBg = BlurBackgroundView(context).apply {
            alpha = 0f
        }
        touchHandler = SwipeTouchListener(context, callbackTouch)


        // Must exist before the fixed controls below, since each one adds itself to it inside its
        // apply block.
        allControls = ArrayList()

        spacerView = View(context).apply {
            // The ids 1000 to 1007 on the fixed controls are what the RelativeLayout rules in
            // layoutControls refer to; item tiles continue from 1008.
            id = 1000
        }

        scrollViewContainer = TouchToggleScrollView(context).apply {
            touchEnabled = true
            isFillViewport = true
        }

        innerLayout = RelativeLayout(context).also {
            scrollViewContainer.addView(it, MATCH_PARENT, MATCH_PARENT)
        }
        // Adds an elastic bounce when the horizontal layout is scrolled past either end.
        HorizontalOverScrollBounceEffectDecorator(HorizontalScrollViewOverScrollDecorAdapter(scrollViewContainer))


        connectivityView = ViewConnect(context).apply {
            id = 1001
            speed = 1f
            allControls.add(this)
        }
        musicView = ViewMusic(context).apply {
            speed = 1f
            id = 1002
            allControls.add(this)
        }
        inetView = SignalStatusView(context).apply {
            speed = 1f
            allControls.add(this)
        }
        airplaneTile = RotationLockTile(context).apply {
            id = 1003
            speed = 1.15f
            allControls.add(this)
        }
        silentTile = SilentTile(context).apply {
            // the silent tile shows a mask view over a fading rounded background instead of its image
            removeView(image)
            // Both sizes scale with the smaller screen side: on a 1080 px side the padding is
            // 1080*22/400 = 59 and the corner radius is 1080*22/100 = 237.
            val padding = getMinScreenSize(context) * 22 / 400
            setPadding(padding, padding, padding, padding)
            maskView = MaskView(this, this.context)
            addView(maskView, LayoutParams(-1, -1))
            val radius = (getMinScreenSize(this.context) * 22 / 100).toFloat()
            // Two layers let the background cross-fade between them, and the same drawable is kept
            // in transition for that purpose.
            transition = TransitionDrawable(
                arrayOf<Drawable>(
                    createRoundedRectDrawable(radius, Color.parseColor("#70000000")),
                    createRoundedRectDrawable(radius, Color.parseColor("#c3ffffff"))
                )
            )
            background = transition
            id = 1004
            speed = 1.15f
            allControls.add(this)
        }
        // This is 18% of the smaller screen side, 194 px on a 1080 px side, and sets the indicator
        // square at the bottom of each slider.
        val smallCellWidth = getMinScreenSize(context) * 18 / 100
        brightView = SliderControl( context).apply {
            id = 1005
            speed = 1.15f
            // Both sliders report to the same progressCallback instance.
            setOnProgressChange(progressCallback)

            val spokeProgressView = SpokeProgressView(context)
            indicator = spokeProgressView
            addView(spokeProgressView, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(ALIGN_PARENT_BOTTOM)
            })
            allControls.add(this)
        }
        volumeView = SliderControl( context).apply {
            id = 1006
            speed = 1.15f
            setOnProgressChange(progressCallback)

            val volumeIcon = VolumeIcon(context)
            indicator = volumeIcon
            addView(volumeIcon, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(ALIGN_PARENT_BOTTOM)
            })
            allControls.add(this)
        }
        timeView = SleepTile(context).apply {
            id = 1007
            speed = 1.3f
            allControls.add(this)
        }

        // Not placed in this view; each layoutControls call passes editMode to its layoutTiles,
        // and the state updaters below colour its tiles.
        connectBigView = ViewConnectBig(context)

        myMusicUI = MusicControl(context)

        // timeView is handed to timeManager here, and onSlide later refreshes both.
        timeManager.setViewTime(timeView)

        // Must be created before prepareItems, which clears and fills it.
        itemControls = ArrayList()
        prepareItems()
        // editMode is still false at this point, so the first layout always sets it to true and
        // takes the stacked-grid branch.
        if (!editMode) {
            editMode = true
            layoutControls()
        }
        // Sliders are skipped because they take their input through setOnProgressChange instead.
        for (ctr in allControls) {
            if (ctr is SliderControl) continue
            ctr.setBaseTouchDownResult(touchDownResult)
        }

        iconCamera = ImageView(context)
        // One tenth of the smaller screen side, used both as the icon size and as its end and
        // bottom margins.
        val iconSize = getMinScreenSize(context) / 10
        iconCamera.setImageResource(R.drawable.ic_photo_white)
        iconCamera.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_END)
            addRule(ALIGN_PARENT_BOTTOM)
            height = iconSize
            width = iconSize
            setMargins(0, 0, iconSize, iconSize)
        }
        // Added after the initial layout, so it draws above the controls; layoutControls re-adds
        // it on later rebuilds.
        iconCamera.setOnClickListener(ControlCenterClickListener(this, 1))
        addView(iconCamera)


    }

    /**
     * Rebuilds the item tiles from getControlItems. It returns with none when that list is null or
     * empty, and layoutControls must run afterwards to place them.
     */
    fun prepareItems() {
        // Cleared first so no stale tile is kept when the new list lacks its type.
        firstTile = null
        recordTile = null

        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited; only entries that are ItemControlTile instances are removed.
        var i = allControls.size - 1
        while (i >= 0) {
            if (allControls[i] is ItemControlTile) {
                allControls.removeAt(i)
            }
            i--
        }


        itemControls.clear()
        var items: MutableList<ControlItem> = ArrayList()
        val list = context.getControlItems()
        if (list != null) {
            items = list
        }


        if (items.size == 0) return

        // Incremented before each use, so the first tile gets 1008, right after timeView's 1007.
        var tileId = 1007
        // Later rows animate faster: indices 0-3 get 1.45, 4-7 get 1.6, and 8 onward get 1.75.
        // Item 5, for example, gets 1.6.
        for (i in items.indices) {
            tileId++
            val speedScale: Float = if (i in 4..7) {
                1.6f
            } else if (i >= 8) {
                1.75f
            } else {
                1.45f
            }
            when (items[i].type) {
                // Type 1 builds a TransitionTile; when several items have type 1, firstTile ends
                // up holding the last one.
                1 -> {
                    val tile = TransitionTile(context)
                    firstTile = tile
                    tile.setItemControl(items[i])
                    tile.id = tileId
                    tile.speed = speedScale
                    tile.setBaseTouchDownResult(touchDownResult)
                    itemControls.add(tile)
                    allControls.add(tile)
                }
                // Type 5 builds a RecordTile, which takes recordScreenResult only if one was set
                // before this call.
                5 -> {
                    val tile = RecordTile(context).also { recordTile = it }
                    tile.setItemControl(items[i])
                    tile.id = tileId
                    tile.speed = speedScale
                    tile.setBaseTouchDownResult(touchDownResult)
                    val screenResult = recordScreenResult
                    if (screenResult != null) {
                        tile.setRecordScreenResult(screenResult)
                    }
                    itemControls.add(tile)
                    allControls.add(tile)
                }
                else -> {
                    // Every other type gets a generic ItemControlTile.
                    val tile = ItemControlTile(context)
                    tile.id = tileId
                    tile.speed = speedScale
                    tile.setItemControl(items[i])
                    tile.setBaseTouchDownResult(touchDownResult)
                    itemControls.add(tile)
                    allControls.add(tile)
                }
            }
        }
    }

    /**
     * Gives airplaneIcon on the small connectivity view and airplaneTile on the big one the same
     * colour and on/off state.
     */
    fun setFlashlightState(isOn: Boolean) {
        ViewConnect.setTileBackground(connectivityView.airplaneIcon, isOn, Color.parseColor("#FCD04E"))
        connectBigView.airplaneTile.setColorState(Color.parseColor("#FCD04E"), isOn)
    }

    /**
     * viewBg must be non-null here, and the bitmap is passed straight to setBgBlur.
     */
    fun setBackground(bitmap: Bitmap?) {
        viewBg!!.setBgBlur(bitmap)
    }

    /**
     * The off state swaps in the plain icon on a circle background instead of calling
     * setTileBackground. The big view's tile is updated in both cases.
     */
    fun updateBluetoothState(bluetoothAdapter: BluetoothAdapter) {
        val isEnabled = bluetoothAdapter.isEnabled
        val imageView = connectivityView.bluetoothIcon
        if (isEnabled) {
            imageView.setImageResource(R.drawable.ic_bluetooth_on)
            ViewConnect.setTileBackground(imageView, isEnabled, Color.parseColor("#3478f6"))
        } else {
            imageView.setImageResource(R.drawable.ic_bluetooth)
            imageView.background = createCircleDrawable(Color.parseColor("#ffffff"))
        }
        connectBigView.bluetoothTile.setColorState(Color.parseColor("#3478f6"), bluetoothAdapter.isEnabled)
    }

    /**
     * Fades the background in over 400 ms and animates every control back to zero translation,
     * full alpha and unit scale.
     */
    fun showControls() {
        Log.d("TYUIPPPPPP", "showview")
        EventTracker.logEvent("lscControlCenter_VIEW")
        viewBg!!.animate()
            .alpha(1f)
            .setDuration(400L)
            .start()

        // Duration grows with the control's remaining offset as translationY*730/700, clamped to
        // 150..730 ms. A control 350 px down takes 365 ms, one 1000 px down is cut to 730, and one
        // at zero or above gets 150.
        for (ctr in allControls) {
            val duration = ctr.translationY * 730f / 700f
            var dura = duration.toInt()
            if (dura > 730) {
                dura = 730
            } else if (dura < 150) {
                dura = 150
            }
            // Marked active before its animation starts, and ResetFlagRunnable runs on it when the
            // animation ends.
            ctr.active = true

            ctr.animate()
                .translationY(0f)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(dura.toLong())
                .setInterpolator(PathInterpolatorCompat.create(0.16f, 0.545f, 0.455f, 1f))
                .withEndAction(ResetFlagRunnable(ctr, 0))
                .start()
        }

        // The camera icon fades in over the same 400 ms as the background.
        val cameraView: View? = iconCamera
        if (cameraView != null) {
            val animator = cameraView.animate()
            if (animator != null) {
                val fadeIn = animator.alpha(1f)
                if (fadeIn != null) {
                    val timed = fadeIn.setDuration(400L)
                    if (timed != null) {
                        timed.start()
                    }
                }
            }
        }


    }

    /**
     * Called with the drag distance as the panel is pulled. It fades the background, refreshes
     * system state once per showing, then passes progress to every control.
     */
    fun onSlide(progress: Float) {
        Log.d("TAGDNDNDNDND","u1")
        var alpha = 0f
        if (progress > 0f) {
            Log.d("TAGDNDNDNDND","u2")
            // The background reaches full opacity after a sixth of the height. With height 1200,
            // progress 100 gives 0.5 and progress 300 gives 1.5, clamped to 1. Progress of zero or
            // less leaves alpha unchanged.
            val ratio = 6f * progress / height
            if (ratio >= 0f) {
                Log.d("TAGDNDNDNDND","u3")
                alpha = 1f
                if (!(ratio > 1f)) {
                    alpha = ratio
                }
            }
            viewBg!!.alpha = alpha
        }
        // needsRefresh gates a one-time read of mobile data, hotspot, sync, rotation, ringer and
        // brightness. It is cleared at once so later slide events skip the read until hideControls
        // sets it again.
        if (needsRefresh) {
            Log.d("TAGDNDNDNDND","u4")
            needsRefresh = false
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            var mobileDataEnabled = false
            // mobile data state is only reachable through a hidden method
            try {
                // Looks up the method on the manager's runtime class. Any failure, including a
                // null manager, is caught and leaves mobileDataEnabled false.
                val className = Class.forName(connectivityManager!!.javaClass.name)
                val getMobileDataEnabled = className.getDeclaredMethod("getMobileDataEnabled")
                getMobileDataEnabled.isAccessible = true
                mobileDataEnabled = getMobileDataEnabled.invoke(connectivityManager) as Boolean
            } catch (e: Exception) {

            }
            // The mobile-data state feeds three places: the signal row, the small connectivity
            // icon and the big view's data tile.
            inetView.updateSignal(mobileDataEnabled, kotlin.jvm.internal.getBatteryStatus(context))
            ViewConnect.setTileBackground(connectivityView.controlIcon, mobileDataEnabled, Color.parseColor("#3bc551"))
            connectBigView.dataTile.setColorState(Color.parseColor("#3bc551"), mobileDataEnabled)

            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            var hotspotEnabled = false
            // If the manager is missing or the reflective call fails, the hotspot is shown as off.
            if (wifiManager != null) {
                try {
                    val method = wifiManager.javaClass.getDeclaredMethod("getWifiApState")
                    method.isAccessible = true
                    val state = method.invoke(wifiManager) as Int
                    // 12 and 13 are the enabling and enabled hotspot states
                    if (state == 12 || state == 13) {
                        hotspotEnabled = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            connectBigView.hotspotTile.setColorState(Color.parseColor("#3478f6"), hotspotEnabled)

            // This is the global sync flag from ContentResolver, not a per-account setting.
            val syncEnabled = ContentResolver.getMasterSyncAutomatically()
            connectBigView.syncTile.setColorState(Color.parseColor("#8b34f6"), syncEnabled)

            // The tile's state is true when auto-rotation is off, that is when the setting is
            // missing or not 1.
            airplaneTile.setState(Settings.System.getInt(context.contentResolver, "accelerometer_rotation", 0) != 1, false)
            // audioManager must be set before the first slide.
            silentTile.setSilent(audioManager!!.ringerMode == AudioManager.RINGER_MODE_SILENT, false)
            timeView.updateState()
            timeManager.updateTime()
            var brightness = 0
            try {
                // The setting is scaled to a percentage of 256 by integer division, so 255 gives
                // 99 and 128 gives 50. If the setting is missing, the slider goes to 0.
                brightness = (Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 100) / 256
            } catch (e1: Settings.SettingNotFoundException) {
            }
            brightView.setProgress(brightness)
        }

        // Runs on every call, even when progress is zero or negative.
        for (controlCenter in allControls) {
            Log.d("TAGDNDNDNDND","u5")
            controlCenter.setSliderProgress(progress)
        }
    }

    /**
     * Keeps the music panel's bar in raw stream units and converts the value to a percentage for
     * volumeView.
     */
    fun setVolumeLevel(volume: Int) {
        val volumeLevel = volume.toLong()
        val bar = myMusicUI.volumeBar
        if (bar.progress != volumeLevel) {
            bar.progress = volumeLevel
        }
        // Integer percentage of the music stream maximum: volume 7 of 15 gives 46. audioManager
        // must already be set.
        volumeView.setProgress((volume * 100) / audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    }

    /**
     * Works like updateBluetoothState, and also shows the network name on the big tile and passes
     * the Wi-Fi flag to the signal row.
     */
    fun updateWifiState(wifiManager: WifiManager) {
        val isEnabled = wifiManager.isWifiEnabled
        val imageView = connectivityView.wifiIcon
        if (isEnabled) {
            imageView.setImageResource(R.drawable.ic_wifi_on)
            ViewConnect.setTileBackground(imageView, isEnabled, Color.parseColor("#3478f6"))
        } else {
            imageView.setImageResource(R.drawable.ic_wifi)
            imageView.background = createCircleDrawable(Color.parseColor("#ffffff"))
        }
        val wifiOn = wifiManager.isWifiEnabled
        connectBigView.wifiTile.setColorState(Color.parseColor("#3478f6"), wifiOn)
        if (wifiOn) {
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one. The SSID is read 5 seconds later, and nothing is shown if no network
            // has been joined by then.
            Handler().postDelayed({
                // the joined network's name on the Wi-Fi tile
                val ssid = (connectBigView.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.ssid
                // The SSID may arrive wrapped in double quotes, which are trimmed. The unknown
                // placeholder is skipped, so the tile keeps its previous text.
                if (ssid != null && ssid != WifiManager.UNKNOWN_SSID) {
                    connectBigView.wifiTile.setContent(ssid.trim('"'))
                }
            }, 5000L)
        }
        inetView.wifiConnected = wifiManager.isWifiEnabled
        // Re-renders the signal row with its current network-type flag and a null second argument.
        inetView.updateSignal(inetView.showNetworkType, null)
    }

    /**
     * Does nothing when the overlay is not attached. Without animation it is detached at once and
     * its alpha reset to 0, so the next showTf fades in from transparent. With animation it fades
     * out over 300 ms and DismissRunnable runs at the end.
     */
    fun hideOverlay(animate: Boolean) {
        if (indexOfChild(overlayContainer) != -1) {
            if (!animate) {
                removeView(overlayContainer)
                overlayContainer.alpha = 0f
                return
            }
            val animator = overlayContainer.animate()
            if (animator != null) {
                val fadeOut = animator.alpha(0f)
                if (fadeOut != null) {
                    fadeOut.setDuration(300L)?.withEndAction(DismissRunnable(this, 0))?.start()
                }
            }
        }
    }

    /**
     * Without camera permission, it cancels the main activity's touch listener and asks for the
     * permission through Dexter, with PermissionResultHandler (code 3) receiving the answer;
     * cameraService must be set. With permission, it flips the torch, and it does nothing when
     * torchControl is null.
     */
    fun requestCameraPermission() {
        if (!kotlin.reflect.full.a.hasPermission(context, "android.permission.CAMERA")) {
            val service = cameraService!!
            service.mainActivity.touchListener.onCancel()
            Dexter.withContext(context)
                .withPermission("android.permission.CAMERA")
                .withListener(PermissionResultHandler(this,3))
                .check()
        } else {
            val torch = torchControl
            if (torch != null && torch.isOn) {
                torch.turnOff()
            } else if (torch != null) {
                torch.turnOn()
            }
        }
    }

    /**
     * Fades the overlay container in over 300 ms; the overlay is seen only if it is already
     * attached.
     */
    fun showTf() {
        Log.d("TGAHYYYYYYYY","d5")
        val animator = overlayContainer.animate()
        if (animator != null) {
            val fadeIn = animator.alpha(1f)
            if (fadeIn != null) {
                fadeIn.setDuration(300L)?.start()
            }
        }
    }

    /**
     * needsRefresh is set first, so the next onSlide re-reads system state.
     */
    fun hideControls() {
        needsRefresh = true

        for (controlCenter in allControls) {
            controlCenter.hideControl()
        }

        // The camera icon fades out in 200 ms, faster than its 400 ms fade-in.
        val cameraView: View? = iconCamera
        if (cameraView != null) {
            val animator = cameraView.animate()
            if (animator != null) {
                val fadeOut = animator.alpha(0f)
                if (fadeOut != null) {
                    val timed = fadeOut.setDuration(200)
                    if (timed != null) {
                        timed.start()
                    }
                }
            }
        }
    }

    /**
     * Shows the clock centred in the overlay; in the layout calls, -1 and -2 stand for
     * MATCH_PARENT and WRAP_CONTENT.
     */
    fun showClock() {
        overlayContainer.removeAllViews()
        // addView throws if the overlay already has a parent, so this must follow a hideOverlay that
        // removed it.
        addView(overlayContainer, -1, -1)
        overlayContainer.addView(timeManager, LayoutParams(-2, -2).apply { addRule(CENTER_IN_PARENT) })
        showTf()
    }

    /**
     * The swipe handler sees the event first, but only while touches are not blocked and the
     * overlay is detached. Its exceptions are caught, so normal dispatch to children still
     * happens.
     */
    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            if (!touchBlocked && indexOfChild(overlayContainer) == -1) {
                touchHandler.onTouch(this, event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Tears down and rebuilds the whole view tree for the current editMode, re-sizing everything
     * from the smaller screen side. Whether the overlay was attached is noted first, and it is
     * re-added on top at the end; the early return taken when there are no item tiles skips that
     * step.
     */
    fun layoutControls() {
        connectBigView.layoutTiles(editMode)
        myMusicUI.layoutPanel(editMode)
        var isChilds = false
        if (indexOfChild(overlayContainer) != -1) {
            isChilds = true
        }
        innerLayout.removeAllViews()
        removeAllViews()
        // The blurred background goes in first, so everything added after it draws above it.
        addView(viewBg, -1, -1)

        // On a 1080 px side this gives a cell of 432, a small cell of 194 and spacing of 43.
        val screenWidth = getMinScreenSize(context)
        val cellWidth = screenWidth * 2 / 5
        val smallCellWidth = screenWidth * 18 / 100
        val spacing = screenWidth / 25

        if (editMode) {
            // The small spacer sits centred, a quarter of the side down, and is the anchor the two
            // big cells sit on either side of.
            addView(spacerView, LayoutParams(spacing, spacing).apply {
                addRule(CENTER_HORIZONTAL)
                setMargins(0, screenWidth / 4, 0, 0)
            })

            addView(connectivityView, LayoutParams(cellWidth, cellWidth).apply {
                addRule(ALIGN_TOP, spacerView.id)
                addRule(START_OF, spacerView.id)
            })
            addView(musicView, LayoutParams(cellWidth, cellWidth).apply {
                addRule(ALIGN_TOP, spacerView.id)
                addRule(END_OF, spacerView.id)
            })
            // The signal row spans from the start of connectivityView to the end of musicView and
            // sits above them.
            addView(inetView, LayoutParams(MATCH_PARENT, screenWidth / 22).apply {
                setMargins(0, 0, 0, (screenWidth * 4.8f / 100.0f).toInt())
                addRule(ABOVE, connectivityView.id)
                addRule(ALIGN_START, connectivityView.id)
                addRule(ALIGN_END, musicView.id)
            })
            addView(airplaneTile, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(BELOW, connectivityView.id)
                addRule(ALIGN_START, connectivityView.id)
                setMargins(0, spacing, spacing, spacing)
            })
            addView(silentTile, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(ALIGN_TOP, airplaneTile.id)
                addRule(ALIGN_END, connectivityView.id)
            })
            addView(timeView, LayoutParams(cellWidth, smallCellWidth).apply {
                addRule(BELOW, airplaneTile.id)
                addRule(ALIGN_START, connectivityView.id)
            })
            // Sliders are tall: one small cell wide and a full cell high.
            addView(brightView, LayoutParams(smallCellWidth, cellWidth).apply {
                addRule(ALIGN_TOP, airplaneTile.id)
                addRule(END_OF, spacerView.id)
            })
            addView(volumeView, LayoutParams(smallCellWidth, cellWidth).apply {
                addRule(ALIGN_TOP, airplaneTile.id)
                addRule(ALIGN_END, musicView.id)
                setMargins(0, 0, 0, spacing)
            })
            if (itemControls.size == 0) {
                addCameraIcon()
                return
            }
            // item tiles go in rows of four below the sliders
            val intRange = itemControls.indices
            val start = intRange.first
            val endInclusive = intRange.last
            for (i in start..endInclusive) {
                val tileParams = LayoutParams(smallCellWidth, smallCellWidth)
                // Indices 0-3 hang below volumeView, 4-7 below item 0, and 8 onward below item 4.
                // The first tile of each row aligns with timeView's start, and the rest chain
                // END_OF the previous tile; item 6 sits below item 0, after item 5.
                if (i < 4) {
                    tileParams.addRule(BELOW, volumeView.id)
                    if (i == 0) {
                        tileParams.addRule(ALIGN_START, timeView.id)
                    } else {
                        // The cast requires every entry of itemControls to be an ItemControlTile.
                        tileParams.addRule(END_OF, (itemControls[i - 1] as ItemControlTile).id)
                    }
                    // Every tile but the last in its row gets an end and a bottom gap; in the
                    // third row that applies up to index 10.
                    if (i < 3) {
                        tileParams.setMargins(0, 0, spacing, spacing)
                    }
                } else if (i < 8) {
                    tileParams.addRule(BELOW, (itemControls[0] as ItemControlTile).id)
                    if (i == 4) {
                        tileParams.addRule(ALIGN_START, timeView.id)
                    } else {
                        tileParams.addRule(END_OF, (itemControls[i - 1] as ItemControlTile).id)
                    }
                    if (i < 7) {
                        tileParams.setMargins(0, 0, spacing, spacing)
                    }
                } else {
                    tileParams.addRule(BELOW, (itemControls[4] as ItemControlTile).id)
                    if (i == 8) {
                        tileParams.addRule(ALIGN_START, timeView.id)
                    } else {
                        tileParams.addRule(END_OF, (itemControls[i - 1] as ItemControlTile).id)
                    }
                    if (i < 11) {
                        tileParams.setMargins(0, 0, spacing, spacing)
                    }
                }
                addView(itemControls[i] as View, tileParams)
            }
        } else {
            Log.d("TAGHYFFFDD", "b")
            // The scroll container fills this view and holds innerLayout, so the controls below
            // scroll sideways.
            addView(scrollViewContainer, -1, -1)

            // The spacer is three spacings wide and as tall as one cell plus one small cell plus
            // one spacing, so the whole block is centred vertically. On a 1080 px side that height
            // is 432+194+43 = 669.
            innerLayout.addView(spacerView, LayoutParams(spacing * 3, cellWidth + smallCellWidth + spacing).apply { addRule(CENTER_VERTICAL) })


            innerLayout.addView(connectivityView, LayoutParams(cellWidth, cellWidth).apply {
                addRule(END_OF, spacerView.id)
                addRule(ALIGN_TOP, spacerView.id)
                setMargins(0, 0, spacing, spacing)
            })
            // Added to this view rather than innerLayout, so the signal row stays still while the
            // tiles scroll. Its top margin centres it over the block and lifts it by 7% of the
            // side: (1080-669)/2 - 75 = 130 on a 1080 px side.
            addView(inetView, LayoutParams(MATCH_PARENT, screenWidth / 22).apply {
                setMargins(spacing * 3, (screenWidth - (cellWidth + smallCellWidth + spacing)) / 2 - (screenWidth * 7 / 100), spacing * 3, 0)
            })
            innerLayout.addView(musicView, LayoutParams(cellWidth, cellWidth).apply {
                addRule(ALIGN_TOP, spacerView.id)
                addRule(END_OF, connectivityView.id)
                setMargins(0, 0, spacing, spacing)
            })
            innerLayout.addView(airplaneTile, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(END_OF, spacerView.id)
                addRule(BELOW, connectivityView.id)
            })
            innerLayout.addView(silentTile, LayoutParams(smallCellWidth, smallCellWidth).apply {
                addRule(BELOW, connectivityView.id)
                addRule(ALIGN_END, connectivityView.id)
            })
            innerLayout.addView(timeView, LayoutParams(cellWidth, smallCellWidth).apply {
                addRule(BELOW, musicView.id)
                addRule(END_OF, connectivityView.id)
            })
            // Both sliders are as tall as the whole block.
            innerLayout.addView(brightView, LayoutParams(smallCellWidth, cellWidth + smallCellWidth + spacing).apply {
                addRule(END_OF, musicView.id)
                addRule(ALIGN_TOP, spacerView.id)
                setMargins(0, 0, spacing, 0)
            })
            innerLayout.addView(volumeView, LayoutParams(smallCellWidth, cellWidth + smallCellWidth + spacing).apply {
                addRule(ALIGN_TOP, spacerView.id)
                addRule(END_OF, brightView.id)
            })
            if (itemControls.size == 0) {
                addCameraIcon()
                return
            }
            // item tiles go in columns of three after the volume slider
            val listSize = itemControls.size
            for (i in 0 until listSize) {
                val tileParams = LayoutParams(smallCellWidth, smallCellWidth)
                // The first tile of each column aligns its top with volumeView, the second its
                // bottom with musicView, and the third its bottom with timeView. Columns start
                // after volumeView, then after items 0, 3 and 6; item 4, for example, sits after
                // item 0, bottom-aligned with musicView.
                if (i < 3) {
                    if (i == 0) {
                        tileParams.addRule(ALIGN_TOP, volumeView.id)
                    } else if (i == 1) {
                        tileParams.addRule(ALIGN_BOTTOM, musicView.id)
                    } else {
                        tileParams.addRule(ALIGN_BOTTOM, timeView.id)
                    }
                    tileParams.addRule(END_OF, volumeView.id)
                    tileParams.setMargins(spacing, 0, 0, 0)
                } else if (i < 6) {
                    if (i == 3) {
                        tileParams.addRule(ALIGN_TOP, volumeView.id)
                        tileParams.addRule(END_OF, (itemControls[0] as ItemControlTile).id)
                    } else if (i == 4) {
                        tileParams.addRule(ALIGN_BOTTOM, musicView.id)
                        tileParams.addRule(END_OF, (itemControls[0] as ItemControlTile).id)
                    } else {
                        tileParams.addRule(ALIGN_BOTTOM, timeView.id)
                        tileParams.addRule(END_OF, (itemControls[0] as ItemControlTile).id)
                    }
                    tileParams.setMargins(spacing, 0, 0, 0)
                } else if (i < 9) {
                    if (i == 6) {
                        tileParams.addRule(ALIGN_TOP, volumeView.id)
                        tileParams.addRule(END_OF, (itemControls[3] as ItemControlTile).id)
                    } else if (i == 7) {
                        tileParams.addRule(ALIGN_BOTTOM, musicView.id)
                        tileParams.addRule(END_OF, (itemControls[3] as ItemControlTile).id)
                    } else {
                        tileParams.addRule(ALIGN_BOTTOM, timeView.id)
                        tileParams.addRule(END_OF, (itemControls[3] as ItemControlTile).id)
                    }
                    tileParams.setMargins(spacing, 0, 0, 0)
                } else {
                    if (i == 9) {
                        tileParams.addRule(ALIGN_TOP, volumeView.id)
                        tileParams.addRule(END_OF, (itemControls[6] as ItemControlTile).id)
                    } else if (i == 10) {
                        tileParams.addRule(ALIGN_BOTTOM, musicView.id)
                        tileParams.addRule(END_OF, (itemControls[6] as ItemControlTile).id)
                    } else {
                        tileParams.addRule(ALIGN_BOTTOM, timeView.id)
                        tileParams.addRule(END_OF, (itemControls[6] as ItemControlTile).id)
                    }
                    tileParams.setMargins(spacing, 0, 0, 0)
                }
                // Item tiles go into innerLayout so they scroll with the rest of the block.
                innerLayout.addView((itemControls[i] as View), tileParams)
            }
        }
        // The camera icon and the overlay are added last, so they draw above the controls.
        addCameraIcon()
        if (isChilds) {
            addView(overlayContainer, -1, -1)
        }
    }

    private fun addCameraIcon() {
        // iconCamera is still unset during the first layout in init, which adds it afterwards.
        val cameraView: View? = iconCamera
        if (cameraView != null) {
            addView(cameraView)
        }
    }

    /**
     * Both music labels go back to the unknown string.
     */
    fun resetMusicTitle() {
        musicView.titleView.setText(R.string.unknown)
        musicView.artistView.setText(R.string.unknown)
    }
}
