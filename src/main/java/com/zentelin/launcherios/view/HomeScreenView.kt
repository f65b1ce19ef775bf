/*
 * Builds and drives a launcher home screen as a RelativeLayout: a row of horizontally swiped pages
 * in arrPage (the widget page, app grid pages, then the app library), a dock with its backdrop and
 * page dots, a parallax wallpaper, and overlays such as the folder view, the long-press menu, the
 * search panel and the widget pickers and editors. SwipeTouchListener turns touches into the
 * SwipeCallback calls below, which move pageShow and then call updatePages to animate every page.
 * Many child views get a HomeScreenCallback(this) so they can report back here. initData must run
 * once, after the view has its size and after rlAll and orgResult are set, because it measures
 * rows and builds the dock, pages, library, drop targets and search panel. statusView switches
 * between normal use (DEFAULT) and edit mode (RING), and layout changes are saved through
 * viewModel.savePageLauncher and viewModel.updateApp.
 */
package com.zentelin.launcherios.view

import dev.norletor.haki.Haki
import com.zentelin.launcherios.utils.getScreenHeight
import com.zentelin.launcherios.utils.createLinearTransition
import com.zentelin.launcherios.utils.createRoundedRectDrawable
import com.zentelin.launcherios.utils.getCategoryItems
import com.zentelin.launcherios.utils.getCustomWallpaperUrl
import com.zentelin.launcherios.utils.getLabelColor
import com.zentelin.launcherios.utils.getSavedSizes
import com.zentelin.launcherios.utils.isLauncherThemeEnabled
import com.zentelin.launcherios.utils.isNavigationBarShown
import com.zentelin.launcherios.utils.loadAppIcon
import com.zentelin.launcherios.utils.saveSizes
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.customView.ClickableImageView
import com.zentelin.launcherios.customView.LazyBlurImageView
import com.zentelin.launcherios.customView.NonTouchHorizontalScrollView
import com.zentelin.launcherios.customView.PagerHeaderLayout
import com.zentelin.launcherios.customView.TextB
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.dialog.ConfirmDialog
import com.zentelin.launcherios.dialog.MessageDialog
import com.zentelin.launcherios.github.mmin18.widget.RealtimeBlurView
import com.zentelin.launcherios.itemapp.ConstantAdsApp
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather
import com.zentelin.launcherios.launcher.LauncherActivity
import com.zentelin.launcherios.launcher.LauncherState
import com.zentelin.launcherios.launcher.LauncherViewCallback
import com.zentelin.launcherios.launcher.LauncherViewModel
import com.zentelin.launcherios.injection.MyApp
import com.zentelin.launcherios.ui.PermissionResultHandler
import com.zentelin.launcherios.utils.SystemUtils
import com.zentelin.launcherios.view.folder.DragDropFolder
import app.launcher.grid.AppLibraryPage
import app.launcher.grid.NoOpRunnable
import app.launcher.grid.GridLayout
import app.launcher.grid.SwipePage
import app.launcher.grid.EditWidgetView
import app.dragview.LauncherItemView
import app.dragview.ItemIconView
import app.dragview.InstallingAppIconView
import app.dragview.AppIconView
import app.dragview.WidgetItemView
import app.dragview.ClockWidgetView
import app.dragview.ContactWidgetView
import app.dragview.WidgetPreview
import app.dragview.LayeredWidgetView
import com.zentelin.launcherios.widget.editwidget.ContactSearchView
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView
import com.karumi.dexter.Dexter

import app.launcher.update.FloatingMenu
import app.launcher.update.MenuPositionListener
import app.launcher.update.WidgetUpdateTask
import app.picker.adapter.AppListAdapter
import dev.norletor.haki.ads.inline.NativeTemplate
import apps.AppUtils
import clock.ClockView
import app.drag.HomeGridLayout
import app.drag.PhonePreviewView
import app.folder.FolderOverlay
import app.folder.FolderTitleView
import app.folder.FolderPage
import menu.MenuItemAction
import app.launcher.drawer.AppFolderView
import app.launcher.drawer.SuggestGroupView
import app.launcher.drawer.AppItemView
import libraryfolder.LibraryFolderView
import menuitem.MenuRowView
import app.widgetpicker.AddWidgetPanel
import search.VoiceSearchClickListener
import search.SearchBar
import search.SearchKeyboardListener
import search.SearchTextWatcher
import searchresult.AppResultView
import searchresult.ContactResultView
import searchresult.SettingResultView
import searchresult.SuggestionView
import app.task.TaskDispatcher
import editpanel.PhotoEditPanel
import util.InputDelay
import app.widget.setup.CardActionRunnable
import app.widget.setup.WidgetPreviewCard
import app.launcher.weather.CityClockCard
import app.launcher.weather.CitiesCard
import app.launcher.weather.ContactsCard
import app.launcher.weather.SystemCard
import app.launcher.weather.PhotoCard
import app.launcher.weather.BaseCard
import app.launcher.weather.WeatherWidgetView
import cards.AppCard
import app.widget.editor.WidgetEditView
import app.widget.editor.ColorClockEditor
import app.widget.editor.CountdownEditor
import app.widget.editor.DayCounterEditView
import v5.AnalogClockWidgetView

import ios.launcher.launcherios.iphone.R

import java.util.Calendar
import java.util.stream.Collectors


import kotlinx.coroutines.a0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.contact.ContactNameView
import app.contact.ContactPhotoView
import app.contact.ContactView

/** The touched contact's id, which a contacts widget's name or photo body holds. */
private var ContactView.idPhone: String?
    get() = (this as? ContactNameView)?.idPhone ?: (this as? ContactPhotoView)?.idPhone
    set(value) { (this as? ContactNameView)?.idPhone = value; (this as? ContactPhotoView)?.idPhone = value }

/**
 * Implements SwipeCallback so that its own gesture handlers receive what onSwipeTouchListener
 * reads from this view and from each page. Most public methods are entry points for the activity,
 * the callbacks and the overlays, and they work on the shared mutable fields declared below.
 */
class HomeScreenView(context: Context, val viewModel: LauncherViewModel) :
    RelativeLayout(context), SwipeCallback {

    /**
     * swipeDuration is the time in milliseconds for a swipe across the full screen width.
     * onSwipeLeft, onSwipeRight and onCancel scale it by the distance still to go. scrollToPage
     * lowers it to 200 while stepping and sets it back to 400 once the target page is shown.
     */
    companion object {
        @JvmField
        var swipeDuration = 400
    }

    /**
     * True after setAppsVisible was last called with visible = true, and false after a call with
     * false. insertApp scrolls to a new app's page only while it is true.
     */
    @JvmField
    var appsVisible = false
    var stateFlag = false
    /**
     * Milliseconds that updatePages hands to each page's animateToPage and to the wallpaper
     * animator. The swipe handlers and onCancel set it just before calling updatePages, based on
     * how far the finger had already moved.
     */
    var scrollDuration = 0
    @JvmField
    var widgetSettingsPanel: WidgetEditView? = null
    @JvmField
    var widgetFramePanel: AppCard? = null
    @JvmField
    var editWidgetPanel: TimeZoneSearchView? = null
    @JvmField
    var editWidgetOverlay: ContactSearchView? = null
    @JvmField
    var viewPickWidget: AddWidgetPanel? = null
    @JvmField
    var libraryFolder: LibraryFolderView? = null
    @JvmField
    var widgetDetail: WidgetPreviewCard? = null
    @JvmField
    var dragX = 0f
    /**
     * Launch-animation step. onClick sets 1 before launchApp, and launchApp turns 1 into 2 and
     * shrinks the page, dock and wallpaper. setAppsVisible(visible = true) then turns 2 back into
     * 0 with the reverse animation, or turns 3 into 0 by calling showAppsBot. Any other value is
     * left alone.
     */
    @JvmField
    var currentMode = 0
    var editWidgetView: WidgetEditView? = null
    @JvmField
    var editPanel: PhotoEditPanel? = null
    /**
     * Decoded wallpaper image set by loadWallpaper. updateTheme draws it into the dock background,
     * and each GridLayout's updateFolderBitmap gets it while pages move. It stays null until a
     * wallpaper file has been decoded.
     */
    @JvmField
    var wallpaperBitmap: Bitmap? = null
    @JvmField
    var dragInProgress = false
    /**
     * Last horizontal finger distance seen by onHorizontalScroll, negative toward higher page
     * indices. The swipe handlers and onCancel use its size to shorten or set the remaining
     * animation.
     */
    var swipeOffset = 0f
    @JvmField
    var dragY = 0f
    /**
     * Guards initData so that the pages, library, drop targets and search panel are built only
     * once per view.
     */
    var dataLoaded = false
    /**
     * Set by uninstallApp so that the next setAppsVisible(visible = false) neither closes the open
     * folder nor leaves edit mode. The next call with visible = true clears it.
     */
    var skipNextCheck = false
    /**
     * Item that the gesture in progress refers to. onClick and onLongPress act on it,
     * onHorizontalScroll and onVerticalScroll clear it once the finger moves, and launchApp and
     * onClick clear it when they finish.
     */
    @JvmField
    var pendingItem: LauncherItemView? = null
    /** Set while a dragged app is inside the open folder; openFolder and moveFolderDrag keep it. */
    @JvmField
    var folderOpen = false
    /** The photo card whose add button asked for a picture; the crop result goes to it. */
    @JvmField
    var targetCard: BaseCard? = null
    @JvmField
    var pendingWidget: ItemWidget? = null
    @JvmField
    var pendingSystemWidget: ItemWidgetSystem? = null
    /**
     * Holder of the activity callback. initData and showPickWidget cast it to LauncherViewCallback
     * and throw if it was not set through setOrgResult.
     */
    @JvmField
    var orgResult: ViewMarker? = null
    /**
     * Outer layout that receives the search panel, menus, widget pickers, editors, the widget page
     * and the library. It has to be assigned before initData and before any method that uses
     * rlAll!!.
     */
    var rlAll: RelativeLayout? = null
    /**
     * Rows of app cells per grid page, worked out in initData from the free height. addPage,
     * layoutDock and the drop targets use it.
     */
    var rowCount = 0
    /**
     * itemResult receives touches on dock and grid items, libraryResult those of the library
     * folder view, and detailResult those of the widget detail card. All three report back to this
     * view.
     */
    val itemResult: HomeScreenCallback
    val libraryResult: HomeScreenCallback
    val detailResult: HomeScreenCallback
    /**
     * While false, setStatusView stores DEFAULT whatever status it is given. refreshClockWidgets
     * sets it back to true.
     */
    @JvmField
    var allowStatus: Boolean
    /**
     * Every app known to the launcher, placed or not. initData fills it from the saved state,
     * insertApp appends to it, and updateApp swaps in a reloaded entry. The library's search list
     * is built on this same list object.
     */
    @JvmField
    val arrAllApp: ArrayList<ItemApplication>
    /**
     * Holds the wallpaper image, which can be wider than the screen. Code scrolls it horizontally
     * so the wallpaper shifts a little per page.
     */
    val wallpaperScroll: NonTouchHorizontalScrollView
    @JvmField
    val wallpaperView: ImageView
    @JvmField
    val onSwipeTouchListener: SwipeTouchListener
    val screenWidth: Int
    /**
     * Index in arrPage of the page on screen. It starts at 0, initData sets it to 1 (the first app
     * page), and the swipe handlers, removePage and insertApp move it.
     */
    var pageShow: Int
    /**
     * Index 0 is always widgetPageView and, once initData has run, the last index is
     * viewAppLibrary. App pages (GridLayout) sit in between at 1..size - 2; addPage inserts
     * before the library to keep this order.
     */
    lateinit var arrPage: ArrayList<SwipePage>
    lateinit var widgetPageView: EditWidgetView
    lateinit var myDragDrop: DragController
    lateinit var viewAppsBot: HomeGridLayout
    /**
     * Backdrop drawn behind the dock from the wallpaper. layoutDock stretches it to the dock's top
     * and bottom through the dock's id.
     */
    @JvmField
    val dockBackground: PhonePreviewView
    @JvmField
    val viewAppLibrary: AppLibraryPage
    /**
     * Shared blurred backdrop behind folders, menus, the search panel and widget editors. It
     * starts GONE at alpha 0, and each overlay makes it visible and fades it in.
     */
    @JvmField
    val viewBlur: LazyBlurImageView
    @JvmField
    val dotPager: PagerHeaderLayout
    @JvmField
    val addButton: ImageView
    @JvmField
    val doneButton: TextB
    val viewSearch: SearchBar
    @JvmField
    val viewActionMenu: FloatingMenu
    lateinit var viewShowFolder: FolderOverlay

    /**
     * DEFAULT is normal use. RING is edit mode, in which updateStatusView shows the add and done
     * buttons and appends an empty page. Change it through setStatusView so that allowStatus and
     * the page dots are taken into account.
     */
    @JvmField
    var statusView: StatusView

    /**
     * True only while wallpaperView is GONE.
     */
    val wallpaperNull: Boolean
        get() = wallpaperView.visibility == View.GONE

    /**
     * Builds the fixed views and wires their callbacks. Nothing is measured yet, so only sizes
     * based on screen width are set here. The pages, library content and dock placement wait for
     * initData.
     */
    init {
        itemResult = HomeScreenCallback(this)
        libraryResult = HomeScreenCallback(this)
        detailResult = HomeScreenCallback(this)
        allowStatus = true
        arrAllApp = ArrayList()
        // Drags dropped on the home screen itself go to PageDragListener.
        setOnDragListener(PageDragListener(this))
        val scrollView = NonTouchHorizontalScrollView(context)
        scrollView.isHorizontalScrollBarEnabled = false
        wallpaperScroll = scrollView
        with(kotlin.reflect.full.a) { attachView(wallpaperScroll, -1) }
        wallpaperView = ImageView(context)
        wallpaperView.adjustViewBounds = true
        with(kotlin.reflect.full.a) { wallpaperScroll.attachView(wallpaperView, -2) }
        statusView = StatusView.DEFAULT
        // One SwipeTouchListener serves this view, the widget page, the library and every grid
        // page, so a gesture keeps the same state whichever view received it.
        onSwipeTouchListener = SwipeTouchListener(context, this)
        setOnTouchListener(onSwipeTouchListener)
        onSwipeTouchListener.overlay = HomeScreenCallback(this)
        screenWidth = resources.displayMetrics.widthPixels
        pageShow = 0
        // The widget page takes index 0 from the start. initData appends the app pages and then
        // the library.
        arrPage = ArrayList()
        widgetPageView = EditWidgetView(context, viewModel)
        widgetPageView.setOnSwipeTouchListener(onSwipeTouchListener)
        arrPage.add(widgetPageView)
        val widgetResult = HomeScreenCallback(this)
        widgetPageView.mainView = this
        widgetPageView.pageHolder = widgetResult
        widgetPageView.itemTouchResult = itemResult
        myDragDrop = DragController(this)
        myDragDrop.launcherHolder = HomeScreenCallback(this)
        viewAppsBot = HomeGridLayout(context)
        // This id is what layoutDock's ALIGN_TOP, ALIGN_BOTTOM and ABOVE rules refer to when
        // placing the dock background and the page dots.
        viewAppsBot.id = 2323
        viewAppsBot.setResult(HomeScreenCallback(this))
        dockBackground = PhonePreviewView(context)
        viewAppLibrary = AppLibraryPage(context)
        viewAppLibrary.setPageLibraryResult(HomeScreenCallback(this))
        viewAppLibrary.setOnSwipeTouchListener(onSwipeTouchListener)
        viewBlur = LazyBlurImageView(context)
        viewBlur.setOrg(this)
        viewBlur.alpha = 0f
        viewBlur.visibility = View.GONE
        widgetPageView.setViewBlur(viewBlur)
        viewAppLibrary.setViewBlur(viewBlur)
        dotPager = PagerHeaderLayout(context)
        dotPager.setOnDotPagerClick(HomeScreenCallback(this))
        addButton = ImageView(context)
        addButton.setOnClickListener(PageClickListener(this))
        addButton.visibility = View.GONE
        // Both buttons use pivots of 7.5% and 3.2% of the screen width, e.g. 81 and 34.56 px on a
        // 1080 px screen, and start GONE at scale 0. The done label's text size reuses the 3.2%
        // value.
        val width = screenWidth.toFloat()
        val buttonPivotX = 7.5f * width / 100f
        addButton.pivotX = buttonPivotX
        val buttonPivotY = width * 3.2f / 100f
        addButton.pivotY = buttonPivotY
        addButton.scaleX = 0f
        addButton.scaleY = 0f
        doneButton = TextB(context)
        doneButton.setOnClickListener(AppSortClickListener(this))
        doneButton.pivotX = buttonPivotX
        doneButton.pivotY = buttonPivotY
        doneButton.scaleX = 0f
        doneButton.scaleY = 0f
        doneButton.visibility = View.GONE
        doneButton.setText(R.string.done)
        doneButton.gravity = Gravity.CENTER
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonPivotY)
        viewSearch = SearchBar(context)
        viewSearch.actionHandler = HomeScreenCallback(this)
        viewSearch.resultsView = viewBlur
        viewActionMenu = FloatingMenu(context)
        viewActionMenu.setActionResult(HomeScreenCallback(this))
        viewShowFolder = FolderOverlay(context)
        viewShowFolder.setFolderResult(HomeScreenCallback(this))
        // Colours and drawables follow the launcher theme. updateTheme repeats the same choice
        // when the theme changes.
        if (getContext().isLauncherThemeEnabled()) {
            doneButton.setTextColor(Color.parseColor("#90000000"))
            doneButton.setBackgroundResource(R.drawable.sel_tv_done)
            addButton.setBackgroundResource(R.drawable.sel_tv_done)
            addButton.setImageResource(R.drawable.ic_add)
        } else {
            doneButton.setTextColor(Color.parseColor("#e0000000"))
            doneButton.setBackgroundResource(R.drawable.sel_tv_done_dark)
            addButton.setBackgroundResource(R.drawable.sel_tv_done_dark)
            addButton.setImageResource(R.drawable.ic_add_dark)
        }
    }

    /**
     * Launches the app and moves it to the front of the recent category; a null application only
     * clears pendingItem.
     */
    fun launchApp(application: ItemApplication?) {
        if (application != null) {
            try {
                // For this one package, the current full app list is passed to MyApp.updateAppList
                // before launching.
                if (application.pkg == "ios.launcher.launcherios.iphone") {
                    ((context as LauncherActivity).application as MyApp).updateAppList(arrAllApp)
                }
                SystemUtils.trackSystemAppClick(application)
                if (application.userHandle != null) {
                    // apps of another user profile are started through LauncherApps
                    val launcherApps =
                        context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                    // Only an activity whose component name string equals the stored componentName
                    // is started. If none matches, nothing opens and no toast is shown.
                    val activityList =
                        launcherApps.getActivityList(application.pkg, application.userHandle)
                    for (i in activityList.indices) {
                        if (application.componentName == activityList[i].componentName.toString()) {
                            launcherApps.startMainActivity(
                                activityList[i].componentName,
                                application.userHandle, null, null
                            )
                        }
                    }
                } else if (application.isAd) {
                    if (application.pkg == ConstantAdsApp.WEATHER_APP.pkgDefault) {
                        Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show()
                    } else {
                        EventTracker.logEvent("crossPromotionCLICK", Pair("app", application.pkg))
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + application.pkg)
                            )
                        )
                    }
                } else {
                    // Regular apps start through an explicit component as a launcher-category main
                    // intent in a new task.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.component = ComponentName(application.pkg, application.className!!)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    context.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // Both failures only show a toast. The recent-list update and the launch animation
                // below still run.
                Toast.makeText(context, R.string.not_app, Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                Toast.makeText(context, R.string.not_app, Toast.LENGTH_SHORT).show()
            }
            // move the opened app to the front of the recent category
            val recent = viewAppLibrary.libraryView
            val recentApps = recent.apps
            var found = false
            // The break right after the remove and add keeps the loop from iterating the list it
            // just changed. Example: recent [A, B, C] and launching C gives [C, A, B]. An app not
            // in the list is simply put in front.
            for (recentApp in recentApps) {
                if (recentApp.pkg == application.pkg) {
                    recentApps.remove(recentApp)
                    recentApps.add(0, application)
                    found = true
                    break
                }
            }
            if (!found) {
                recentApps.add(0, application)
            }
            recent.layoutApps()
            // Only a tap (mode 1) on a non-ad app plays the zoom-out, over 350 ms. The page goes
            // to 0.86, the wallpaper to 1.3 when shown, and the dock to 0.8 and up by a fiftieth
            // of the screen height, e.g. 48 px on a 2400 px screen. Mode 2 tells setAppsVisible to
            // reverse it.
            if (currentMode == 1 && !application.isAd) {
                currentMode = 2
                val page = arrPage[pageShow]
                page.animate().scaleX(0.86f).scaleY(0.86f).setDuration(350L)
                    .withEndAction(NoOpRunnable.INSTANCE).start()
                if (wallpaperView.visibility == View.VISIBLE) {
                    wallpaperView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start()
                }
                val dock = viewAppsBot
                dock.animate().scaleX(0.8f).scaleY(0.8f)
                    .translationY(-getScreenHeight(dock.context) / 50f)
                    .setDuration(350L).start()
            }
        }
        // pendingItem is cleared even when application is null.
        if (pendingItem != null) {
            pendingItem = null
        }
    }

    /**
     * Applies a change of visibility. On false it closes an open folder and leaves edit mode
     * unless skipNextCheck is set. On true it finishes the launch-animation state kept in
     * currentMode. str is passed unchanged to every dock icon's animateAppLaunched and to each
     * page's setHidden.
     */
    fun setAppsVisible(str: String?, visible: Boolean) {
        if (!visible && !skipNextCheck) {
            val folder = viewShowFolder
            if (indexOfChild(folder) != -1) {
                folder.close()
            }
        }
        appsVisible = visible
        val dock = viewAppsBot
        for (item in dock.arrLauncher) {
            // Dock items get edit mode set to the opposite of visible.
            item.setEditMode(!visible)
            if (item is ItemIconView) {
                item.animateAppLaunched(str)
            }
        }
        for (page in arrPage) {
            page.setHidden(str, !visible)
        }
        // Leaving RING here calls updateStatusView directly instead of setStatusView, so
        // allowStatus and the page dots are not consulted.
        if (!visible && !skipNextCheck && statusView == StatusView.RING) {
            statusView = StatusView.DEFAULT
            updateStatusView()
        }
        if (!visible) {
            return
        }
        // Reset only when becoming visible, so the flag set by uninstallApp covers exactly one
        // hide.
        skipNextCheck = false
        val mode = currentMode
        if (mode != 2) {
            if (mode == 3) {
                currentMode = 0
                // Mode 3 shows the dock again unless both the ena_lockscreen preference and the
                // accessibility check are on. In that case it only resets the mode.
                if (context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                        .getBoolean("ena_lockscreen", false) && kotlin.reflect.full.a.isAccessibilityServiceEnabled(context)
                ) {
                    return
                }
                showAppsBot()
            }
        } else {
            // Mode 2 reverses launchApp's zoom-out: the page and dock over 550 ms, the wallpaper
            // over 650 ms.
            currentMode = 0
            val page = arrPage[pageShow]
            page.animate().scaleX(1.0f).scaleY(1.0f).setDuration(550L)
                .setInterpolator(a0_2.w(0.0, 0.025, 0.14, 0.985)).start()
            if (wallpaperView.visibility == View.VISIBLE) {
                wallpaperView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(650L)
                    .setInterpolator(a0_2.w(0.0, 0.025, 0.14, 0.985)).start()
            }
            dock.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).translationY(0.0f)
                .setDuration(550L).setInterpolator(DecelerateInterpolator()).start()
            // Other pages that were left faded get their scale, alpha and offset reset at once,
            // without animation.
            val size = arrPage.size
            for (i in 0 until size) {
                if (i != pageShow) {
                    val other = arrPage[i]
                    if (other.alpha != 1.0f) {
                        other.scaleX = 1.0f
                        other.scaleY = 1.0f
                        other.alpha = 1.0f
                        other.translationY = 0.0f
                    }
                }
            }
        }
    }

    /**
     * Removes every empty GridLayout page through removePage. The type check skips the widget page
     * and the library.
     */
    fun removeEmptyPages() {
        for (page in arrPage) {
            if (page !is GridLayout) {
                continue
            }
            if (page.isEmpty()) {
                // Removing while iterating arrPage would break the loop's iterator, so after one
                // removal the scan restarts and the current loop stops. Only GridLayout pages
                // are candidates, so the widget page and the library always remain.
                removePage(page)
                removeEmptyPages()
                break
            }
        }
    }

    /**
     * Hands the current pages and the dock's item models to viewModel.savePageLauncher. In this
     * view, insertApp calls it only in DEFAULT status, and addPendingWidget calls it after placing
     * a widget on a new page.
     */
    fun notifyAppsChanged() {
        val pages = arrPage
        val arrLauncher = viewAppsBot.arrLauncher
        val list = arrLauncher.map { it.apps }
        viewModel.savePageLauncher(pages, ArrayList(list))
    }

    /**
     * Allows status changes again and calls refresh on every page.
     */
    fun refreshClockWidgets() {
        allowStatus = true
        var found = false
        for (page in arrPage) {
            page.refresh()
            if (!found && page is GridLayout) {
                for (item in page.arrLauncher) {
                    if (item.apps !is ItemWidgetWeather && item.apps is ItemWidgetColorClock) {
                        (item.apps as ItemWidgetColorClock).style
                    }
                    found = true
                }
                continue
            }
            if (!found && page is EditWidgetView) {
                for (item in page.arrWidget) {
                    if (item.apps !is ItemWidgetWeather && item.apps is ItemWidgetColorClock) {
                        (item.apps as ItemWidgetColorClock).style
                    }
                    found = true
                }
            }
        }
        if (found) {
            Math.abs(
                (context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                    .getLong("time_weather", -1L) - System.currentTimeMillis()).toDouble()
            )
        }
    }

    /**
     * Opens the folder overlay for a folder icon. It sets the drag state to FIST_OPEN, builds the
     * title once, and loads the folder's apps into the pager at page 0. It then animates the card
     * from the icon's position to the centre while the icon fades. moveFolderDrag relies on the
     * state set here.
     */
    fun openFolder(folderView: ItemIconView) {
        val folder = viewShowFolder
        // The overlay is attached once, at the child index myDragDrop.dragIndex that initData
        // recorded for the first drop cell.
        if (indexOfChild(folder) == -1) {
            with(kotlin.reflect.full.a) { attachViewAt(folder, myDragDrop.dragIndex, RelativeLayout.LayoutParams(-1, -1)) }
        }
        val status = statusView
        val viewHeight = height
        // pendingIndex -1 makes any slot the first one moveFolderDrag reorders into. FIST_OPEN
        // lets a dragged app be added on its first entry into the card.
        folderOpen = false
        val dragFolder = folder.autoCloser
        dragFolder.pendingIndex = -1
        dragFolder.status = DragDropFolder.DragStatus.FIST_OPEN
        folder.status = status
        folder.anchorView = folderView
        val blur = viewBlur
        if (folder.headerView == null) {
            folder.headerView = blur
        }
        // The title is sized 75% by 15% of the screen width. Its top margin is a quarter of the
        // height left around the card. Example 1080 by 2200 px: the card is 925 px, so the margin
        // is (2200 - 925) / 4 = 318 px.
        if (folder.indexOfChild(folder.titleView) == -1) {
            val titleView = FolderTitleView(folder.context)
            folder.titleView = titleView
            titleView.alpha = 0f
            val widthPixels = folder.resources.displayMetrics.widthPixels
            val w = widthPixels.toFloat()
            val params = RelativeLayout.LayoutParams((75f * w / 100f).toInt(), widthPixels * 3 / 20)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.setMargins(0, (viewHeight - (w * 85.7f / 100f).toInt()) / 4, 0, 0)
            folder.addView(folder.titleView, params)
        }
        if (folder.alpha < 0.2f) {
            folder.alpha = 1.0f
        }
        blur.alpha = 0f
        folder.titleView.setTextTitle(folderView.apps.label)
        val ring = StatusView.RING
        folder.titleView.setStatus(status == ring)
        val widthPixels = folder.resources.displayMetrics.widthPixels
        // The card starts near the icon: the icon's window position less 24.6% of the width on x
        // and 28% of the width on y, e.g. minus 265 and 302 px at 1080 px.
        folder.origin = IntArray(2)
        folderView.getLocationInWindow(folder.origin)
        val location = folder.origin
        val w = widthPixels.toFloat()
        location[0] -= (24.6f * w / 100f).toInt()
        val startX = location[0]
        location[1] -= widthPixels * 7 / 25
        val content = folder.cardView
        content.translationX = startX.toFloat()
        content.translationY = folder.origin[1].toFloat()
        val items = (folderView.apps as ItemFolder).items as ArrayList<ItemApplication>
        val pager = folder.pagesView
        pager.currentPage = 0
        pager.items = items
        pager.status = status
        // no app of an earlier opening counts as touched
        pager.appTouchView = null
        pager.loadItems(items)
        if (blur.visibility == View.GONE) {
            blur.visibility = View.VISIBLE
        }
        blur.animate().setDuration(250L).alpha(1.0f).start()
        val h = viewHeight.toFloat()
        // The card ends at x = 11.5% of the width and is centred vertically at (height - 85.7% of
        // width) / 2. moveFolderDrag tests against the same box.
        content.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationX(11.5f * w / 100f)
            .translationY((h - 85.7f * w / 100f) / 2f).setDuration(250L).start()
        folder.titleView.animate().alpha(1.0f).setDuration(250L).start()
        // Dock icons only fade. Icons on a page also grow and move toward the card while fading.
        if (folderView.parent is HomeGridLayout) {
            folderView.animate().alpha(0.0f).setDuration(250L).start()
        } else {
            folderView.animate().alpha(0.0f).scaleX(5.133333f).scaleY(5.133333f)
                .translationX(38.7f * w / 100f).translationY(h - w * 110.6f / 100f)
                .setDuration(250L).start()
        }
        // In edit mode the add and done buttons hide while the folder is open. updateStatusView
        // only shows them again when no folder is attached.
        if (statusView == ring) {
            SystemUtils.animateVisibility(addButton, false)
            SystemUtils.animateVisibility(doneButton, false)
        }
    }

    /**
     * Builds the long-press menu for a page, dock or widget item. It sets up a preview icon at the
     * item's position, the action rows that fit the item's type, and up to four app shortcuts when
     * this launcher is the default home app, and it chooses the grow pivot. Final placement waits
     * for layout through MenuPositionListener. rlAll must be set.
     */
    fun openFolderMenu(item: LauncherItemView, blur: LazyBlurImageView?) {
        // On the widget page the page itself fades out under the menu. On other pages the blur
        // fades in near the end instead.
        if (pageShow == 0) {
            widgetPageView.animate().alpha(0.0f).setDuration(300L)
                .withEndAction(PageTask(this, 1)).start()
        }
        val menu = viewActionMenu
        if (rlAll!!.indexOfChild(menu) == -1) {
            with(kotlin.reflect.full.a) { rlAll!!.attachView(menu, -1) }
        }
        val viewHeight = height
        val page = pageShow
        EventTracker.logEvent("lscpopupApp_View")
        // menuLocation stays {0, 0} here, so both offsets equal minus 1% of the screen width, e.g.
        // -10.8 px at 1080 px.
        val menuLocation = IntArray(2)
        menu.level = page
        menu.openedFolder = blur
        menu.anchorView = item
        val menuLayout = menu.menuLayout
        menuLayout.removeAllViews()
        val widthPixels = menu.resources.displayMetrics.widthPixels
        // The background is a rounded shape with a corner radius of 16% of the width, light or
        // dark to match the theme.
        if (menu.context.isLauncherThemeEnabled()) {
            menuLayout.background = createRoundedRectDrawable(
                widthPixels * 4.0f / 25.0f, Color.parseColor("#e0ffffff")
            )
        } else {
            menuLayout.background = createRoundedRectDrawable(
                widthPixels * 4.0f / 25.0f, Color.parseColor("#e0222222")
            )
        }
        val appIconSize = widthPixels * 17 / 100
        val apps = item.apps
        val isWidget = apps is ItemWidget
        val icon = menu.menuIcon
        var iconSize: Int
        // Widgets preview at their own size: 41.4% of the width, or 87.2% when sizeView is 8 or
        // 16, e.g. 447 or 941 px at 1080 px. open is set to false so that the next app menu resets
        // the icon size.
        if (isWidget) {
            menu.open = false
            val widget = apps as ItemWidget
            val w = widthPixels.toFloat()
            menu.scaleFactor = 0.95169085f
            val sizeView = widget.sizeView
            iconSize = (41.4f * w / 100f).toInt()
            if (sizeView == 8) {
                menu.scaleFactor = 0.9770642f
                iconSize = (w * 87.2f / 100f).toInt()
            } else if (widget.sizeView == 16) {
                iconSize = (w * 87.2f / 100f).toInt()
                menu.scaleFactor = 0.9770642f
            }
            icon.layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)
            val pivot = iconSize / 2f
            icon.pivotX = pivot
            icon.pivotY = pivot
            val drawableIm = item.drawableIm
            if (drawableIm != null) {
                Glide.with(icon).load(drawableIm)
                    .apply(
                        RequestOptions().override(iconSize, iconSize)
                            .transform(RoundedCorners(widthPixels / 18))
                    ).into(icon)
            }
            icon.setBackgroundColor(0)
        } else {
            // Apps and folders use 17% of the width, 183 px at 1080 px. Their layout params are
            // only rebuilt after a widget menu, which left open false.
            menu.scaleFactor = 0.88235295f
            if (!menu.open) {
                menu.open = true
                icon.layoutParams = RelativeLayout.LayoutParams(appIconSize, appIconSize)
                val pivot = appIconSize / 2f
                icon.pivotX = pivot
                icon.pivotY = pivot
            }
            iconSize = appIconSize
        }
        icon.scaleX = menu.scaleFactor
        icon.scaleY = menu.scaleFactor
        val w = widthPixels.toFloat()
        val unit = w / 100f
        val offsetX = menuLocation[0] - unit
        val offsetY = menuLocation[1] - unit
        val itemLocation = IntArray(2)
        item.getIconLocation(itemLocation)
        icon.translationX = itemLocation[0] + offsetX
        icon.translationY = itemLocation[1] + offsetY
        val list = ArrayList<MenuItemAction?>()
        val isApp = apps is ItemApplication
        // Rows depend on the item type. Apps drop App info when isAppLauncher, drop rename and
        // hide when they are ads, and drop share and remove when they are system apps. Folders get
        // rename, edit and remove, and anything else is treated as a widget.
        if (isApp) {
            val application = apps as ItemApplication
            if (!application.isAppLauncher()) {
                list.add(MenuItemAction(R.string.app_info, 2131231384))
            }
            if (!application.isAd) {
                list.add(MenuItemAction(R.string.rename, R.drawable.ic_rename))
                list.add(MenuItemAction(R.string.hidden_app, R.drawable.ic_hide))
            }
            list.add(MenuItemAction(R.string.edit_home_screen, R.drawable.ic_edit_home))
            if (!application.isSystem) {
                list.add(MenuItemAction(R.string.share_app, R.drawable.ic_share))
                if (!application.isAppLauncher()) {
                    list.add(MenuItemAction(R.string.remove_app, R.drawable.ic_remove))
                }
            }
        } else if (apps is ItemFolder) {
            list.add(MenuItemAction(R.string.rename, R.drawable.ic_rename))
            list.add(MenuItemAction(R.string.edit_home_screen, R.drawable.ic_edit_home))
            list.add(MenuItemAction(R.string.remove_folder, R.drawable.ic_remove))
        } else {
            list.add(MenuItemAction(R.string.edit_home_screen, R.drawable.ic_edit_home))
            list.add(MenuItemAction(R.string.remove_widget, R.drawable.ic_remove))
        }
        // Height of the plain rows: each row is a tenth of the width, with 1 px dividers between
        // them. Example: 5 rows at 1080 px give 5 * 108 + 5 - 1 = 544 px.
        val rowHeight = widthPixels / 10
        val itemsHeight = list.size * rowHeight
        var menuHeight = list.size + itemsHeight - 1
        val shortcutItems: ArrayList<MenuItemAction>?
        if (isApp) {
            val application = apps as ItemApplication
            val ctx = menu.context
            val pkg = application.pkg
            val userHandle = application.userHandle
            val shortcutList = ArrayList<MenuItemAction>()
            shortcutItems = shortcutList
            val packageManager = ctx.packageManager
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            // shortcuts are only readable while this launcher is the default home app
            if (packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)!!
                    .activityInfo.packageName == ctx.packageName && userHandle != null
            ) {
                // Only dynamic shortcuts of the package are requested. A failing query is logged
                // and treated as no shortcuts.
                val query = LauncherApps.ShortcutQuery().setPackage(pkg)
                query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC)
                val shortcuts: List<ShortcutInfo>? = try {
                    (ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps)
                        .getShortcuts(query, userHandle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (shortcuts != null && shortcuts.isNotEmpty()) {
                    var count = 0
                    // Walks from the last shortcut backward and stops once four are taken, e.g. 6
                    // shortcuts give indices 5, 4, 3 and 2.
                    for (i in shortcuts.size - 1 downTo 0) {
                        val info = shortcuts[i]
                        val shortcutIcon =
                            (ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps)
                                .getShortcutIconDrawable(
                                    shortcuts[i],
                                    ctx.resources.displayMetrics.densityDpi
                                )
                        val shortcutItem = MenuItemAction()
                        shortcutItem.shortcut = info
                        shortcutItem.drawable = shortcutIcon
                        shortcutList.add(shortcutItem)
                        if (++count > 3) {
                            break
                        }
                    }
                }
            }
            // The shortcut block adds its rows, its dividers and a separator of 2% of the width to
            // menuHeight. menuHeight becomes the pivot when the menu opens upward.
            if (shortcutList.isNotEmpty()) {
                val gap = widthPixels / 50
                val shortcutHeight = shortcutList.size * rowHeight + gap
                menuHeight += shortcutList.size + shortcutHeight - 1
            }
        } else {
            shortcutItems = null
        }
        // This compares half the item's height plus offsetY with half this view's height. When it
        // is smaller, the menu grows down from its top with the shortcuts listed first. Otherwise
        // it grows up from its bottom with the shortcuts last. The null entry becomes the thick
        // separator.
        if (item.height / 2.0f + offsetY < viewHeight / 2.0f) {
            menuLayout.pivotY = 0.0f
            if (shortcutItems != null && shortcutItems.size > 0) {
                list.add(0, null)
                list.addAll(0, shortcutItems)
            }
        } else {
            menuLayout.pivotY = menuHeight.toFloat()
            if (shortcutItems != null && shortcutItems.size > 0) {
                list.add(null)
                list.addAll(shortcutItems)
            }
        }
        // Horizontal pivot: items whose tranX lies in the left half use 8.5% of the width when the
        // icon is at most half the width and offsetX is at most 35%, else 33.35%. Items on the
        // right use 58.2%.
        val half = widthPixels / 2
        if (item.tranX < half) {
            if (iconSize <= half && !(offsetX > widthPixels * 7 / 20.0f)) {
                menuLayout.pivotX = w * 17.0f / 200.0f
            } else {
                menuLayout.pivotX = w * 66.7f / 200.0f
            }
        } else {
            menuLayout.pivotX = w * 58.2f / 100.0f
        }
        for (i in 0 until list.size) {
            val menuItem = list[i]
            if (menuItem != null) {
                val row = MenuRowView(menu.context)
                row.menu = menu
                row.item = menuItem
                val drawable = menuItem.drawable
                val iconRes = menuItem.iconRes
                val rowIcon = row.icon
                val shortcut = menuItem.shortcut
                val label = row.label
                // Built-in rows load string and icon resources, and a missing resource skips the
                // row and its divider. The remove row gets red text, and in the dark theme icons
                // are tinted white (-1).
                if (drawable == null && shortcut == null) {
                    try {
                        label.setText(menuItem.titleRes)
                        rowIcon.setImageResource(iconRes)
                        if (iconRes == R.drawable.ic_remove) {
                            label.setTextColor(Color.parseColor("#ea4e3d"))
                        } else if (!row.context.isLauncherThemeEnabled()) {
                            rowIcon.setColorFilter(-1)
                        }
                    } catch (e: Resources.NotFoundException) {
                        continue
                    }
                } else {
                    // Shortcut rows use the short label or a fallback string, and the shortcut's
                    // icon or a placeholder.
                    val shortLabel = shortcut!!.shortLabel
                    if (shortLabel != null) {
                        label.text = shortLabel.toString()
                    } else {
                        label.setText(R.string.unknown)
                    }
                    val shortcutIcon = menuItem.drawable
                    if (shortcutIcon != null) {
                        rowIcon.setImageDrawable(shortcutIcon)
                    } else {
                        rowIcon.setImageResource(R.drawable.icon_shortcut_null)
                    }
                }
                menuLayout.addView(row, -1, menu.resources.displayMetrics.widthPixels / 10)
                // A 1 px divider follows every row except the last entry of the list.
                if (i < list.size - 1) {
                    val divider = View(menu.context)
                    divider.setBackgroundColor(Color.parseColor("#70bfc2cc"))
                    menuLayout.addView(divider, -1, 1)
                }
            } else {
                // Null entries add the separator, 2% of the width high, between shortcuts and
                // actions.
                val separator = View(menu.context)
                separator.setBackgroundColor(Color.parseColor("#e0bfc2cc"))
                menuLayout.addView(separator, -1, menu.resources.displayMetrics.widthPixels / 50)
            }
        }
        // The preview icon reuses the item's drawable when it has one. Otherwise apps load their
        // icon at 17% of the width, and folders hand the icon and folder to a TaskDispatcher run
        // on the UI thread.
        if (isApp) {
            icon.setBackgroundColor(0)
            val drawableIm = item.drawableIm
            if (drawableIm != null) {
                icon.setImageDrawable(drawableIm)
            } else {
                loadAppIcon(icon, apps as ItemApplication, appIconSize)
            }
        } else if (apps is ItemFolder) {
            val drawableIm = item.drawableIm
            if (drawableIm != null) {
                icon.setImageDrawable(drawableIm)
            } else {
                (menu.context as Activity).runOnUiThread(TaskDispatcher(15, icon, apps))
            }
            icon.background = (item as ItemIconView).bgFolder
        }
        // The blur only comes up off the widget page, which fades itself out instead.
        if (blur != null && page != 0) {
            if (blur.visibility == View.GONE) {
                blur.visibility = View.VISIBLE
            }
            blur.animate().alpha(1.0f).setDuration(300L).start()
        }
        // The menu's position depends on its measured size, so MenuPositionListener sets it after
        // the next layout pass.
        menuLayout.viewTreeObserver.addOnGlobalLayoutListener(
            MenuPositionListener(menu, item, itemLocation)
        )
    }

    /**
     * Attaches the search panel to rlAll the first time it is needed. The library categories are
     * handed to it only at that moment.
     */
    fun showSearchView() {
        val search = viewSearch
        if (rlAll!!.indexOfChild(search) == -1) {
            search.setData(viewAppLibrary.arrLibraryView)
            with(kotlin.reflect.full.a) { rlAll!!.attachView(search, -1) }
        }
    }

    /**
     * Shows a widget detail card over parentLayout and records it so onBack can close it.
     * parentLayout shrinks to 0.9 and lifts by 4% of the width, and the panel slides up from
     * below. The dim view fades in over 300 ms, then CardActionRunnable(detail, 0) runs. fromHome
     * is stored as pendingShow.
     */
    fun showWidgetDetail(detail: WidgetPreviewCard, parentLayout: RelativeLayout, fromHome: Boolean) {
        widgetDetail = detail
        detail.pendingShow = fromHome
        detail.widgetHost = detailResult
        detail.launcher = this
        detail.contentView = parentLayout
        if (rlAll!!.indexOfChild(detail) == -1) {
            rlAll!!.addView(detail, -1, -1)
        }
        parentLayout.animate().scaleX(0.9f).scaleY(0.9f)
            .translationY((-detail.resources.displayMetrics.widthPixels / 25).toFloat())
            .setDuration(300L).start()
        val content = detail.panel
        content.translationY = parentLayout.height.toFloat()
        content.animate().translationY(0.0f).setDuration(300L)
            .setInterpolator(DecelerateInterpolator(1.3f)).start()
        detail.dimView.animate().alpha(1.0f).setDuration(300L)
            .withEndAction(CardActionRunnable(detail, 0)).start()
    }

    /**
     * Returns the dock, the current page and a scaled wallpaper to full size over 550 ms.
     * setAppsVisible calls it for mode 3.
     */
    fun showAppsBot() {
        val dock = viewAppsBot
        dock.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).translationY(0.0f).setDuration(550L)
            .setInterpolator(a0_2.w(0.0, 0.025, 0.14, 0.985)).start()
        val page = arrPage[pageShow]
        if (wallpaperView.visibility == View.VISIBLE && wallpaperView.scaleX != 1.0f) {
            wallpaperView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(550L)
                .setInterpolator(a0_2.w(0.0, 0.025, 0.14, 0.985)).start()
        }
        page.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).translationY(0.0f).setDuration(550L)
            .setInterpolator(a0_2.w(0.0, 0.025, 0.14, 0.985)).start()
    }

    /**
     * Reloads one package and swaps the fresh model in wherever the old one appears. The full list
     * keeps the old position and id, and the library's recent view and first matching category get
     * the new model. The grid pages and the dock are updated after that. It saves through
     * viewModel only in DEFAULT status, and it returns early if the package can no longer be
     * loaded.
     */
    fun updateApp(pkg: String) {
        val application = AppUtils.loadApplication(context.applicationContext, pkg, null) ?: return
        val allApps = arrAllApp
        // Remove then add moves the entry to the end of arrAllApp. The break avoids iterating the
        // changed list.
        for (oldApp in allApps) {
            if (oldApp.pkg != application.pkg) {
                continue
            }
            application.clonePosition(oldApp)
            application.id = oldApp.id
            allApps.remove(oldApp)
            allApps.add(application)
            break
        }
        val library = viewAppLibrary
        library.libraryView?.addApp(application)
        for (category in library.arrLibraryView) {
            val itemCategory = category.category
            if (itemCategory != null && application.category == itemCategory.id) {
                category.addApp(application)
                break
            }
        }
        val pages = arrPage
        // Only app pages between the widget page and the library are searched. A direct app match
        // ends the whole search. A folder match ends it after the rest of that page has been
        // checked.
        pages@ for (index in 1 until pages.size - 1) {
            val page = pages[index]
            if (page !is GridLayout) {
                continue
            }
            var foundInFolder = false
            for (item in page.arrLauncher) {
                if (item is ItemIconView) {
                    val apps = item.apps
                    if (apps is ItemApplication) {
                        if (application.pkg == apps.pkg) {
                            item.setApps(application)
                            break@pages
                        }
                    } else if (apps is ItemFolder) {
                        for (folderApp in apps.items) {
                            if (folderApp.pkg == application.pkg
                                && folderApp.className == application.className
                            ) {
                                item.replaceFolderItem(application)
                                foundInFolder = true
                                break
                            }
                        }
                    }
                }
            }
            if (foundInFolder) {
                break
            }
        }
        // Every dock item of the package is updated, and each dock folder holding the exact
        // component gets the new entry.
        for (item in viewAppsBot.arrLauncher) {
            val apps = item.apps
            if (apps is ItemApplication) {
                if (apps.pkg == application.pkg) {
                    item.setApps(application)
                }
                continue
            }
            if (apps is ItemFolder) {
                for (folderApp in apps.items) {
                    if (folderApp.pkg == application.pkg
                        && folderApp.className == application.className
                    ) {
                        (item as ItemIconView).replaceFolderItem(application)
                        break
                    }
                }
            }
        }
        if (statusView != StatusView.DEFAULT) {
            return
        }
        viewModel.updateApp(application)
    }

    /**
     * Tracks a drag while the folder overlay is attached, driving DragDropFolder's status.
     * Entering the card adds the dragged app to the folder and removes it from the dock and the
     * pages. Lingering at an edge turns the folder page after 650 ms, hovering over a slot
     * reorders the apps, and leaving the card runs the reset runnable after 500 ms. The
     * coordinates are kept in dragX and dragY either way.
     */
    fun moveFolderDrag(x: Float, y: Float) {
        dragX = x
        dragY = y
        val folder = viewShowFolder
        if (indexOfChild(folder) != -1) {
            folder.offsetX = x
            folder.offsetY = y
            val folderHeight = height.toFloat()
            val w = folder.resources.displayMetrics.widthPixels.toFloat()
            val top = (folderHeight - 85.7f * w / 100f) / 2f
            val outFolder = DragDropFolder.DragStatus.OUT_FOLDER
            val fistOpen = DragDropFolder.DragStatus.FIST_OPEN
            val dragFolder = folder.autoCloser
            val outRunnable = dragFolder.resetRunnable
            val handler = dragFolder.handler
            val rightRunnable = dragFolder.nextRunnable
            val leftRunnable = dragFolder.prevRunnable
            val holder = dragFolder.host
            // The inside test uses the card box from openFolder. Example 1080 by 2200 px: top =
            // (2200 - 925.56) / 2 = 637.2, so x must lie between 124.2 and 955.8 and y between
            // 637.2 and 1562.8.
            if (x > 11.5f * w / 100f && x < 88.5f * w / 100f && y > top && y < folderHeight - top) {
                // Coming back inside cancels a reset that was pending from leaving.
                handler.removeCallbacks(outRunnable)
                val status = dragFolder.status
                val changeIcon = DragDropFolder.DragStatus.CHANGE_ICON
                // Adding happens once per entry, because the status becomes CHANGE_ICON at the end
                // and only FIST_OPEN or OUT_FOLDER reach this branch.
                if (status == fistOpen || status == outFolder) {
                    // the dragged app entered the folder: add it to the current folder page
                    val owner = holder.folderView as FolderOverlay
                    folderOpen = true
                    val dragItem = owner.dragView
                    val pager = owner.pagesView
                    if (dragItem != null) {
                        val folderPages = pager.pages as ArrayList<FolderPage>
                        var notInFolder = true
                        // The app is skipped if any folder page already shows the same package and
                        // class.
                        for (folderPage in folderPages) {
                            val iterator = folderPage.arrApps.iterator()
                            while (iterator.hasNext()) {
                                val appView = iterator.next()
                                if ((appView.apps as ItemApplication).pkg ==
                                    (dragItem.apps as ItemApplication).pkg
                                    && (appView.apps as ItemApplication).className ==
                                    (dragItem.apps as ItemApplication).className
                                ) {
                                    notInFolder = false
                                }
                            }
                        }
                        if (notInFolder) {
                            val folderPage = folderPages[pager.currentPage]
                            val app = dragItem.apps as ItemApplication
                            val pagerStatus = pager.status
                            val newView = folderPage.createAppView(app)
                            newView.visibility = View.INVISIBLE
                            val views = folderPage.apps
                            // A page holds at most nine views here, so the ninth is taken off
                            // before the new one is placed. appTouchView then points at the new
                            // view so it can be reordered.
                            if (views.size == 9) {
                                val last = views[8]
                                folderPage.removeView(last)
                                views.remove(last)
                            }
                            folderPage.placeApp(app, newView, pagerStatus)
                            pager.appTouchView = newView
                        }
                    }
                    val draggedItem = owner.dragView
                    if (draggedItem != null) {
                        // The same app is then taken out of the dock and out of every grid page,
                        // so that it exists only in the folder.
                        val home = (owner.folder as HomeScreenCallback).page
                        home.viewAppsBot.removeItem(draggedItem)
                        val dragApp = draggedItem.apps as ItemApplication
                        home.viewAppsBot.removeApp2(dragApp.pkg, dragApp.className)
                        for (page in home.arrPage) {
                            if (page is GridLayout) {
                                page.removeWithAnimation(draggedItem)
                                page.onAppRemoved((draggedItem.apps as ItemApplication).pkg)
                            }
                        }
                    }
                    dragFolder.status = changeIcon
                }
                // Edge zones are below 18.5% or above 81.5% of the width. The status check stops
                // repeat calls from posting the page-turn runnable again while the finger stays
                // there.
                if (x < w * 18.5 / 100.0) {
                    val leftSwipe = DragDropFolder.DragStatus.LEFT_SWIPE
                    if (dragFolder.status == leftSwipe) {
                        return
                    }
                    dragFolder.status = leftSwipe
                    handler.postDelayed(leftRunnable, 650L)
                } else if (x > 81.5f * w / 100f) {
                    val rightSwipe = DragDropFolder.DragStatus.RIGHT_SWIPE
                    if (dragFolder.status == rightSwipe) {
                        return
                    }
                    dragFolder.status = rightSwipe
                    handler.postDelayed(rightRunnable, 650L)
                } else {
                    // In the middle zone, page turns are cancelled and the slot under the finger
                    // is found. Rows are dy 8 to 23% and 32.4 to 47.4% of the width, and columns
                    // are x 19.5 to 34.5% and 42.5 to 57.5%, so only slots 0, 1, 3 and 4 can be
                    // picked. Example at 1080 px with top 637.2: x 300 and y 800 give dy 162.8,
                    // which is the first row and first column, so slot 0.
                    dragFolder.status = changeIcon
                    handler.removeCallbacks(leftRunnable)
                    handler.removeCallbacks(rightRunnable)
                    val dy = y - top
                    val firstRow = dy > 8.0f * w / 100f && dy < 23.0f * w / 100f
                    val secondRow = dy > 32.4f * w / 100f && dy < 47.4f * w / 100f
                    val position: Int
                    if (x > 19.5f * w / 100f && x < 34.5f * w / 100f) {
                        position = if (firstRow) 0 else if (secondRow) 3 else -1
                    } else if (x > 42.5f * w / 100f && x < w * 57.5f / 100f) {
                        position = if (firstRow) 1 else if (secondRow) 4 else -1
                    } else {
                        position = -1
                    }
                    // Gaps between cells, and the slot already used, give no change, so each slot
                    // reorders once per visit.
                    if (position == -1 || dragFolder.pendingIndex == position) {
                        return
                    }
                    dragFolder.pendingIndex = position
                    val pager = (holder.folderView as FolderOverlay).pagesView
                    val folderPage = pager.pages[pager.currentPage] as FolderPage
                    val dragView = pager.appTouchView
                    val views = folderPage.apps
                    // The dragged view moves to the slot, or to the end when the page has fewer
                    // views, and then the page lays out again.
                    views.remove(dragView)
                    if (position < views.size) {
                        views.add(position, dragView)
                    } else {
                        views.add(dragView)
                    }
                    folderPage.relayoutApps()
                }
            } else if (dragFolder.status != fistOpen) {
                handler.removeCallbacks(leftRunnable)
                handler.removeCallbacks(rightRunnable)
                if (dragFolder.status == outFolder) {
                    return
                }
                folderOpen = false
                dragFolder.status = outFolder
                handler.postDelayed(outRunnable, 500L)
            }
            Log.d("TAGHDYUUUU", "dffff")
        }
    }

    /**
     * Applies statusView. DEFAULT hides the buttons, reapplies the fullscreen flags, drops empty
     * pages and posts PageTask(this, 2) after 250 ms. RING shows the buttons unless a folder is
     * open and appends an empty page on each call. Either way the dock and every page get the new
     * status.
     */
    fun updateStatusView() {
        val status = statusView
        if (status == StatusView.DEFAULT) {
            SystemUtils.animateVisibility(addButton, false)
            SystemUtils.animateVisibility(doneButton, false)
            SystemUtils.applyFullscreenFlags(context as Activity)
            removeEmptyPages()
            Handler().postDelayed(PageTask(this, 2), 250L)
        } else if (status == StatusView.RING) {
            if (indexOfChild(viewShowFolder) == -1) {
                SystemUtils.animateVisibility(addButton, true)
                SystemUtils.animateVisibility(doneButton, true)
            }
            addPage()
        }
        viewAppsBot.setStatus(statusView)
        for (page in arrPage) {
            page.setStatus(statusView)
        }
    }

    /**
     * Places pendingSystemWidget, which must be set, after giving it the id. It goes on the widget
     * page, else on the current grid page if it fits there, else on a new page that is scrolled
     * to. pendingSystemWidget is cleared in each branch.
     */
    fun applyPendingWidget(id: Int) {
        val widget: ItemWidget = pendingSystemWidget!!
        widget.id = id
        if (pageShow == 0) {
            widgetPageView.addWidget(pendingSystemWidget!!)
            pendingSystemWidget = null
            return
        }
        val pages = arrPage
        if (pages[pageShow] is GridLayout) {
            val page = pages[pageShow] as GridLayout
            if (page.addWidget(pendingSystemWidget!!)) {
                pendingSystemWidget = null
                return
            }
        }
        // addPage inserts before the library, so pages.size - 2 is the new page.
        addPage()
        scrollToPage(pages.size - 2)
        val lastPage = pages[pages.size - 2] as GridLayout
        lastPage.addWidget(pendingSystemWidget!!)
        pendingSystemWidget = null
    }

    /**
     * A contact widget's touched id is cleared in every case. On the widget page, pendingItem is
     * cleared unless that page is in edit mode with a settings or frame panel attached. On other
     * pages pendingItem is left as it is.
     */
    override fun onSwipeSettled() {
        val item = pendingItem
        if (item is ContactWidgetView) {
            item.contactView.idPhone = null
        }
        // On the widget page in edit mode, pendingItem is kept while the settings or frame panel is
        // open, so it still points at the widget being edited.
        if (pageShow == 0 && item != null) {
            if (widgetPageView.status == StatusView.DEFAULT) {
                pendingItem = null
                return
            }
            val settingView = widgetSettingsPanel
            if (settingView != null && rlAll!!.indexOfChild(settingView) != -1) {
                return
            }
            val editPopup = widgetFramePanel
            if (editPopup != null && rlAll!!.indexOfChild(editPopup) != -1) {
                return
            }
            pendingItem = null
        }
    }

    /**
     * Follows a horizontal drag, with distance in pixels and negative toward higher page indices.
     * It clears the touched item and refuses moves that edit mode does not allow. It then scrolls
     * the wallpaper and passes the distance to every page.
     */
    override fun onHorizontalScroll(distance: Float) {
        val ring = StatusView.RING
        if (pageShow == 0 && widgetPageView.status == ring) {
            return
        }
        val item = pendingItem
        if (item != null) {
            if (item is ContactWidgetView) {
                item.contactView.idPhone = null
            }
            pendingItem = null
        }
        if (viewAppLibrary.isLibraryVisible()) {
            return
        }
        val pages = arrPage
        if (statusView == ring) {
            // In edit mode the pages cannot be dragged past the last app page into the library, or
            // past page 1 onto the widget page.
            if (pageShow == pages.size - 2 && distance < 0.0f) {
                return
            }
            if (pageShow == 1 && distance > 0.0f) {
                return
            }
        }
        if (wallpaperView.visibility == View.VISIBLE) {
            val page = pageShow
            // The wallpaper moves only on app pages and only with at least two of them, which
            // keeps pages.size - 3 above zero. Example: 5 pages, range 600 px, width 1080, page 2
            // and distance -540 give 300 + 150 = 450 px.
            if (page > 0 && page < pages.size - 1 && pages.size > 3) {
                // move the wallpaper along with the finger
                val range = wallpaperView.width - wallpaperScroll.width
                wallpaperScroll.scrollTo(
                    ((pageShow - 1) * range / (pages.size - 3)
                            - (wallpaperView.width - wallpaperScroll.width) * distance
                            / (pages.size - 3) / wallpaperScroll.width).toInt(), 0
                )
            }
        }
        swipeOffset = distance
        // Each page offsets itself, and grid pages redraw their folder backgrounds from the
        // wallpaper at their current translation.
        for (page in pages) {
            page.onPageScrolled(distance, pageShow)
            if (page is GridLayout) {
                page.updateFolderBitmap(wallpaperBitmap, page.translationX, 0)
            }
        }
    }

    /**
     * Moves one page toward the library unless the widget page is in edit mode or the library is
     * showing; edit mode stops at the last app page. The remaining time shrinks with the distance
     * already dragged: at 400 ms on a 1080 px screen after 270 px, (1080 - 270) * 400 / 1080 = 300
     * ms.
     */
    override fun onSwipeLeft() {
        val ring = StatusView.RING
        if (pageShow == 0 && widgetPageView.status == ring) {
            return
        }
        val library = viewAppLibrary
        if (!library.isLibraryVisible()) {
            val pages = arrPage
            if (statusView == ring && pageShow == pages.size - 2) {
                return
            }
            val duration = swipeDuration.toDouble()
            val width = screenWidth.toDouble()
            scrollDuration = Math.abs((width - Math.abs(swipeOffset.toDouble())) * duration / width).toInt()
            // pageShow only grows while below the last index. updatePages runs regardless, so a
            // swipe at the end slides back.
            if (pageShow < pages.size - 1 && ++pageShow == pages.size - 1) {
                EventTracker.logEvent("lscAppLibrary_View")
                // Arriving on the library logs a view and replaces its inline ad at most once
                // every 30 seconds.
                if (Calendar.getInstance().timeInMillis - library.lastTime >= 30000L) {
                    library.lastTime = Calendar.getInstance().timeInMillis
                    val activity = library.context as Activity
                    val adContainer = library.searchContainer
                    val adView = Haki.createPlacement("SearchApp_INLINE_Middle").native()
                        .getView(activity, NativeTemplate())
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                }
            }
            updatePages()
        }
    }

    /**
     * Moves one page back toward the widget page, with the same remaining-time rule as
     * onSwipeLeft. It is blocked while the library is showing, and in edit mode on page 1.
     */
    override fun onSwipeRight() {
        if (viewAppLibrary.isLibraryVisible()) {
            return
        }
        if (statusView == StatusView.RING && pageShow == 1) {
            return
        }
        val duration = swipeDuration.toDouble()
        val width = screenWidth.toDouble()
        scrollDuration = Math.abs((width - Math.abs(swipeOffset.toDouble())) * duration / width).toInt()
        val page = pageShow
        if (page > 0) {
            pageShow = page - 1
            // Reaching the widget page logs a view and replaces its top inline ad at most once
            // every 30 seconds.
            if (pageShow == 0) {
                EventTracker.logEvent("lscWidget_View")
                val widgetPage = widgetPageView
                if (Calendar.getInstance().timeInMillis - widgetPage.lastTime >= 30000L) {
                    widgetPage.lastTime = Calendar.getInstance().timeInMillis
                    val adContainer = widgetPage.widgetContainer
                    adContainer.removeAllViews()
                    val activity = widgetPage.context as Activity
                    val adView = Haki.createPlacement("Widget_INLINE_Top").native()
                        .getView(activity, NativeTemplate())
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                }
            }
        }
        updatePages()
    }

    /**
     * Routes a long press. On the widget page it toggles widget edit mode when no item is touched,
     * opens the item menu in normal mode, or starts dragging a widget in edit mode. On other
     * pages, normal mode enters edit mode or opens the item menu, and nothing happens on the
     * library. Edit mode leaves edit mode, or starts dragging the item with the drop targets
     * shown.
     */
    override fun onLongPress() {
        val defaultStatus = StatusView.DEFAULT
        val ring = StatusView.RING
        val blur = viewBlur
        if (pageShow == 0) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            val item = pendingItem
            val widgetPage = widgetPageView
            if (item == null) {
                if (widgetPage.status == ring) {
                    widgetPage.exitEditMode()
                } else {
                    widgetPage.enterEditMode()
                }
            } else {
                if (widgetPage.status == defaultStatus) {
                    openFolderMenu(item, blur)
                } else {
                    val widgetView = item as WidgetItemView
                    widgetView.beginDragging()
                    widgetPage.pendingWidget = widgetView
                }
            }
        } else {
            val status = statusView
            val pages = arrPage
            if (status == defaultStatus) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if (pageShow == pages.size - 1) {
                    return
                }
                val item = pendingItem
                if (item == null) {
                    setStatusView(ring)
                } else {
                    openFolderMenu(item, blur)
                }
            } else if (status == ring) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if (pendingItem == null) {
                    setStatusView(defaultStatus)
                } else {
                    myDragDrop.showDropTargets()
                    pendingItem!!.beginDragging()
                    // A dragged item on the current page is handed back to that page through
                    // onAppAdded. A dock item is added back at the end of the dock as focusedItem.
                    if (pages[pageShow].indexOfChild(pendingItem) != -1) {
                        pages[pageShow].onAppAdded(pendingItem)
                    } else {
                        if (pendingItem!!.parent is HomeGridLayout) {
                            val dock = viewAppsBot
                            dock.focusedItem = pendingItem
                            dock.addItem(dock.focusedItem, dock.items.size, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the search panel, only on app pages and only in normal mode.
     */
    override fun onSwipeDown() {
        if (statusView == StatusView.DEFAULT) {
            val page = pageShow
            if (page != 0 && page != arrPage.size - 1) {
                showSearchView()
                if (viewBlur.visibility == View.GONE) {
                    viewBlur.visibility = View.VISIBLE
                }
                viewSearch.show(pageShow)
            }
        }
    }

    /**
     * Pulls the search panel down with the finger on app pages in normal mode, and clears the
     * touched item when not on the widget page. Example: panel width 1080 px and distance 540 give
     * translationY (540 - 360) / 3 = 60 px and alpha 540 / 1080 = 0.5. Alpha stays within 0 to 1.
     */
    override fun onVerticalScroll(distance: Float) {
        if (pageShow == 0) {
            return
        }
        val item = pendingItem
        if (item != null) {
            if (item is ContactWidgetView) {
                item.contactView.idPhone = null
            }
            pendingItem = null
        }
        if (!viewAppLibrary.isLibraryVisible() && statusView == StatusView.DEFAULT) {
            val page = pageShow
            if (page != 0 && page != arrPage.size - 1) {
                showSearchView()
                if (viewBlur.visibility == View.GONE) {
                    viewBlur.visibility = View.VISIBLE
                }
                val search = viewSearch
                val maxDrag = search.width
                search.translationY = (distance - maxDrag / 3) / 3.0f
                val max = maxDrag.toFloat()
                var value = distance
                if (value > max) {
                    value = max
                }
                val alpha = (if (value < 0.0f) 0.0f else value) / max
                search.alpha = alpha
                search.resultsView.alpha = alpha
            }
        }
    }

    /**
     * Hides an attached search panel on app pages in normal mode.
     */
    override fun onSwipeUp() {
        if (statusView == StatusView.DEFAULT) {
            val page = pageShow
            if (page != 0 && page != arrPage.size - 1) {
                val search = viewSearch
                if (rlAll!!.indexOfChild(search) != -1) {
                    search.hide()
                }
            }
        }
    }

    /**
     * Adds a newly installed app to the full list and to its first matching library category. It
     * then puts the app on the last app page when that page has a free cell, or else on a new
     * page. The layout is saved only in DEFAULT status.
     */
    fun insertApp(application: ItemApplication) {
        arrAllApp.add(application)
        for (category in viewAppLibrary.arrLibraryView) {
            val itemCategory = category.category
            if (itemCategory == null || application.category != itemCategory.id) {
                continue
            }
            val apps = category.apps
            apps.add(application)
            // A category lays out again only while it holds fewer than 7 apps.
            if (apps.size < 7 && category.category != null) {
                category.layoutWithFolder()
            }
            break
        }
        val pages = arrPage
        // With only the widget page and the library there is no app page to fill.
        val lastPage: GridLayout? = if (pages.size > 2) {
            pages[pages.size - 2] as GridLayout
        } else {
            null
        }
        if (lastPage != null && lastPage.emptyBox > 0) {
            lastPage.createView(application)
            // The view moves to that page only while the apps are visible.
            if (appsVisible) {
                scrollToPage(pages.size - 2)
            }
        } else {
            val newPage = addPage()
            newPage.createView(application)
            // When the library was on screen, its old index now belongs to the new page. The page
            // then starts one width to the left, pageShow points back at the library, and
            // onSwipeRight brings the new page in. Otherwise the new page waits one width to the
            // right.
            if (pageShow == pages.size - 2) {
                newPage.translationX = -resources.displayMetrics.widthPixels.toFloat()
                pageShow++
                onSwipeRight()
            } else {
                newPage.translationX = resources.displayMetrics.widthPixels.toFloat()
            }
        }
        if (statusView == StatusView.DEFAULT) {
            notifyAppsChanged()
        }
    }

    /**
     * Handles a package that was installed or changed. A package already in arrAllApp goes through
     * updateApp, which loads it again, and a new one goes through insertApp. A package that cannot
     * be loaded is ignored.
     */
    fun addApp(pkg: String) {
        val application = AppUtils.loadApplication(context.applicationContext, pkg, null)
        if (application != null) {
            val installed = arrAllApp.stream().map { it.pkg }.collect(Collectors.toList())
            if (installed.contains(application.pkg)) {
                updateApp(pkg)
            } else {
                insertApp(application)
            }
        }
    }

    /**
     * Closes the detail card and the picker, then places pendingWidget on the widget page, the
     * current grid page or a new page, as applyPendingWidget does. widgetDetail and viewPickWidget
     * must exist. Only the new-page branch saves the layout, and only the grid-page branch logs
     * the add.
     */
    fun addPendingWidget() {
        widgetDetail!!.dismiss(true)
        viewPickWidget!!.closePanel()
        val contact = pendingWidget
        if (contact is ItemWidgetContact) {
            contact.subList()
        }
        val widget = pendingWidget
        // Only these widget types are placed, in the same order as applyPendingWidget; others are
        // ignored after the pickers close. pendingWidget is not cleared here.
        if (widget != null && (widget is ItemWidgetCalendar || widget is ItemWidgetBattery
                    || widget is ItemWidgetPhoto || widget is ItemWidgetClock
                    || widget is ItemWidgetColorClock || widget is ItemWidgetWeather
                    || widget is ItemWidgetContact || widget is ItemWidgetCountdown
                    || widget is ItemWidgetDayCounter || widget is ItemWidgetAnalog)
        ) {
            if (pageShow == 0) {
                widgetPageView.addWidget(widget)
                return
            }
            val pages = arrPage
            if (pages[pageShow] is GridLayout) {
                EventTracker.logEvent(
                    "lscbotDetailWidget_btnAdd_Click",
                    Pair("widget", widget.label)
                )
                val page = pages[pageShow] as GridLayout
                if (page.addWidget(pendingWidget!!)) {
                    return
                }
            }
            addPage()
            scrollToPage(pages.size - 2)
            val lastPage = pages[pages.size - 2] as GridLayout
            lastPage.addWidget(pendingWidget!!)
            notifyAppsChanged()
        }
    }

    /**
     * Lays out the dock background, the dock and the page dots from the saved screen sizes and the
     * navigation bar state. All three are taken out and added back at the background's old index,
     * so their order among the other children is kept.
     */
    fun layoutDock() {
        val background = dockBackground
        var index = indexOfChild(background)
        val dock = viewAppsBot
        if (indexOfChild(dock) != -1) {
            removeView(dock)
        }
        val pager = dotPager
        if (indexOfChild(pager) != -1) {
            removeView(pager)
        }
        if (index != -1) {
            removeView(background)
        }
        val hasNavigation = context.isNavigationBarShown()
        val screenInfo = context.getSavedSizes()
        // A saved height of 0 means no size was stored, so the display height is used.
        if (screenInfo[1] == 0) {
            screenInfo[1] = resources.displayMetrics.heightPixels
        }
        val infoWidth = screenInfo[0].toFloat()
        val infoHeight = screenInfo[1]
        // A width-to-height ratio under 0.465 counts as a long screen, e.g. 1080 / 2400 = 0.45.
        val isLongScreen = infoWidth / infoHeight < 0.465f
        val contentHeight = (infoHeight - screenInfo[2]).toFloat()
        val width = screenWidth
        val w = width.toFloat()
        // Gap below the grid: content height less 42.1% of the width and less rowCount rows of
        // 24.4% of the width. Example 1080 by 2400 with an 80 px status bar and 6 rows: 2320 -
        // 454.68 - 1581.12 = 284 px.
        val freeHeight = (contentHeight - w * 42.1f / 100.0f)
        var bottomMargin =
            (freeHeight - (rowCount * width).toFloat() * 24.4f / 100.0f).toInt()
        val naviSize = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
            .getInt("size_navi", 0)
        val margin = (2.7f * w / 100f).toInt()
        var pagerHeight = width * 15 / 100
        // With a navigation bar on a short screen where the gap is no larger than size_navi, the
        // gap is recomputed against 37.1% of the width on the full height and the dots shrink to
        // 10% of the width. Otherwise the dock sits size_navi above the bottom. The dots are then
        // 25% of the width high when the gap exceeds twice size_navi and there are at most 6 rows,
        // e.g. a 284 px gap with size_navi 130 gives 270 px dots and a 130 px margin.
        if (hasNavigation) {
            if (!isLongScreen && bottomMargin <= naviSize) {
                val freeHeight2 = ((screenInfo[1] - screenInfo[2]).toFloat() - w * 37.1f / 100.0f)
                bottomMargin = (freeHeight2 - (rowCount * width).toFloat() * 24.4f / 100.0f).toInt()
                pagerHeight = width / 10
            } else {
                if (bottomMargin > naviSize * 2 && rowCount <= 6) {
                    pagerHeight = width * 25 / 100
                }
                bottomMargin = naviSize
            }
        }
        val backgroundParams = RelativeLayout.LayoutParams(-1, -1)
        backgroundParams.addRule(RelativeLayout.ALIGN_TOP, dock.id)
        backgroundParams.addRule(RelativeLayout.ALIGN_BOTTOM, dock.id)
        // index counts up after each insert, so the background, the dock and the dots end up in
        // that order at the old position.
        if (index != -1) {
            with(kotlin.reflect.full.a) { attachViewAt(background, index, backgroundParams) }
            index++
        } else {
            with(kotlin.reflect.full.a) { attachViewWithParams(background, backgroundParams) }
        }
        // The dock is 24.1% of the width high (260 px at 1080) and inset by 2.7% of the width on
        // each side. Without a navigation bar the bottom margin equals that inset, or 0 when
        // style_phone_8 is set.
        val dockParams = RelativeLayout.LayoutParams(-1, (w * 24.1f / 100f).toInt())
        dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (!hasNavigation) {
            if (!context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                    .getBoolean("style_phone_8", false)
            ) {
                dockParams.setMargins(margin, 0, margin, margin)
            } else {
                dockParams.setMargins(margin, 0, margin, 0)
            }
        } else {
            dockParams.setMargins(margin, 0, margin, bottomMargin)
        }
        if (index != -1) {
            with(kotlin.reflect.full.a) { attachViewAt(dock, index, dockParams) }
            index++
        } else {
            with(kotlin.reflect.full.a) { attachViewWithParams(dock, dockParams) }
        }
        val pagerParams = RelativeLayout.LayoutParams(-1, pagerHeight)
        pagerParams.addRule(RelativeLayout.ABOVE, dock.id)
        if (index != -1) {
            with(kotlin.reflect.full.a) { attachViewAt(pager, index, pagerParams) }
        } else {
            with(kotlin.reflect.full.a) { attachViewWithParams(pager, pagerParams) }
        }
    }

    /**
     * Sends the same notification count and package to every icon on the grid pages and in the
     * dock through setNotificationCount.
     */
    fun updateBadge(count: Int, pkg: String?) {
        for (page in arrPage) {
            if (page is GridLayout) {
                for (item in page.arrLauncher) {
                    if (item is ItemIconView) {
                        item.setNotificationCount(count, pkg)
                    }
                }
            }
        }
        for (item in viewAppsBot.arrLauncher) {
            if (item is ItemIconView) {
                item.setNotificationCount(count, pkg)
            }
        }
    }

    /**
     * Re-applies the theme after it changes. This covers the dock backdrop from the wallpaper, the
     * button colours chosen as in init, the dock delete buttons and every page. It also covers the
     * folder card, the search panel, the widget picker once created, the blur and the dots.
     */
    fun updateTheme() {
        dockBackground.drawPreview(wallpaperBitmap)
        val light = context.isLauncherThemeEnabled()
        if (light) {
            doneButton.setTextColor(Color.parseColor("#90000000"))
            doneButton.setBackgroundResource(R.drawable.sel_tv_done)
            addButton.setBackgroundResource(R.drawable.sel_tv_done)
            addButton.setImageResource(R.drawable.ic_add)
        } else {
            doneButton.setTextColor(Color.parseColor("#e0000000"))
            doneButton.setBackgroundResource(R.drawable.sel_tv_done_dark)
            addButton.setBackgroundResource(R.drawable.sel_tv_done_dark)
            addButton.setImageResource(R.drawable.ic_add_dark)
        }
        for (item in viewAppsBot.arrLauncher) {
            item.updateDeleteButtonStyle(light)
        }
        for (page in arrPage) {
            page.updateViews()
        }
        viewShowFolder.applyCardColor()
        viewSearch.refresh()
        viewPickWidget?.refreshTheme()
        viewBlur.isSmallScreen = light
        dotPager.applyTheme(light)
    }

    /**
     * Removes an empty app page, renumbers all pages, then re-runs a swipe so the page on screen
     * slides into place. Non-empty pages are left alone.
     */
    fun removePage(pageAppsView: GridLayout) {
        if (pageAppsView.isEmpty()) {
            val pages = arrPage
            pages.remove(pageAppsView)
            removeView(pageAppsView)
            // Keeps pageShow off the library index after the list shrinks. Example: in [widget,
            // A1, A2, library] while on A2, removing A2 leaves 3 pages and pageShow drops from 2
            // to 1.
            if (pageShow == pages.size - 1) {
                pageShow--
            }
            dotPager.showDots(pageShow, pages.size)
            val size = pages.size
            for (i in 0 until size) {
                val page = pages[i]
                page.currentPage = i
                page.allPage = pages.size
            }
            // A page that sat off screen to the right needs no further movement.
            if (pageAppsView.translationX > 1.0f) {
                return
            }
            // The increment or decrement here is undone by onSwipeRight or onSwipeLeft, which then
            // animate to the same index unless they return early.
            if (pageShow >= pages.size - 2) {
                pageShow++
                onSwipeRight()
                return
            }
            pageShow--
            onSwipeLeft()
        }
    }

    /**
     * A cancelled swipe snaps back in a time proportional to the distance dragged: 270 px of 1080
     * at 400 ms gives 100 ms. It also hides the search panel if it is attached.
     */
    override fun onCancel() {
        scrollDuration = Math.abs((swipeDuration * swipeOffset / screenWidth).toDouble()).toInt()
        updatePages()
        val search = viewSearch
        if (rlAll!!.indexOfChild(search) != -1) {
            search.hide()
        }
    }

    /**
     * Routes a tap on pendingItem. In normal mode, apps launch with currentMode 1, folders open,
     * library groups of more than three apps open the library folder view, and widgets act by
     * type. In edit mode, no item leaves edit mode, folders open, widgets open their editor and
     * anything else is just cleared. On the widget page in edit mode a touched widget opens its
     * editor before any of this.
     */
    override fun onClick() {
        val ring = StatusView.RING
        if (pageShow == 0 && widgetPageView.status == ring) {
            val item = pendingItem
            if (item != null) {
                val widgetView = item as WidgetItemView
                showWidgetEditor(widgetView, widgetView.apps as ItemWidget)
                return
            }
        }
        val status = statusView
        val defaultStatus = StatusView.DEFAULT
        if (status == defaultStatus) {
            val item = pendingItem ?: return
            if (item !is ItemIconView && item !is AppItemView) {
                if (item is AppFolderView) {
                    val category = item.category
                    val arr = item.arr
                    if (arr.size > 3) {
                        val library = viewAppLibrary
                        // The library folder view is created once and kept in libraryFolder.
                        if (libraryFolder == null) {
                            val folderView = LibraryFolderView(context)
                            libraryFolder = folderView
                            folderView.setOnShowLibraryResult(libraryResult)
                            library.pivotX = library.width / 2.0f
                            library.pivotY = library.height / 2.0f
                            libraryFolder!!.alpha = 0.0f
                        }
                        val folderView = libraryFolder!!
                        folderView.title.text = category
                        val appGrid = folderView.appGrid
                        val layoutParams = appGrid.layoutParams as LinearLayout.LayoutParams
                        // The grid height is a quarter of the app count in rows of 24.4% of the
                        // width, plus one row when the count is not a multiple of 4. Example: 10
                        // apps at 1080 px give 10 * 263.52 / 4 = 658.8, plus 263.52, so 922 px.
                        val rowHeight = folderView.resources.displayMetrics.widthPixels * 24.4f / 100.0f
                        val gridHeight = arr.size * rowHeight / 4.0f
                        layoutParams.height =
                            (if (arr.size % 4 != 0) gridHeight + rowHeight else gridHeight).toInt()
                        appGrid.setArrApp(arr)
                        if (rlAll!!.indexOfChild(libraryFolder) == -1) {
                            with(kotlin.reflect.full.a) { rlAll!!.attachView(libraryFolder, -1) }
                        }
                        libraryFolder!!.animate().alpha(1.0f).setDuration(300L).start()
                        library.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.0f).setDuration(300L)
                            .start()
                    }
                } else if (item is WidgetItemView) {
                    val widget = item.apps as ItemWidget
                    // Clock widgets open the alarms screen. Battery opens the power saving
                    // settings and calendar asks for the calendar permission. A contact widget
                    // opens the contact whose id was touched and then clears that id.
                    if (widget !is ItemWidgetClock && widget !is ItemWidgetColorClock) {
                        if (widget is ItemWidgetBattery) {
                            SystemUtils.openBatterySaverSettings(context)
                        } else if (widget is ItemWidgetCalendar) {
                            val ctx = context
                            Dexter.withContext(ctx).withPermission("android.permission.READ_CALENDAR")
                                .withListener(PermissionResultHandler(ctx, 2)).check()
                        } else if (item is ContactWidgetView) {
                            val phoneClick = item.contactView.idPhone
                            if (phoneClick != null && phoneClick.isNotEmpty()) {
                                val ctx = item.context
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.withAppendedPath(
                                    ContactsContract.Contacts.CONTENT_URI, phoneClick
                                )
                                ctx.startActivity(intent)
                                item.contactView.idPhone = null
                            }
                        }
                    } else {
                        val ctx = context
                        try {
                            EventTracker.logEvent("Isc_AppClock_CLICK")
                            val intent = Intent("android.intent.action.SHOW_ALARMS")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ctx.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(ctx, R.string.cancel_not_open, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                val apps = item.apps
                if (apps is ItemApplication) {
                    // Mode 1 makes launchApp play the zoom-out after launching.
                    currentMode = 1
                    launchApp(apps)
                    if (item is AppItemView) {
                        EventTracker.logEvent(
                            "lscAppLibrary_Item_Click",
                            Pair("app", apps.labelShow)
                        )
                    }
                } else if (apps is ItemFolder) {
                    // Returns before pendingItem is cleared.
                    openFolder(pendingItem as ItemIconView)
                    return
                }
            }
            pendingItem = null
        } else if (status == ring) {
            val item = pendingItem
            if (item == null) {
                setStatusView(defaultStatus)
            } else if (item.apps is ItemFolder) {
                openFolder(pendingItem as ItemIconView)
            } else {
                val widgetItem = pendingItem
                if (widgetItem is WidgetItemView) {
                    showWidgetEditor(widgetItem, widgetItem.apps as ItemWidget)
                } else {
                    pendingItem = null
                }
            }
        }
    }

    /**
     * Opens the editor for a widget. Colour clock, countdown, day counter and analog widgets get a
     * new settings panel bound to the view or the model, and battery and calendar widgets get
     * nothing. The rest use the reusable frame panel, with a card chosen by view type that flips
     * in from the widget's place. With viewWidget null, the frame panel is only attached.
     */
    fun showWidgetEditor(viewWidget: WidgetItemView?, widget: ItemWidget) {
        val isCalendar = widget is ItemWidgetCalendar
        val ring = StatusView.RING
        val blur = viewBlur
        if (!isCalendar && widget !is ItemWidgetBattery && widget !is ItemWidgetColorClock
            && widget !is ItemWidgetCountdown && widget !is ItemWidgetDayCounter
            && widget !is ItemWidgetAnalog
        ) {
            // The frame panel is created once and reused, and a card is added to it on each call.
            if (widgetFramePanel == null) {
                val popup = AppCard(context)
                widgetFramePanel = popup
                val callback = HomeScreenCallback(this)
                popup.home = this
                popup.viewBlur = blur
                popup.callback = callback
            }
            if (rlAll!!.indexOfChild(widgetFramePanel) == -1) {
                if (statusView == ring) {
                    SystemUtils.animateVisibility(addButton, false)
                    SystemUtils.animateVisibility(doneButton, false)
                }
                with(kotlin.reflect.full.a) { rlAll!!.attachView(widgetFramePanel, -1) }
            }
            if (viewWidget == null) {
                return
            }
            val popup = widgetFramePanel!!
            popup.viewWidget = viewWidget
            val location = popup.location
            viewWidget.getIconLocation(location)
            val widgetSize = popup.widgetSize
            widgetSize[0] = viewWidget.cardView.width
            widgetSize[1] = viewWidget.cardView.height
            val homeHeight = popup.home.height
            val widthPixels = popup.resources.displayMetrics.widthPixels
            // The card type follows the widget view: clock views holding a ClockView get
            // CitiesCard and other clocks CityClockCard, photo previews get PhotoCard, layered
            // views WeatherWidgetView, contacts ContactsCard and anything else SystemCard.
            if (viewWidget is ClockWidgetView) {
                if (viewWidget.viewClock is ClockView) {
                    popup.editView = CitiesCard(popup.context)
                } else {
                    popup.editView = CityClockCard(popup.context)
                }
            } else if (viewWidget is WidgetPreview) {
                if (viewWidget.apps is ItemWidgetPhoto) {
                    popup.editView = PhotoCard(popup.context)
                }
            } else if (viewWidget is LayeredWidgetView) {
                popup.editView = WeatherWidgetView(popup.context)
            } else if (viewWidget is ContactWidgetView) {
                popup.editView = ContactsCard(popup.context)
            } else {
                popup.editView = SystemCard(popup.context)
            }
            val editView = popup.editView
            editView.host = popup.callback
            editView.appPicker = popup.home
            editView.setViewWidget(viewWidget)
            val editSize = popup.editSize
            popup.addView(popup.editView, editSize, editSize)
            val pivot = (editSize / 2).toFloat()
            popup.editView.pivotX = pivot
            popup.editView.pivotY = pivot
            // The card starts over the widget, scaled to the widget's size, rotated -180 degrees
            // and transparent. Over 600 ms the widget turns to 180 and fades while the card turns
            // to 0 and settles in the centre.
            popup.editView.scaleX = (widgetSize[0] / editSize).toFloat()
            popup.editView.scaleY = (widgetSize[1] / editSize).toFloat()
            popup.editView.translationX = (location[0] - (editSize - widgetSize[0]) / 2).toFloat()
            popup.editView.translationY = (location[1] - (editSize - widgetSize[1]) / 2).toFloat()
            popup.editView.rotationY = -180.0f
            popup.editView.alpha = 0.0f
            viewWidget.animate().translationX(((widthPixels - viewWidget.width / 2) / 2).toFloat())
                .translationY(((homeHeight - viewWidget.height / 2) / 2).toFloat())
                .rotationY(180.0f).alpha(0.0f).setDuration(600L)
                .scaleX((editSize / widgetSize[0]).toFloat())
                .scaleY((editSize / widgetSize[0]).toFloat())
                .setInterpolator(DecelerateInterpolator(1.5f)).start()
            popup.editView.animate().translationX(((widthPixels - editSize) / 2).toFloat())
                .translationY(((homeHeight - editSize) / 2).toFloat()).rotationY(0.0f)
                .scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(600L)
                .setInterpolator(DecelerateInterpolator(1.5f)).start()
            // The blur is only used off the widget page. The panel's own dim view fades in on
            // every page.
            if (popup.home.pageShow != 0) {
                if (popup.viewBlur.visibility == View.GONE) {
                    popup.viewBlur.visibility = View.VISIBLE
                }
                popup.viewBlur.alpha = 0.0f
                popup.viewBlur.animate().alpha(1.0f).setDuration(600L).start()
            }
            popup.dimView.animate().alpha(1.0f).setDuration(600L).start()
            return
        }
        if (widget is ItemWidgetBattery) {
            return
        }
        if (isCalendar) {
            return
        }
        // The colour clock panel gets its title, icon, button and five tab labels set here. The
        // other panels get no extra setup in this method.
        if (widget is ItemWidgetColorClock) {
            val settingView = ColorClockEditor(context)
            settingView.icon.setImageResource(R.drawable.im_title_color_clock)
            settingView.titleText.setText(R.string.color_clock)
            settingView.changeButton.setBackgroundResource(R.drawable.sel_add_widget_color_clock)
            settingView.setTextToTab(
                intArrayOf(
                    R.string.bg_color, R.string.setting_style_option,
                    R.string.font, R.string.font_2, R.string.tv_color
                )
            )
            widgetSettingsPanel = settingView
        } else if (widget is ItemWidgetCountdown) {
            widgetSettingsPanel = CountdownEditor(context)
        } else if (widget is ItemWidgetDayCounter) {
            widgetSettingsPanel = DayCounterEditView(context)
        } else {
            widgetSettingsPanel = AnalogClockWidgetView(context)
        }
        val settingView = widgetSettingsPanel!!
        val callback = HomeScreenCallback(this)
        settingView.parentView = this
        settingView.previewBackground = blur
        settingView.host = callback
        // Each panel instance is attached once, and the edit-mode buttons hide while it shows.
        if (rlAll!!.indexOfChild(widgetSettingsPanel) == -1) {
            if (statusView == ring) {
                SystemUtils.animateVisibility(addButton, false)
                SystemUtils.animateVisibility(doneButton, false)
            }
            with(kotlin.reflect.full.a) { rlAll!!.attachView(widgetSettingsPanel, -1) }
        }
        if (viewWidget != null) {
            widgetSettingsPanel!!.bindWidget(viewWidget)
            return
        }
        widgetSettingsPanel!!.bindItem(widget)
    }

    /**
     * Builds, once, everything that needs the measured view and the saved launcher state: screen
     * sizes and rowCount, the dock, the app pages, and the library with its categories and recent
     * apps. It also places the dock and buttons, creates the drag-and-drop targets and the search
     * panel, and loads the widget page's widgets. Finally it closes the activity's loading dialog.
     * Call it after layout, with rlAll and orgResult set.
     */
    fun initData(data: LauncherState) {
        if (dataLoaded) {
            return
        }
        dataLoaded = true
        val screenInfo = context.getSavedSizes()
        val rect = Rect()
        val window = (context as Activity).window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The status bar height is the gap between the content view's top and the visible frame's
        // top.
        val statusHeight = Math.abs(
            (window.findViewById<View>(android.R.id.content)!!.top - rect.top).toDouble()
        ).toInt()
        // Saved sizes are [view width, view height, status height]. After saving, slot 1 is
        // replaced locally with the display height.
        screenInfo[0] = width
        screenInfo[1] = height
        screenInfo[2] = statusHeight
        context.saveSizes(screenInfo)
        screenInfo[1] = resources.displayMetrics.heightPixels
        val contentHeight = (height - statusHeight).toFloat()
        val screen = screenWidth
        val w = screen.toFloat()
        // Rows fit the height left after the status bar and 44.8% of the width, in rows of 24.4%
        // of the width. Example: 1080 by 2340 with an 80 px status bar gives (2260 - 483.84) /
        // 263.52 = 6.74, so 6 rows. Zero or less falls back to 6.
        rowCount = ((contentHeight - w * 44.8f / 100.0f) / (screen * 24.4 / 100.0)).toInt()
        if (rowCount <= 0) {
            rowCount = 6
        }
        val allApps = arrAllApp
        allApps.addAll(data.apps as Collection<ItemApplication>)
        val dock = viewAppsBot
        val result = itemResult
        dock.auxView = result
        val dockItems = data.dockItems
        if (dockItems != null && !dockItems.isEmpty()) {
            for (item in dockItems as List<BaseItem>) {
                val items = dock.items
                // The dock takes at most four saved items, and later ones are skipped.
                if (items.size == 4) {
                    continue
                }
                // appIconChange picks the icon view class. Values 1 and 2 get their own view
                // types, and any other value gets a plain ItemIconView, as do non-app items.
                var appView: ItemIconView? = if (item is ItemApplication) {
                    if (item.appIconChange == 1) {
                        InstallingAppIconView(dock.context)
                    } else if (item.appIconChange == 2) {
                        AppIconView(dock.context)
                    } else {
                        ItemIconView(dock.context)
                    }
                } else {
                    null
                }
                if (appView == null) {
                    appView = ItemIconView(dock.context)
                }
                appView.setItemTouchResult(dock.auxView)
                appView.setApps(item)
                dock.addItem(appView, items.size, false)
                if (item !is ItemFolder) {
                    continue
                }
                // Folder icons get a grey rounded background whose radius is the icon width, or
                // 15% of the screen width while the icon is still unmeasured.
                val iconView = appView.icon
                var iconWidth = iconView.width
                if (iconWidth == 0) {
                    iconWidth = appView.context.resources.displayMetrics.widthPixels * 3 / 20
                }
                iconView.background = createRoundedRectDrawable(
                    iconWidth.toFloat(), Color.parseColor("#80bbbbbb")
                )
            }
        }
        val pageItems = data.launcherItems as List<List<BaseItem>>
        val pageCount = pageItems.size
        val pages = arrPage
        // arrPage holds only the widget page at this point, so the first new page gets index 1.
        for (i in 0 until pageCount) {
            for (item in pageItems[i]) {
                if (item is ItemApplication && item.isHidden) {
                    continue
                }
                // Items are expected in page order. A page index equal to the current list size
                // opens a new page; any other index goes to the page picked below, and the item is
                // dropped when that page is not a GridLayout. Hidden apps are never placed.
                if (item.page == pages.size) {
                    val page = GridLayout(context)
                    page.setOnSwipeTouchListener(onSwipeTouchListener)
                    page.setRow(rowCount)
                    page.setupLayout(statusHeight, result)
                    with(kotlin.reflect.full.a) { attachView(page, -1) }
                    page.createView(item)
                    pages.add(page)
                    continue
                }
                val last = pages[pages.size - 1]
                val page = if (last is GridLayout) last else null
                page?.createView(item)
            }
        }
        // copy custom labels and icons of placed apps to the full app list
        val placedApps = ArrayList<ItemApplication>()
        // Folder contents in the dock, and apps and folder contents on the pages, are gathered
        // first.
        for (item in dock.arrLauncher) {
            if (item.apps !is ItemApplication && item.apps is ItemFolder) {
                placedApps.addAll((item.apps as ItemFolder).items as Collection<ItemApplication>)
            }
        }
        for (page in pages) {
            if (page is GridLayout) {
                for (item in page.arrLauncher) {
                    if (item.apps is ItemApplication) {
                        placedApps.add(item.apps as ItemApplication)
                    } else if (item.apps is ItemFolder) {
                        placedApps.addAll((item.apps as ItemFolder).items as Collection<ItemApplication>)
                    }
                }
            }
        }
        // Only entries with a custom label or icon path are copied, onto the first arrAllApp entry
        // with the same package and class.
        for (application in placedApps) {
            if (application.labelChange.isNullOrEmpty() && application.pathIcon.isNullOrEmpty()) {
                continue
            }
            for (app in allApps) {
                if (app.pkg == application.pkg && app.className == application.className) {
                    app.pathIcon = application.pathIcon
                    app.labelChange = application.labelChange
                    break
                }
            }
        }
        val library = viewAppLibrary
        // The library goes last, then each page learns its index and the total. Grid pages use
        // their own top margin, and the other pages use the status height.
        pages.add(library)
        val size = pages.size
        for (i in 0 until size) {
            if (pages[i] is GridLayout) {
                val page = pages[i] as GridLayout
                page.layoutPage(page.marTop, i, pages.size, 1)
            } else {
                pages[i].layoutPage(statusHeight, i, pages.size, 1)
            }
        }
        val searchList = library.appLibrary
        // The search list and its adapter are made on the first run only. Otherwise the filter is
        // reset to an empty query.
        if (searchList.items == null) {
            searchList.items = allApps
            // The adapter reports taps to the list itself (its AppPicker).
            val adapter = AppListAdapter(allApps, searchList)
            searchList.adapter = adapter
            val recyclerView = searchList.rvApp
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(searchList.context, 1, false)
        } else {
            searchList.adapter.filter("")
        }
        // Categories are laid out in two columns beside a centred anchor 6% of the width wide (id
        // 4440). Each category is 40% by 47% of the width, and they alternate left and right.
        val libraryWidth = library.resources.displayMetrics.widthPixels
        val categories = library.context.getCategoryItems()
        val anchor = View(library.context)
        anchor.id = 4440
        val anchorParams = RelativeLayout.LayoutParams(libraryWidth * 6 / 100, 0)
        anchorParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        val content = library.contentLayout
        content.addView(anchor, anchorParams)
        val textColor = library.context.getLabelColor()
        val space = libraryWidth / 40
        val categoryWidth = libraryWidth * 2 / 5
        var rightTop = space
        var leftTop = rightTop
        var lastView: View? = null
        var leftRow = 1
        var rightRow = 1
        var i = 0
        while (i < categories.size) {
            val categoryView = SuggestGroupView(library.context)
            val title = categoryView.title
            title.setTextColor(textColor)
            library.arrLibraryView.add(categoryView)
            categoryView.id = i + 4441
            // Category id -2 is the recent list. It becomes library.libraryView and gets its data
            // from the item callback instead of the app loop.
            if (categories[i].id == -2) {
                categoryView.setData(result)
                library.libraryView = categoryView
            } else {
                val category = categories[i]
                categoryView.category = category
                title.text = category.categoryName
                categoryView.touchResult = result
                for (app in allApps) {
                    if (app.category == category.id) {
                        categoryView.apps.add(app)
                    }
                }
                categoryView.layoutWithFolder()
            }
            // An empty category after the first is dropped from categories, and the index steps
            // back so the next one takes its slot and column. It still stays in arrLibraryView.
            if (i > 0 && categoryView.totalApp == 0) {
                categories.removeAt(i)
                i--
            } else {
                if (i % 2 == 0) {
                    val params = RelativeLayout.LayoutParams(categoryWidth, libraryWidth * 47 / 100)
                    params.setMargins(0, leftTop, 0, 0)
                    params.addRule(RelativeLayout.START_OF, anchor.id)
                    params.addRule(RelativeLayout.BELOW, anchor.id)
                    content.addView(categoryView, params)
                    // The next top margin in a column is row * (4 * space + category width).
                    // Example at 1080 px: space 27 and width 432 give tops of 27, 540, 1080 and so
                    // on.
                    leftTop = (space * 4 + categoryWidth) * leftRow
                    leftRow++
                } else {
                    val params = RelativeLayout.LayoutParams(categoryWidth, libraryWidth * 47 / 100)
                    params.setMargins(0, rightTop, 0, 0)
                    params.addRule(RelativeLayout.END_OF, anchor.id)
                    params.addRule(RelativeLayout.BELOW, anchor.id)
                    content.addView(categoryView, params)
                    rightTop = (space * 4 + categoryWidth) * rightRow
                    rightRow++
                    lastView = categoryView
                }
                // lastView is the view the footer, a quarter of the width high, is placed below.
                if (i == categories.size - 1) {
                    lastView = categoryView
                }
            }
            i++
        }
        val footer = View(library.context)
        if (lastView != null) {
            val params = RelativeLayout.LayoutParams(-1, libraryWidth / 4)
            params.addRule(RelativeLayout.BELOW, lastView.id)
            content.addView(footer, params)
        }
        // Dock apps are pushed to the front of the recent list in dock order, so the last dock app
        // ends up first.
        for (item in dock.arrLauncher) {
            if (item.apps is ItemApplication) {
                val application = item.apps as ItemApplication
                val recent = library.libraryView
                val recentApps = recent.apps
                var found = false
                for (recentApp in recentApps) {
                    if (recentApp.pkg == application.pkg) {
                        recentApps.remove(recentApp)
                        recentApps.add(0, application)
                        found = true
                        break
                    }
                }
                if (!found) {
                    recentApps.add(0, application)
                }
                recent.layoutApps()
            }
        }
        layoutDock()
        // The first app page is shown at start.
        pageShow = 1
        with(kotlin.reflect.full.a) { attachView(viewBlur, -1) }
        with(kotlin.reflect.full.a) { rlAll!!.attachView(widgetPageView, -1) }
        with(kotlin.reflect.full.a) { rlAll!!.attachView(library, -1) }
        // The add and done buttons are 15% by 6.4% of the width, inset by 4% of the width, and
        // placed just below the status bar.
        val buttonWidth = screen * 3 / 20
        val buttonHeight = (w * 6.4f / 100.0f).toInt()
        val addParams = RelativeLayout.LayoutParams(buttonWidth, buttonHeight)
        val buttonMargin = screen / 25
        addParams.setMargins(buttonMargin, statusHeight, 0, 0)
        with(kotlin.reflect.full.a) { attachViewWithParams(addButton, addParams) }
        val doneParams = RelativeLayout.LayoutParams(buttonWidth, buttonHeight)
        doneParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        doneParams.setMargins(0, statusHeight, buttonMargin, 0)
        with(kotlin.reflect.full.a) { attachViewWithParams(doneButton, doneParams) }
        dotPager.showDots(pageShow, pages.size)
        // drop targets for the app grid and the page edges
        val dragDrop = myDragDrop
        // Drop cells come in rowCount rows of 4, tagged row * 4 + column. Each is 8% of the width
        // wide and 24.4% high, stepped by its width plus 15% of the width. Example at 1080 px:
        // cells 86 px wide with columns at 0, 248, 496 and 744 px. They start GONE.
        val rows = rowCount
        val dropViews = dragDrop.hiddenViews
        dropViews.clear()
        val dropLayout = dragDrop.container
        val dropWidth = dropLayout.context.resources.displayMetrics.widthPixels
        val tripleWidth = dropWidth * 3
        val cellSpace = (tripleWidth / 20).toFloat()
        val dropScreenInfo = dropLayout.context.getSavedSizes()
        if (dropScreenInfo[1] == 0) {
            dropScreenInfo[1] = dropLayout.resources.displayMetrics.heightPixels
        }
        val base: Float
        val percent: Float
        // The top offset is 7.4% of the width on long screens and 6.4% otherwise, and it is added
        // to the status height.
        if (dropScreenInfo[0].toFloat() / dropScreenInfo[1] < 0.465f) {
            base = dropWidth.toFloat()
            percent = 7.4f
        } else {
            percent = 6.4f
            base = dropWidth.toFloat()
        }
        val topOffset = base * percent / 100.0f
        val cellWidth = dropWidth * 2 / 25
        val cellHeight = dropWidth * 24.4f / 100.0f
        for (row in 0 until rows) {
            for (column in 0 until 4) {
                val cell = View(dropLayout.context)
                cell.tag = row * 4 + column
                cell.setOnDragListener(DragEventHandler(dragDrop, 0))
                dropLayout.addView(cell, cellWidth, cellHeight.toInt() + 1)
                cell.translationX = (cellWidth + cellSpace) * column
                cell.translationY = row * cellHeight + (statusHeight + topOffset)
                dropViews.add(cell)
                cell.visibility = View.GONE
                // dragIndex keeps the container index of the first cell only. openFolder inserts
                // the folder overlay at that index.
                if (dragDrop.dragIndex == -1) {
                    dragDrop.dragIndex = dropLayout.indexOfChild(cell)
                }
            }
        }
        val edgeTop = statusHeight + topOffset
        val leftView = dragDrop.removeArea
        leftView.translationY = edgeTop
        val rightView = dragDrop.dropArea
        rightView.translationY = edgeTop
        // Edge strips are 6% of the width wide and as tall as all rows together, one on the left
        // and one on the right. They use handler kinds 1 and 2, while the cells use 0.
        val edgeWidth = tripleWidth / 50
        val edgeHeight = (cellHeight * rows).toInt()
        dropLayout.addView(leftView, edgeWidth, edgeHeight)
        val rightParams = RelativeLayout.LayoutParams(edgeWidth, edgeHeight)
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        dropLayout.addView(rightView, rightParams)
        println("Lef and right: $edgeWidth, $edgeHeight")
        leftView.setOnDragListener(DragEventHandler(dragDrop, 1))
        rightView.setOnDragListener(DragEventHandler(dragDrop, 2))
        leftView.visibility = View.GONE
        rightView.visibility = View.GONE
        // search panel
        val search = viewSearch
        // Builds the search panel: a bottom bar with a rounded search box 12% of the width high
        // that holds an icon, the text field and a microphone button. Above it sits a scrolling
        // results column under a blur strip the height of the status bar.
        val searchWidth = search.resources.displayMetrics.widthPixels
        val searchSpace = searchWidth / 50
        val sw = searchWidth.toFloat()
        val barHeight = (12.0f * sw / 100.0f).toInt()
        val bottomLayout = LinearLayout(search.context)
        bottomLayout.fitsSystemWindows = true
        bottomLayout.orientation = LinearLayout.VERTICAL
        bottomLayout.id = 654654
        val barLayout = LinearLayout(search.context)
        barLayout.orientation = LinearLayout.VERTICAL
        barLayout.setBackgroundColor(Color.parseColor("#25000000"))
        bottomLayout.addView(barLayout, -1, -2)
        val searchBox = LinearLayout(search.context)
        searchBox.orientation = LinearLayout.HORIZONTAL
        searchBox.gravity = Gravity.CENTER
        val color = search.resources.getColor(R.color.bg_search)
        searchBox.background =
            createRoundedRectDrawable((searchWidth * 17 / 100).toFloat(), color)
        val boxParams = RelativeLayout.LayoutParams(-1, barHeight)
        boxParams.setMargins(searchSpace, searchSpace, searchSpace, searchSpace)
        barLayout.addView(searchBox, boxParams)
        val padding = searchWidth * 3 / 100
        val textSize = sw * 4.5f / 100.0f
        val iconSize = textSize.toInt()
        val searchIcon = ClickableImageView(search.context)
        searchIcon.setImageResource(R.drawable.ic_search)
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
        val doublePadding = padding * 2
        iconParams.setMargins(padding, 0, doublePadding / 3, 0)
        searchBox.addView(searchIcon, iconParams)
        val editText = EditText(search.context)
        search.searchEditText = editText
        editText.setSingleLine()
        search.searchEditText.setTextColor(-1)
        search.searchEditText.gravity = Gravity.CENTER_VERTICAL
        search.searchEditText.setHint(R.string.search)
        search.searchEditText.setHintTextColor(Color.parseColor("#aaffffff"))
        search.searchEditText.setBackgroundColor(0)
        search.searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The field takes the remaining width. Typed text goes through SearchTextWatcher with an
        // InputDelay.
        searchBox.addView(search.searchEditText, LinearLayout.LayoutParams(0, -1, 1.0f))
        val inputDelay = InputDelay(9)
        search.searchEditText.addTextChangedListener(SearchTextWatcher(search, inputDelay))
        val micButton = ClickableImageView(search.context)
        search.suggestionsView = micButton
        search.iconRes = R.drawable.ic_microphone
        micButton.setImageResource(R.drawable.ic_microphone)
        search.suggestionsView.setPadding(padding, padding, padding, padding)
        searchBox.addView(search.suggestionsView, iconSize + doublePadding, barHeight)
        search.suggestionsView.setOnClickListener(VoiceSearchClickListener(search))
        val scrollView = ScrollView(search.context)
        scrollView.isFillViewport = true
        scrollView.isVerticalScrollBarEnabled = false
        val scrollParams = RelativeLayout.LayoutParams(-1, -1)
        scrollParams.addRule(RelativeLayout.ABOVE, bottomLayout.id)
        // The negative bottom margin lets the results reach under the bottom bar by the status
        // height.
        scrollParams.setMargins(0, 0, 0, -statusHeight)
        search.addView(scrollView, scrollParams)
        a0_2.W(scrollView).setOverScrollStateListener(SearchKeyboardListener(search))
        val resultLayout = LinearLayout(search.context)
        resultLayout.layoutTransition = createLinearTransition()
        resultLayout.orientation = LinearLayout.VERTICAL
        scrollView.addView(resultLayout, -1, -1)
        // Results are ordered as a spacer the status bar's height, apps, suggestions (hidden),
        // settings, contacts and the footer. Ids 122 to 125 tell them apart.
        resultLayout.addView(View(search.context), -1, statusHeight)
        val appResult = AppResultView(search.context)
        search.appResult = appResult
        appResult.id = 122
        search.appResult.setSearchResult(search.actionHandler)
        resultLayout.addView(search.appResult, -1, -2)
        val suggestView = SuggestionView(search.context)
        search.suggestView = suggestView
        suggestView.id = 124
        search.suggestView.visibility = View.GONE
        val suggestParams = LinearLayout.LayoutParams(-1, -2)
        suggestParams.setMargins(searchSpace, searchWidth / 20, searchSpace, 0)
        resultLayout.addView(search.suggestView, suggestParams)
        val settingResult = SettingResultView(search.context)
        search.settingResult = settingResult
        settingResult.id = 123
        search.settingResult.setSearchResult(search.actionHandler)
        val settingParams = LinearLayout.LayoutParams(-1, -2)
        settingParams.setMargins(0, searchSpace, 0, 0)
        resultLayout.addView(search.settingResult, settingParams)
        val contactResult = ContactResultView(search.context)
        search.contactResult = contactResult
        contactResult.id = 125
        search.contactResult.setContactResult(SearchKeyboardListener(search))
        val contactParams = LinearLayout.LayoutParams(-1, -2)
        contactParams.setMargins(0, searchSpace, 0, 0)
        resultLayout.addView(search.contactResult, contactParams)
        resultLayout.addView(search.footer, -1, -1)
        val bottomParams = RelativeLayout.LayoutParams(-1, -2)
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        search.addView(bottomLayout, bottomParams)
        val blurView = LayoutInflater.from(search.context)
            .inflate(R.layout.layout_blur, null) as RealtimeBlurView
        blurView.setGradient(true)
        blurView.setOverlayColor(0)
        search.addView(blurView, RelativeLayout.LayoutParams(-1, statusHeight))
        search.refresh()
        // With notification access and the badges preference both on, a local broadcast asks for
        // badge data.
        val activity = (orgResult!! as LauncherViewCallback).activity
        if (kotlin.reflect.full.a.isNotificationListenerEnabled(activity)
            && activity.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                .getBoolean("ena_notification_badges", false)
        ) {
            val intent = Intent("com.zentelin.launcherios.action_notification")
            intent.putExtra("data_service", 3)
            LocalBroadcastManager.getInstance(activity.applicationContext).sendBroadcast(intent)
        }
        val widgetPage = widgetPageView
        // Saved widgets go onto the widget page last.
        for (widget in data.widgets as List<ItemWidget>) {
            widgetPage.addWidget(widget)
        }
        val launcher = (orgResult!! as LauncherViewCallback).activity
        // The loading dialog is closed only while the activity is still alive.
        if (!launcher.isDestroyed) {
            if (launcher.loadingDialog!!.isShowing) {
                launcher.loadingDialog!!.cancel()
            }
        }
    }

    /**
     * Moves toward page one step per call and re-posts itself every 200 ms until pageShow equals
     * page, then sets swipeDuration back to 400. Example: going from page 1 to 4 takes three
     * steps.
     */
    fun scrollToPage(page: Int) {
        val current = pageShow
        if (current < page) {
            onSwipeLeft()
        } else if (current > page) {
            onSwipeRight()
        }
        if (pageShow != page) {
            // keep stepping one page at a time until the target page is shown
            swipeDuration = 200
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { scrollToPage(page) },
                swipeDuration.toLong()
            )
            return
        }
        swipeDuration = 400
    }

    /**
     * Decodes the custom wallpaper file in an IO coroutine and applies it on the UI thread through
     * post. A missing app context, an empty path or a failed decode leaves the current wallpaper
     * in place.
     */
    fun loadWallpaper() {
        val appContext = MyApp.appContext ?: return
        val url = appContext.getCustomWallpaperUrl()
        if (url != null && url.length > 0) {
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap = BitmapFactory.decodeFile(url) ?: return@launch
                post {
                    wallpaperBitmap = bitmap
                    wallpaperView.setImageBitmap(bitmap)
                    wallpaperView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Must be called before initData and showPickWidget, which both read orgResult.
     */
    fun setOrgResult(w: ViewMarker?) {
        orgResult = w
    }

    /**
     * Stores the new status, or DEFAULT while allowStatus is false, then updates the views and the
     * page dots.
     */
    fun setStatusView(statusView: StatusView) {
        this.statusView = if (allowStatus) {
            statusView
        } else {
            StatusView.DEFAULT
        }
        updateStatusView()
        dotPager.setStatusView(this.statusView)
    }

    /**
     * Creates an empty app page placed just before the library in arrPage and just under the dock
     * in child order, parked one width to the right. Every page is told the new total. The page is
     * returned for the caller to fill.
     */
    fun addPage(): GridLayout {
        val page = GridLayout(context)
        page.setOnSwipeTouchListener(onSwipeTouchListener)
        page.setRow(rowCount)
        val library: SwipePage = viewAppLibrary
        page.setupLayout(library.marTop, itemResult)
        with(kotlin.reflect.full.a) { attachViewAt(page, indexOfChild(viewAppsBot), RelativeLayout.LayoutParams(-1, -1)) }
        page.translationX = resources.displayMetrics.widthPixels.toFloat()
        // The library's currentPage goes up by one to match its shifted index.
        library.currentPage++
        val pages = arrPage
        pages.add(pages.size - 1, page)
        page.layoutPage(page.marTop, pageShow, pages.size, pages.size - 2)
        for (each in pages) {
            each.setAllPage(pages.size)
        }
        dotPager.showDots(pageShow, pages.size)
        return page
    }

    /**
     * Animates every page, the dots and the wallpaper to pageShow over scrollDuration. Grid pages
     * then redraw their folder backgrounds for their final offset.
     */
    fun updatePages() {
        val pages = arrPage
        if (wallpaperView.visibility == View.VISIBLE) {
            val page = pageShow
            if (page > 0 && page < pages.size - 1 && pages.size > 3) {
                val range = wallpaperView.width - wallpaperScroll.width
                // Same share as in onHorizontalScroll without the finger term. With 5 pages and range
                // 600, pages 1, 2 and 3 scroll to 0, 300 and 600.
                val scrollX = (pageShow - 1) * range / (pages.size - 3)
                ObjectAnimator.ofInt(wallpaperScroll, "scrollX", scrollX)
                    .setDuration(scrollDuration.toLong()).start()
            }
        }
        dotPager.setPageShow(pageShow)
        for (page in pages) {
            page.animateToPage(pageShow, scrollDuration)
        }
        for (page in pages) {
            if (page is GridLayout) {
                page.updateFolderBitmap(wallpaperBitmap, 0.0f, (-page.translationX).toInt())
            }
        }
    }

    /**
     * Back closes the topmost thing in this order: widget settings panel, time-zone search,
     * contact search, frame panel, widget detail, widget picker, then the search panel. On the
     * library it collapses the library search, then a library folder, and otherwise returns to the
     * last app page. Elsewhere it closes the menu, then the folder, then edit mode.
     */
    fun onBack() {
        val settingView = widgetSettingsPanel
        if (settingView != null && rlAll!!.indexOfChild(settingView) != -1) {
            widgetSettingsPanel!!.dismiss()
            return
        }
        val editPanel = editWidgetPanel
        if (editPanel != null && rlAll!!.indexOfChild(editPanel) != -1) {
            editWidgetPanel!!.dismiss()
            return
        }
        val editOverlay = editWidgetOverlay
        if (editOverlay != null && rlAll!!.indexOfChild(editOverlay) != -1) {
            editWidgetOverlay!!.dismiss()
            return
        }
        val editPopup = widgetFramePanel
        if (editPopup != null && rlAll!!.indexOfChild(editPopup) != -1) {
            widgetFramePanel!!.close()
            return
        }
        val detail = widgetDetail
        if (detail != null && rlAll!!.indexOfChild(detail) != -1) {
            widgetDetail!!.dismiss(false)
            return
        }
        if (rlAll!!.indexOfChild(viewPickWidget) != -1) {
            viewPickWidget!!.closePanel()
        } else {
            val search = viewSearch
            if (rlAll!!.indexOfChild(search) != -1) {
                search.hide()
            } else {
                val pages = arrPage
                if (pageShow == pages.size - 1 && pages.size > 2) {
                    val library = viewAppLibrary
                    val searching = library.isLibraryVisible()
                    if (searching) {
                        library.searchBar.collapseSearch(true)
                    }
                    if (searching) {
                        return
                    }
                    val folderView = libraryFolder
                    if (folderView != null && rlAll!!.indexOfChild(folderView) != -1) {
                        (libraryFolder!!.callback as HomeScreenCallback).hideEditOverlay()
                        return
                    }
                    onSwipeRight()
                } else {
                    val menu = viewActionMenu
                    if (rlAll!!.indexOfChild(menu) != -1) {
                        menu.closeMenu(WidgetUpdateTask(menu, 1))
                    } else {
                        val folder = viewShowFolder
                        if (indexOfChild(folder) != -1) {
                            folder.close()
                        } else if (statusView == StatusView.RING) {
                            setStatusView(StatusView.DEFAULT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the widget picker, made once and reused, sliding up over 350 ms. It saves the current
     * status in the panel and switches to DEFAULT. It resets the results to a single null entry
     * and the adapter's visible list to all items.
     */
    fun showPickWidget() {
        if (viewPickWidget == null) {
            viewPickWidget = AddWidgetPanel(context)
        }
        val result = orgResult!! as LauncherViewCallback
        val pickWidget = viewPickWidget!!
        val activity = result.activity
        val home = activity.launcherView!!
        val appWidgetManager = activity.appWidgetManager!!
        appWidgetManager.installedProviders
        EventTracker.logEvent("lscbotAddWidget_View")
        pickWidget.host = home
        val content = pickWidget.panel
        content.translationY = home.height.toFloat()
        pickWidget.statusView = home.statusView
        home.setStatusView(StatusView.DEFAULT)
        if (home.rlAll!!.indexOfChild(pickWidget) == -1) {
            home.rlAll!!.addView(pickWidget, -1, -1)
        }
        content.animate().translationY(0.0f).setDuration(350L)
            .setInterpolator(DecelerateInterpolator(1.3f)).start()
        pickWidget.scrim.animate().alpha(1.0f).setDuration(300L).start()
        val items = pickWidget.results
        items.clear()
        items.add(0, null)
        val adapter = pickWidget.adapter
        val showItems = adapter.filtered
        showItems.clear()
        val allItems = adapter.items
        showItems.addAll(allItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the system uninstall screen for the app and sets skipNextCheck, so the next
     * setAppsVisible(false) keeps the folder and edit state. A failed start is only logged.
     */
    fun uninstallApp(application: ItemApplication) {
        skipNextCheck = true
        val ctx = context
        try {
            ctx.startActivity(
                Intent(Intent.ACTION_DELETE, Uri.parse("package:" + application.pkg))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks before removing the folder from the home screen. ItemRemoveAction with kind 1 performs
     * the removal.
     */
    fun confirmRemoveFolder(baseView: LauncherItemView) {
        MessageDialog(
            context,
            context.getString(R.string.remove) + " \"" + baseView.apps.label + "\"?",
            context.getString(R.string.content_remove_folder),
            context.getString(R.string.remove_from_home),
            ItemRemoveAction(baseView, this, 1)
        ).show()
    }

    /**
     * Asks before removing a widget, and ItemRemoveAction performs the removal. A removal from the
     * widget page is also logged.
     */
    fun confirmRemoveWidget(baseItem: BaseItem) {
        if (pageShow == 0) {
            EventTracker.logEvent("lscEditWidget_IconRemove_Click")
        }
        ConfirmDialog(
            context,
            context.getString(R.string.remove) + " \"" + baseItem.label + "\"?",
            context.getString(R.string.content_remove_widget),
            context.getString(R.string.remove),
            ItemRemoveAction(this, baseItem)
        ).show()
    }
}
