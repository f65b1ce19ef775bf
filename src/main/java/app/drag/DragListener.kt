/*
 * Routes Android drag events to one of four hosts, chosen at construction by an integer type, and
 * rearranges that host's item list in response. For the dock, pointer movement reorders the
 * focused item among its siblings. Entering pulls the pending item into the dock if it holds fewer
 * than four items, and exiting moves it back to the current page when that page has room. For the
 * widget editor, the end of a drag posts two animation runnables. For a home item, hover and drop
 * go to the item's action listener, and for a widget item, entering reorders the editor's widget
 * list around the dragged widget.
 */
package app.drag

import android.os.Handler
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout
import app.dragview.LauncherItemView
import app.dragview.ItemIconView
import app.dragview.WidgetItemView
import app.launcher.grid.EditWidgetView
import app.launcher.grid.GridLayout
import app.launcher.grid.WidgetAnimRunnable
import com.zentelin.launcherios.data.model.ItemFolder
import com.zentelin.launcherios.data.model.ItemWidget
import com.zentelin.launcherios.view.HomeScreenCallback

/**
 * Shared drag listener; [type] selects how [host] reacts:
 * 0 for the dock, 1 for the widget editor, 2 for a home item, anything else for a widget item.
 */
class DragListener(@JvmField val host: RelativeLayout, @JvmField val type: Int) : View.OnDragListener {

    /**
     * Casts host to a fixed class for each type, so a host of the wrong class for its type throws
     * ClassCastException on the first event.
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        when (type) {
            0 -> {
                val dockView = host as HomeGridLayout
                when (event.action) {
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        // A non-null focusedItem means the dragged item already sits in the dock,
                        // so movement reorders it; otherwise the position is handed to the page's
                        // folder drag.
                        val focusedItem = dockView.focusedItem
                        if (focusedItem != null) {
                            val x = event.x
                            // half of a dock cell, which takes 21.3% of the screen width
                            val halfCell = dockView.resources.displayMetrics.widthPixels * 21.3f / 100.0f / 2.0f
                            // Midpoint of the focused item: a pointer to its right searches
                            // forward for a new slot, and one to its left searches backward.
                            // Example: on a 1080 px wide screen halfCell is about 115 px, so an
                            // item at translationX 230 has its midpoint near 345.
                            val f3 = focusedItem.translationX + halfCell
                            val items = dockView.items as ArrayList<LauncherItemView>
                            if (x > f3) {
                                // Moves the focused item to the first later index whose midpoint
                                // the pointer has passed, then relays out with animation; if none
                                // is passed, the order stays and the event is still consumed.
                                for (i in items.indexOf(focusedItem) + 1 until items.size) {
                                    if (x > items[i].translationX + halfCell) {
                                        items.remove(focusedItem)
                                        items.add(i, focusedItem)
                                        dockView.layoutItems(true)
                                        return true
                                    }
                                }
                                return true
                            }
                            // Mirrors the forward search: the first earlier item whose midpoint
                            // lies right of the pointer gives up its index to the focused item and
                            // shifts one slot to the right.
                            for (j in items.indexOf(focusedItem) - 1 downTo 0) {
                                if (x < items[j].translationX + halfCell) {
                                    items.remove(focusedItem)
                                    items.add(j, focusedItem)
                                    dockView.layoutItems(true)
                                    return true
                                }
                            }
                            return true
                        }
                        // Reached only when nothing in the dock is focused; the raw event
                        // coordinates go to the page's moveFolderDrag.
                        dockView.getLocationInWindow(IntArray(2))
                        (dockView.callback as HomeScreenCallback).page.moveFolderDrag(event.x, event.y)
                    }

                    // Clearing the focus stops later location events from reordering dock items
                    // once the drag is over.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        dockView.focusedItem = null
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        val page = (dockView.callback as HomeScreenCallback).page
                        // Skipped while the folder view is attached to the page or when the
                        // dragged item is a widget.
                        if (page.indexOfChild(page.viewShowFolder) == -1 && page.pendingItem !is WidgetItemView) {
                            val dock = page.viewAppsBot
                            val items = dock.items
                            // A dock with four items ignores the entry. Otherwise each page is
                            // told through onAppChanged, and the item is appended at the end and
                            // becomes the focused item for later reordering.
                            if (items.size != 4) {
                                for (swipePage in page.arrPage) {
                                    swipePage.onAppChanged(page.pendingItem)
                                }
                                page.pendingItem!!.hideLabel()
                                dock.focusedItem = page.pendingItem
                                dock.addItem(dock.focusedItem, items.size, true)
                            }
                        }
                    }

                    DragEvent.ACTION_DRAG_EXITED -> {
                        val page = (dockView.callback as HomeScreenCallback).page
                        if (page.indexOfChild(page.viewShowFolder) == -1 && page.pendingItem !is WidgetItemView) {
                            val pages = page.arrPage
                            // Returns the item to the visible page only if that page has room for
                            // its size; otherwise it stays in the dock.
                            if ((pages[page.pageShow] as GridLayout).hasFreeSpace(
                                    page.pendingItem!!.apps.sizeView
                                )
                            ) {
                                val dock = page.viewAppsBot
                                // A page view is created only when removeItem reports success. The
                                // new view replaces pendingItem and stays invisible while the drag
                                // continues.
                                if (dock.removeItem(page.pendingItem)) {
                                    val created = (pages[page.pageShow] as GridLayout)
                                        .createView(page.pendingItem!!.apps)
                                    page.pendingItem = created
                                    created!!.visibility = View.INVISIBLE
                                    page.pendingItem!!.setRingStatus()
                                    pages[page.pageShow].onAppAdded(page.pendingItem)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val editView = host as EditWidgetView
                // At drag end, the first runnable is posted to the pending widget's own queue, if
                // there is one, and the second runs 300 ms later through a new Handler on the
                // calling thread's looper.
                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    editView.pendingWidget?.post(WidgetAnimRunnable(editView, 0))
                    Handler().postDelayed(
                        WidgetAnimRunnable(editView, 1),
                        300L
                    )
                }
            }

            2 -> {
                val itemView = host as ItemIconView
                // Invisible item views ignore every drag event.
                if (itemView.visibility == View.VISIBLE) {
                    val handler = itemView.handler
                    // The endAction runnable is scheduled on enter for folders. Every exit, end or
                    // drop cancels it, so a folder opens only if the pointer stays over it for the
                    // full delay.
                    val openFolderRunnable = itemView.endAction
                    when (event.action) {
                        DragEvent.ACTION_DROP -> {
                            handler.removeCallbacks(openFolderRunnable)
                            itemView.itemActionListener!!.onItemDeleted(itemView)
                        }

                        DragEvent.ACTION_DRAG_ENDED, DragEvent.ACTION_DRAG_EXITED -> {
                            handler.removeCallbacks(openFolderRunnable)
                            // Exit and drag end both report onItemMoved. Here a null listener is
                            // skipped, while the drop and enter branches assert that it is
                            // non-null.
                            itemView.itemActionListener?.onItemMoved(itemView)
                        }

                        DragEvent.ACTION_DRAG_ENTERED -> {
                            itemView.itemActionListener!!.onItemLongPressed(itemView)
                            // hovering over a folder opens it after a short delay
                            if (itemView.apps is ItemFolder) {
                                handler.postDelayed(openFolderRunnable, 500L)
                            }
                        }
                    }
                }
            }

            else -> {
                val widgetView = host as WidgetItemView
                // Widget items react only to entering, and only while visible.
                if (widgetView.visibility == View.VISIBLE && event.action == DragEvent.ACTION_DRAG_ENTERED) {
                    val dragResult = widgetView.dragResult
                    if (dragResult != null) {
                        val callback = dragResult as com.google.android.material.internal.b
                        val rootView = callback.target as EditWidgetView
                        val pendingWidget = rootView.pendingWidget
                        // Does nothing when the widget under the pointer has the same id as the
                        // dragged widget.
                        if (pendingWidget != null &&
                            (pendingWidget.apps as ItemWidget).id != (widgetView.apps as ItemWidget).id
                        ) {
                            val viewParents = rootView.widgets.indexOf(widgetView)
                            // Handles the case where the dragged widget has sizeView 4 and the
                            // target does not.
                            if (pendingWidget.apps.sizeView == 4) {
                                if (widgetView.apps.sizeView != 4) {
                                    val draggedIndex = rootView.widgets.indexOf(pendingWidget)
                                    // If the dragged widget sits more than a third of the screen
                                    // width to the right, the target moves to just before the
                                    // dragged widget's index. Example: on a 1080 px screen the
                                    // threshold is 360 px.
                                    if (pendingWidget.tranX > rootView.resources.displayMetrics.widthPixels / 3) {
                                        rootView.widgets.remove(widgetView)
                                        rootView.widgets.add(draggedIndex - 1, widgetView)
                                        rootView.arrangeWidgets(true)
                                        return true
                                    }
                                    // Otherwise, when the widget right after the dragged one also
                                    // has sizeView 4, the two are moved together to the target's
                                    // position.
                                    var nextWidget: WidgetItemView? = null
                                    if (draggedIndex < rootView.widgets.size - 1) {
                                        val value = rootView.widgets[draggedIndex + 1] as WidgetItemView
                                        if (value.apps.sizeView == 4) {
                                            nextWidget = value
                                        }
                                    }
                                    if (nextWidget != null) {
                                        rootView.widgets.remove(pendingWidget)
                                        rootView.widgets.remove(nextWidget)
                                        // The insertion order depends on direction. If the dragged
                                        // widget came before the target, it goes in at viewParents
                                        // - 1 with its partner right after it. Otherwise the
                                        // partner is inserted first and the dragged widget in
                                        // front of it, both at viewParents.
                                        if (draggedIndex < viewParents) {
                                            rootView.widgets.add(viewParents - 1, pendingWidget)
                                            rootView.widgets.add(viewParents, nextWidget)
                                        } else {
                                            rootView.widgets.add(viewParents, nextWidget)
                                            rootView.widgets.add(viewParents, pendingWidget)
                                        }
                                        rootView.arrangeWidgets(true)
                                        return true
                                    }
                                }
                            } else if (widgetView.tranX > rootView.resources.displayMetrics.widthPixels / 3) {
                                // When the dragged widget is not sizeView 4 and the target sits
                                // past a third of the width, a dragged widget located after the
                                // target is placed at the index just before the target's.
                                if (rootView.widgets.indexOf(pendingWidget) > viewParents) {
                                    rootView.widgets.remove(pendingWidget)
                                    rootView.widgets.add(viewParents - 1, pendingWidget)
                                    rootView.arrangeWidgets(true)
                                    return true
                                }
                            }
                            // In every remaining case, the dragged widget is taken out and
                            // reinserted at the target's former index, then the editor relays out
                            // with animation.
                            val widgets = rootView.widgets
                            widgets.remove(pendingWidget)
                            widgets.add(viewParents, pendingWidget)
                            rootView.arrangeWidgets(true)
                        }
                    }
                }
            }
        }
        // Returning true for every action keeps this view receiving the rest of the drag's events.
        return true
    }
}
