/*
 * Routes callbacks from launcher items, pages, dialogs and the long-press menu into one
 * HomeScreenView held in `page`, changing that view's children and shared fields. Most handlers
 * read or clear `page.pendingItem`, which onItemClicked sets, so a click must come before the drop
 * or menu step that consumes it. Many handlers return early while `page.viewShowFolder` is
 * attached to the page. Widget binding reaches the activity through `page.orgResult` cast to
 * LauncherViewCallback, whose AppWidgetHost and AppWidgetManager it uses.
 */
package com.zentelin.launcherios.view

import com.zentelin.launcherios.utils.getWidgetSizes
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import app.launcher.weather.TimeCard
import com.zentelin.launcherios.ads.EventTracker
import com.zentelin.launcherios.customView.OnDotPagerClickListener
import com.zentelin.launcherios.data.model.BaseItem
import com.zentelin.launcherios.data.model.ItemApplication
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.dialog.MessageDialog
import com.zentelin.launcherios.dialog.RenameDialog
import com.zentelin.launcherios.dialog_ios.RenameAppDialog
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem
import com.zentelin.launcherios.launcher.LauncherViewCallback
import com.zentelin.launcherios.utils.SystemUtils
import app.dragview.AppIconView
import app.dragview.InstallingAppIconView
import app.dragview.ItemActionListener
import app.dragview.LauncherItemView
import app.dragview.SystemWidgetView
import app.dragview.ItemIconView
import app.dragview.WidgetItemView
import app.widget.LauncherWidgetHostView
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView
import app.preview.ActivityResultHandler
import app.folder.FolderModel
import app.launcher.grid.GridLayout
import ios.launcher.launcherios.iphone.R
import app.launcher.drawer.LibraryResultCallback
import menu.MenuItemAction
import app.ui.grid.UpDownListener
import search.SearchListener
import state.StateCallback

class HomeScreenCallback(@JvmField val page: HomeScreenView) :
    UpDownListener, SearchListener, FolderModel, ActivityResultHandler, LibraryResultCallback, OnDotPagerClickListener,
    StateCallback, ItemActionListener {
    /**
     * Frees the given widget id in the activity's AppWidgetHost; when the host is null nothing
     * happens.
     */
    override fun onPageChanged(appWidgetId: Int) {
        val callback = page.orgResult as LauncherViewCallback
        val host = callback.activity.appWidgetHost
        host?.deleteAppWidgetId(appWidgetId)
    }

    /**
     * Acts only when the pending item holds an ItemApplication: the folder for iconView is opened
     * and the pending view is passed to the folder view as the one being dragged.
     */
    override fun onPageEdited(iconView: ItemIconView) {
        if (page.pendingItem != null) {
            if (page.pendingItem!!.apps is ItemApplication) {
                page.openFolder(iconView)
                page.viewShowFolder.setViewDrag(page.pendingItem as ItemIconView)
            }
        }
    }

    /**
     * Binds a SystemWidgetView to a live widget: the id comes from its ItemWidgetSystem, the
     * provider info from AppWidgetManager, and a new host view is created, set up and attached.
     * Any exception in these steps, including the cast to LauncherWidgetHostView, only shows an
     * error toast. Without an AppWidgetHost nothing is done.
     */
    override fun onPageSelected(widgetView: SystemWidgetView) {
        val callback = page.orgResult as LauncherViewCallback
        val context = callback.activity
        if (context.appWidgetHost != null) {
            val itemInfo = widgetView.apps as ItemWidgetSystem

            val appWidgetId = itemInfo.id
            val appWidgetInfo = context.appWidgetManager!!.getAppWidgetInfo(appWidgetId)

            try {
                val hostView = context.appWidgetHost!!.createView(context.applicationContext, appWidgetId, appWidgetInfo)
                val widgetHostView = hostView as LauncherWidgetHostView
                widgetHostView.setAppWidget(appWidgetId, appWidgetInfo)
                widgetView.attachHostView(widgetHostView)

                // The new widget takes on the launcher's RING (edit) status so it matches the
                // items around it.
                if (context.launcherView!!.statusView == StatusView.RING) {
                    widgetView.setRingStatus()
                }

                // The widget is told it may range from a quarter of its slot size up to the full
                // size; for example sizes [400, 200] give width 100..400 and height 50..200, with
                // integer division rounding down.
                val sizes = getWidgetSizes(itemInfo.sizeView, context)
                val options = Bundle()
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, sizes[0] / 4)
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, sizes[0])
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, sizes[1] / 4)
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, sizes[1])
                context.appWidgetManager!!.updateAppWidgetOptions(appWidgetId, options)
                // Touches on the widget go to the launcher's swipe listener, so gestures that
                // start over a widget are still handled by the launcher.
                widgetView.appWidgetHostView
                    .setOnTouchListener(context.launcherView!!.onSwipeTouchListener)
            } catch (e: Exception) {
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Ignored while a folder view is shown; otherwise the icon's badge is hidden.
     */
    override fun onItemMoved(iconView: ItemIconView) {
        if (page.indexOfChild(page.viewShowFolder) != -1) return
        iconView.hideBadge()
    }

    /**
     * Merges the pending app into iconView. Nothing happens while a folder view is shown, and only
     * an ItemApplication pending item is merged; with any other pending item, pendingItem is left
     * as it is.
     */
    override fun onItemDeleted(iconView: ItemIconView) {
        if (page.indexOfChild(page.viewShowFolder) != -1) return

        // With a folder open, the pending app is first removed from the folders in viewAppsBot and
        // in each GridLayout page before it is placed on the target.
        if (page.pendingItem != null && page.folderOpen) {

            if (page.pendingItem!!.apps is ItemApplication) {
                page.viewAppsBot.removeAppFromFolders(
                    (page.pendingItem!!.apps as ItemApplication).pkg,
                    (page.pendingItem!!.apps as ItemApplication).className
                )
                for (pageView in page.arrPage) {
                    if (pageView is GridLayout) {
                        pageView.removeAppFromFolders(page.pendingItem!!.apps as ItemApplication)
                    }
                }

            }
        }
        if (page.pendingItem != null && page.pendingItem!!.apps is ItemApplication) {
            // Targets other than app icon views are changed in place: an ItemFolder gets the app
            // appended and redrawn, while a bare ItemApplication is wrapped in a new folder titled
            // from R.string.new_folder, holding the target first and the pending app second.
            if (iconView !is InstallingAppIconView && iconView !is AppIconView) {
                val app = page.pendingItem!!.apps as ItemApplication
                val target = iconView.apps
                if (target is ItemFolder) {
                    target.add(app)

                    iconView.showFolderItems(target)
                } else if (target is ItemApplication) {
                    val folder = ItemFolder(
                        target,
                        iconView.context.getString(R.string.new_folder)
                    )
                    folder.add(app)

                    iconView.apps = folder
                    iconView.itemActionListener.onItemDragEnded(iconView)
                }

                // In RING mode a hidden delete button is shown and scaled to 1 over 200 ms, so the
                // changed icon can be removed like the others.
                if (iconView.status == StatusView.RING) {
                    if (iconView.deleteButton.visibility == View.GONE) {
                        iconView.deleteButton.visibility = View.VISIBLE
                        iconView.deleteButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    }
                }
            } else {
                // Dropping onto a plain app icon replaces it with a new folder icon holding both apps
                for (pageView in page.arrPage) {
                    if (pageView is GridLayout) {
                        val pending = page.pendingItem as ItemIconView
                        // Only the page that actually contains iconView is changed; every other
                        // page is skipped.
                        if (pageView.indexOfChild(iconView) != -1) {
                            val folderIcon = ItemIconView(pageView.context)
                            folderIcon.itemActionListener = pageView.widgetListener
                            val folder = ItemFolder(
                                iconView.apps as ItemApplication,
                                pageView.context.getString(R.string.new_folder)
                            )
                            folder.add(pending.apps as ItemApplication)
                            folderIcon.apps = folder
                            // Both sides come from the screen width: 23% for width and 24.4% for
                            // height, so 1080 px gives 248 x 263 px after truncation.
                            val width = (pageView.resources.displayMetrics.widthPixels
                                    * 23f / 100f).toInt()
                            val height = (pageView.resources.displayMetrics.widthPixels
                                    * 24.4f / 100f).toInt()
                            pageView.addView(folderIcon, width, height)
                            // The folder icon takes the replaced icon's translation, so it appears
                            // in the same spot.
                            folderIcon.moveTo(iconView.translationX, iconView.translationY, false)
                            folderIcon.setEditMode(pageView.statusView == StatusView.RING)
                            folderIcon.setRingStatus()
                            pageView.widgetListener.onItemDragEnded(folderIcon)
                            // The folder icon is inserted at the replaced icon's index in
                            // arrLauncher, which keeps the page's item order, and only then is the
                            // old view removed.
                            val currentListItemIcon = pageView.arrLauncher
                            val positionPendingIcon = currentListItemIcon.indexOf(iconView)
                            currentListItemIcon.remove(iconView)
                            currentListItemIcon.add(positionPendingIcon, folderIcon)
                            pageView.removeView(iconView)
                        }
                    }
                }
            }

            // Every page is told about the pending item, which is then removed from viewAppsBot
            // and cleared, so a later drop cannot reuse it.
            for (pageView in page.arrPage) {
                pageView.onAppChanged(page.pendingItem)
            }

            page.viewAppsBot.removeItem(page.pendingItem)
            page.pendingItem = null

        }
    }


    override fun onWidgetAdded(itemWidget: ItemWidget) {
        // Forwards the widget to the page's removal confirmation.
        page.confirmRemoveWidget(itemWidget)
    }

    override fun onItemDragEnded(viewApp: ItemIconView) {
        // Recolours the icon from the wallpaper bitmap, using the shown page index and the page
        // count; the last two arguments are fixed at 0f and 0.
        viewApp.updateTintFromBitmap(page.wallpaperBitmap, page.pageShow, page.arrPage.size, 0f, 0)
    }

    override fun onItemAssigned(baseView: LauncherItemView, baseItem: BaseItem) {
        // Applications go to uninstall; any other item goes to the folder-removal confirmation.
        if (baseItem is ItemApplication) {
            page.uninstallApp(baseItem)
        } else {
            page.confirmRemoveFolder(baseView)
        }
    }

    /**
     * Acts only when no folder view is shown and an app is pending: the drag helper's queued
     * cancelTask is removed from its handler, and the icon content is made visible again and
     * scaled back to 1 over 150 ms.
     */
    override fun onItemLongPressed(iconView: ItemIconView) {
        if (page.indexOfChild(page.viewShowFolder) == -1) {
            if (page.pendingItem != null && page.pendingItem!!.apps is ItemApplication) {
                val dragDrop = page.myDragDrop
                dragDrop.handler.removeCallbacks(dragDrop.cancelTask)
                val contentView = iconView.icon
                contentView.visibility = View.VISIBLE
                contentView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)
                    .start()
            }
        }
    }

    override fun onEditEnded() {
        // On page 0 the pending item is dropped; on any other page it is kept.
        if (page.pageShow == 0) {
            page.pendingItem = null
        }
    }

    /**
     * Removes the action menu if it is attached and clears the pending item. On pages other than 0
     * the blur is hidden only when no folder view, widget frame panel or widget settings panel is
     * still on screen.
     */
    fun resetLayout() {
        if (page.rlAll!!.indexOfChild(page.viewActionMenu) != -1) {
            page.rlAll!!.removeView(page.viewActionMenu)
        }
        page.pendingItem = null

        if (page.pageShow != 0) {
            if (page.indexOfChild(page.viewShowFolder) == -1 &&
                page.rlAll!!.indexOfChild(page.widgetFramePanel) == -1 &&
                page.rlAll!!.indexOfChild(page.widgetSettingsPanel) == -1
            ) {
                page.viewBlur.visibility = View.GONE
            }
        }
    }

    /**
     * Brings the app library back to full scale and opacity while libraryFolder fades out over the
     * same 300 ms; when the fade ends, DeferredActionRunnable(this, 1) runs.
     */
    fun hideEditOverlay() {
        page.viewAppLibrary.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300).start()
        page.libraryFolder!!.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction(DeferredActionRunnable(this, 1))
            .start()
    }

    /**
     * Chooses the action by comparing item.titleRes against string ids in order, and the first
     * match wins. R.string.rename is checked twice: the earlier branch takes only ItemApplication
     * items, so folders and widgets reach the last branch.
     */
    fun onMenuAction(baseView: LauncherItemView, item: MenuItemAction) {
        if (item.titleRes == R.string.edit_home_screen) {
            page.pendingItem = null

            // On page 0, edit mode is handed to widgetPageView; on other pages the status is set
            // and the click logged, and if a folder view is shown it gets the same status on its
            // title and pages.
            if (page.pageShow == 0) {
                page.widgetPageView.enterEditMode()
            } else {
                // Edit Home Screen puts the pages in edit mode (RING), as a long press does.
                page.setStatusView(StatusView.RING)
                EventTracker.logEvent("lscpopup_EditHomeScreen_Click")
                if (page.indexOfChild(page.viewShowFolder) == -1) return

                val folderView = page.viewShowFolder
                val status = page.statusView
                folderView.status = status
                folderView.titleView.setStatus(status == StatusView.RING)
                folderView.pagesView.applyStatus(status)
            }

        } else if (item.titleRes == R.string.remove_app) {
            if (baseView.apps !is ItemApplication) return
            page.uninstallApp(baseView.apps as ItemApplication)
        } else if (item.titleRes == R.string.app_info) {
            if (baseView.apps !is ItemApplication) return

            // Ad entries are launched directly; for any other app the system application details
            // screen is opened for a "package:<pkg>" URI.
            if ((baseView.apps as ItemApplication).isAd) {
                SystemUtils.launchApplication(
                    page.context, baseView.apps as ItemApplication
                )
            } else {
                val context: Context = page.context
                val packageName = (baseView.apps as ItemApplication).pkg

                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                context.startActivity(intent)
            }

        } else if (item.titleRes == R.string.hidden_app) {
            EventTracker.logEvent("lscpopup_HiddenApp_Click")
            val context = page.context
            // The title becomes the remove string followed by the label in quotes and a question
            // mark; confirming runs ItemRemoveAction(baseView, page, 0).
            val titleText = context.getString(R.string.remove) + " \"" + baseView.apps.label + "\"?"
            MessageDialog(
                context,
                titleText,
                context.getString(R.string.content_remove_app),
                context.getString(R.string.remove_from_home),
                ItemRemoveAction(baseView, page, 0)
            ).show()
        } else if (item.titleRes == R.string.rename && baseView.apps is ItemApplication) {
            // Renaming an app uses RenameAppDialog with a ShortcutActionCallback on this view, and
            // the action menu is taken down at once.
            RenameAppDialog(
                page.context, baseView.apps as ItemApplication, ShortcutActionCallback(
                    page, baseView
                )
            ).show()
            page.rlAll!!.removeView(page.viewActionMenu)
        } else if (item.titleRes == R.string.remove_folder) {
            page.confirmRemoveFolder(baseView)
        } else if (item.titleRes == R.string.remove_widget) {
            page.confirmRemoveWidget(baseView.apps)
        } else if (item.titleRes == R.string.edit_widget) {
            if (baseView !is WidgetItemView) return
            page.showWidgetEditor(baseView, baseView.apps as ItemWidget)
        } else if (item.titleRes == R.string.share_app) {
            // Only applications can be shared: plain text holding the package's Play Store details
            // link, with app_name as the subject and the chooser title.
            if (baseView.apps !is ItemApplication) return
            val context: Context = page.context
            val packageName = (baseView.apps as ItemApplication).pkg
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT, context.getString(
                    R.string.app_name
                )
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.app_name)))
        } else if (item.titleRes == R.string.rename) {
            // A non-app icon view is put in RING mode and made pending before page.onClick(); the
            // folder view's title field then gets focus with select-all and the soft keyboard.
            // Widgets are renamed through a RenameDialog instead.
            if (baseView is ItemIconView) {
                page.setStatusView(StatusView.RING)
                page.pendingItem = baseView
                page.onClick()
                val folderView = page.viewShowFolder
                folderView.titleView.getEdtTitle().setSelectAllOnFocus(true)
                folderView.titleView.getEdtTitle().requestFocus()
                folderView.titleView.setSelected(true)
                SystemUtils.showKeyboard(folderView.context, folderView.titleView.getEdtTitle())
            } else if (baseView is WidgetItemView) {
                RenameDialog(page.context, baseView.apps.label,
                    LabelUpdateListener(this, baseView)
                ).show()
            }
            // The action menu is removed only if it is still attached.
            if (page.rlAll!!.indexOfChild(page.viewActionMenu) == -1) return
            page.rlAll!!.removeView(page.viewActionMenu)
        }
    }

    /**
     * Turns on scrolling for every SystemWidgetView host, both in the grid pages and in the widget
     * page's list.
     */
    fun enableWidgetScroll() {
        for (pageView in page.arrPage) {
            if (pageView is GridLayout) {
                for (launcherItem in pageView.arrLauncher) {
                    if (launcherItem is SystemWidgetView) {
                        launcherItem.appWidgetHostView.setScrollEna(true)
                    }
                }
            }
        }
        val widgetPage = page.widgetPageView
        for (widget in widgetPage.widgets) {
            if (widget is SystemWidgetView) {
                widget.appWidgetHostView.setScrollEna(true)
            }
        }
    }

    /**
     * Creates one TimeZoneSearchView on first use and reuses it afterwards. It is added full size
     * (-1 is MATCH_PARENT) only when not yet attached, while its parent, callback and cleared
     * search text are set again on every call.
     */
    fun showClockSetting(clockSetting: TimeCard) {
        if (page.editWidgetPanel == null) {
            page.editWidgetPanel = TimeZoneSearchView(page.context)
        }
        val searchView: TimeZoneSearchView = page.editWidgetPanel!!

        if (page.rlAll!!.indexOfChild(searchView) == -1) {
            page.rlAll!!.addView(searchView, -1, -1)
        }
        searchView.parent = page
        searchView.callback = clockSetting
        searchView.searchInput.setText("")
        val panel = searchView.panel
        // The panel starts one page height below and slides up to 0 over 350 ms with a
        // decelerating curve.
        panel.translationY = page.height.toFloat()
        panel.animate()
            .translationY(0f)
            .setDuration(350)
            .setInterpolator(DecelerateInterpolator(1.3f))
            .start()
    }

    override fun onItemClicked(baseView: LauncherItemView) {
        // Records the clicked view as the pending item that the drop, long-press and edit handlers
        // above read.
        page.pendingItem = baseView
    }
}
