/*
 * Keeps a page of launcher items on a grid four columns wide and rowCount rows tall, tracks which
 * cells are taken in matrixApp, and positions each view in pixels worked out from the screen
 * width. Items claim cells by size: 1 is one cell, 4 is a two-by-two block, 8 is two full-width
 * rows and 16 is four full-width rows, and markOccupied, clearOccupied, clearAtOrBelow and
 * clearBelow keep the matrix in step with the views. New items enter through createView, addWidget
 * or addItemToGrid, which pick a spot and call placeItem. During a drag, onPageSelected receives a
 * target cell index, moves draggingItem there, swaps or evicts what it lands on, and refills
 * smaller items with fillFromSize or rearrangeItems. The removal paths drop matching apps, folder
 * entries and system widgets from arrLauncher, and a folder left with one app becomes that app.
 */
package app.launcher.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.animation.LinearInterpolator;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetAnalog;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCalendar;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetPhoto;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetWeather;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.StatusView;

import app.dragview.AnalogClockWidgetView;
import app.dragview.AppIconView;
import app.dragview.ClockWidgetView;
import app.dragview.ContactWidgetView;
import app.dragview.InstallingAppIconView;
import app.dragview.ItemActionListener;
import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;
import app.dragview.LayeredWidgetView;
import app.dragview.SystemWidgetView;
import app.dragview.WidgetItemView;
import app.dragview.WidgetPreview;
import app.picker.adapter.WidgetMapper;
import app.task.TaskDispatcher;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen page that places app icons, folders and widgets on a grid four cells wide.
 */
public final class GridLayout extends SwipePage {

    /**
     * Every item view on this page, in the order addItemToGrid appended it until sortItems
     * reorders it. fillFromSize and rearrangeItems hand out free cells in this order, so the list
     * order decides which icon lands in which cell.
     */
    public final ArrayList<LauncherItemView> arrLauncher = new ArrayList<>();
    /**
     * Item being dragged: onAppAdded sets it and onAppChanged clears it. onPageSelected,
     * swapWidgetLoc and fillFromSize read it, so those calls need it to be non-null.
     */
    public LauncherItemView draggingItem;
    /**
     * Number of grid rows; setRow and the null fallback in setMatrixApp use it as matrixApp's
     * second dimension.
     */
    public int rowCount;
    /**
     * Set by setupLayout when width divided by height is below 0.465; it widens the gap above the
     * first row from 6.4% to 7.4% of the screen width.
     */
    public boolean narrowScreen;
    /**
     * Given to each item through setItemTouchResult, and told about system widgets when they are
     * added or removed.
     */
    public ItemActionListener widgetListener;
    /**
     * Indexed as matrixApp[column][row], with column 0 to 3 and the second dimension as the row
     * count. A multi-cell item writes its size into every cell it covers, so a 4 in any cell marks
     * part of a two-by-two block.
     */
    public int[][] matrixApp; // 0 for a free cell, otherwise the size of the item covering it

    /**
     * Marker for a free cell; every scan for space compares cells against it.
     */
    public static final int EMPTY_CELL = 0;

    public GridLayout(Context context) {
        super(context);
    }

    /**
     * Linear search over the varargs; an empty list gives false. onPageSelected uses it to map a
     * target cell index onto one of the two-by-two blocks.
     */
    public static boolean contains(int value, int... arr) {
        for(int i:arr){
            if(value==i){
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the cells covered by an item of the given size whose top-left cell is column left,
     * row top, block for block as markOccupied writes them. A -1 in either coordinate means the
     * widget has no recorded spot, and nothing is cleared. Example: size 8 at (0, 2) clears
     * columns 0 to 3 in rows 2 and 3.
     */
    public final void clearOccupied(int left, int top, int size) {
        if (left == -1 || top == -1) return;
        matrixApp[left][top] = 0;
        // Sizes nest: 4 adds the two-by-two block, 8 widens it to four columns, and 16 adds two
        // more full rows, so each larger size also clears every cell a smaller size would.
        if (size >= 4) {
            matrixApp[left + 1][top] = 0;
            matrixApp[left][top + 1] = 0;
            matrixApp[left + 1][top + 1] = 0;
        }
        if (size >= 8) {
            matrixApp[left + 2][top] = 0;
            matrixApp[left + 3][top] = 0;
            matrixApp[left + 2][top + 1] = 0;
            matrixApp[left + 3][top + 1] = 0;
        }
        if (size >= 16) {
            matrixApp[left][top + 2] = 0;
            matrixApp[left + 1][top + 2] = 0;
            matrixApp[left + 2][top + 2] = 0;
            matrixApp[left + 3][top + 2] = 0;

            matrixApp[left][top + 3] = 0;
            matrixApp[left + 1][top + 3] = 0;
            matrixApp[left + 2][top + 3] = 0;
            matrixApp[left + 3][top + 3] = 0;
        }
    }

    /**
     * Frees every cell whose marker is at most value. clearAtOrBelow(1) therefore drops all single
     * icons and keeps the widget blocks; empty cells stay zero either way.
     */
    public final void clearAtOrBelow(int value) {
        for (int i = 0; i < 4; i++) {
            for (int c = 0; c < matrixApp[i].length; c++) {
                if (matrixApp[i][c] <= value) {
                    matrixApp[i][c] = 0;
                }
            }
        }
    }

    /**
     * Strict version of clearAtOrBelow: clearBelow(4) frees the icon cells and keeps every
     * two-by-two or larger marker, so a widget that was just placed stays while the smaller items
     * are refilled.
     */
    public final void clearBelow(int size) {
        for (int i = 0; i < 4; i++) {
            for (int c = 0; c < matrixApp[i].length; c++) {
                if (matrixApp[i][c] < size) {
                    matrixApp[i][c] = 0;
                }
            }
        }
    }

    /**
     * Writes size into each cell the item covers, using the same nested blocks as clearOccupied.
     * This method checks neither overlap nor bounds; callers check alignment first, and an index
     * past the grid throws ArrayIndexOutOfBoundsException.
     */
    public final void markOccupied(int left, int top, int size) {
        matrixApp[left][top] = size;
        if (size >= 4) {
            matrixApp[left + 1][top] = size;
            matrixApp[left][top + 1] = size;
            matrixApp[left + 1][top + 1] = size;
        }
        if (size >= 8) {
            matrixApp[left + 2][top] = size;
            matrixApp[left + 3][top] = size;
            matrixApp[left + 2][top + 1] = size;
            matrixApp[left + 3][top + 1] = size;
        }
        if (size >= 16) {
            matrixApp[left][top + 2] = size;
            matrixApp[left + 1][top + 2] = size;
            matrixApp[left + 2][top + 2] = size;
            matrixApp[left + 3][top + 2] = size;

            matrixApp[left][top + 3] = size;
            matrixApp[left + 1][top + 3] = size;
            matrixApp[left + 2][top + 3] = size;
            matrixApp[left + 3][top + 3] = size;
        }
    }

    /**
     * Stores the top margin and the listener, then sets narrowScreen from the saved width in
     * sizes[0] and height in sizes[1].
     */
    public final void setupLayout(int marTop, HomeScreenCallback widgetListener) {
        this.marTop = marTop;
        this.widgetListener = widgetListener;

        // Check screen size
        int[] sizes = LauncherUtils.getSavedSizes(getContext());
        // A stored height of zero falls back to the display height, so the ratio below is never
        // taken against a zero height.
        if (sizes[1] == 0) {
            sizes[1] = getResources().getDisplayMetrics().heightPixels;
        }
        // Example: 1080 by 2400 gives 0.45, so narrowScreen is true; 1080 by 1920 gives 0.5625, so
        // it is false.
        narrowScreen = (float) sizes[0] / sizes[1] < 0.465f;
    }

    /**
     * Puts itemView with its top-left at column r, row c when the item's size is aligned for that
     * spot, marking matrixApp and moving the view there. It returns false and changes nothing when
     * the spot is not aligned. With isAdd the view is also added as a child, sized to the cells it
     * spans.
     */
    public final boolean placeItem(int r, int c, LauncherItemView itemView, boolean isAdd) {
        float sizeRow;
        if (narrowScreen) {
            // Gap between marTop and the first row, as a share of the screen width; narrowScreen
            // picks the larger share.
            sizeRow = getResources().getDisplayMetrics().widthPixels * 7.4f / 100;
        } else {
            sizeRow = getResources().getDisplayMetrics().widthPixels * 6.4f / 100;
        }
        // Cell width and height both scale with the screen width. On a screen 1080 pixels wide a
        // cell is 248.4 by 263.52 pixels and the grid starts 43.2 pixels from the left, so column
        // 2 starts at 2 * 248.4 + 43.2 = 540.
        float sizeColumn = getResources().getDisplayMetrics().widthPixels * 23f / 100;
        float sizeHeight = getResources().getDisplayMetrics().widthPixels * 24.4f / 100;
        float left = r * sizeColumn + getResources().getDisplayMetrics().widthPixels * 4f / 100;
        // Rows start below marTop plus sizeRow. With the wider-screen gap on 1080 pixels, row 1
        // starts at 263.52 + marTop + 69.12.
        float top = c * sizeHeight + (marTop + sizeRow);
        BaseItem apps = itemView.getApps();
        // A single cell fits at any spot; checking that the cell is free is left to the caller.
        if (apps.getSizeView() == 1) {
            markOccupied(r, c, apps.getSizeView());
            if (isAdd) {
                addView(itemView, (int) sizeColumn, (int) sizeHeight);
            }
            itemView.moveTo(left, top, false);
            return true;
        } else if (apps.getSizeView() == 4) {
            // A two-by-two block needs an even column and an even row, with the next row still
            // inside the grid, so on a 6-row grid rows 0, 2 and 4 qualify. Sizes 4, 8 and 16 are
            // cast to ItemWidget here, so those sizes must belong to widget items; the location
            // stored by setLoc is what clearOccupied and swapWidgetLoc read back later.
            if (r % 2 == 0 && c % 2 == 0 && c < matrixApp[0].length - 1) {
                markOccupied(r, c, apps.getSizeView());
                if (isAdd) {
                    // The child's layout size spans the covered cells: two by two cells for size
                    // 4, four by two for size 8, four by four for size 16.
                    addView(itemView, (int) sizeColumn * 2, (int) sizeHeight * 2);
                }
                itemView.moveTo(left, top, false);
                ((ItemWidget) itemView.getApps()).setLoc(r, c);
                return true;
            }
        } else if (apps.getSizeView() == 8) {
            // Full-width two-row widgets start only in column 0, on an even row that has a second
            // row below it.
            if (r == 0 && c % 2 == 0 && c < matrixApp[0].length - 1) {
                markOccupied(r, c, apps.getSizeView());
                if (isAdd) {
                    addView(itemView, (int) sizeColumn * 4, (int) sizeHeight * 2);
                }
                itemView.moveTo(left, top, false);
                ((ItemWidget) itemView.getApps()).setLoc(r, c);
                return true;
            }
        } else if (apps.getSizeView() == 16) {
            // Four-row widgets need column 0, an even row and three more rows below it: on a 4-row
            // grid only row 0 works, and on a 6-row grid rows 0 and 2 work.
            if (r == 0 && c % 2 == 0 && c < matrixApp[0].length - 3) {
                markOccupied(r, c, apps.getSizeView());
                if (isAdd) {
                    addView(itemView, (int) sizeColumn * 4, (int) sizeHeight * 4);
                }
                itemView.moveTo(left, top, false);
                ((ItemWidget) itemView.getApps()).setLoc(r, c);
                return true;
            }
        }
        // Reached for a spot that is not aligned or for any other size; nothing was marked or
        // added.
        return false;
    }

    /**
     * Sorts arrLauncher with LocationComparator, so later fill passes walk the items in that
     * order.
     */
    public final void sortItems() {
        Collections.sort(arrLauncher, LocationComparator.instance);
    }

    @Override
    public final void animateToPage(int oldPage, int newPage) {
        // When allPage is three or less, both the base animation and the ring update are skipped;
        // onPageScrolled uses the same guard.
        if (allPage <= 3) return;
        super.animateToPage(oldPage, newPage);
        if (statusView != StatusView.RING) return;
        // In ring status, items get ring status when oldPage is within one page of currentPage;
        // otherwise each item is reset.
        if (Math.abs(oldPage - currentPage) < 2) {
            for (LauncherItemView item : arrLauncher) {
                item.setRingStatus();
            }
        } else {
            for (LauncherItemView item : arrLauncher) {
                item.reset();
            }
        }
    }

    @Override
    public final void onAppAdded(LauncherItemView app) {
        // Records the view as draggingItem first so onPageSelected can move it. The view is added
        // to the grid only if it is not already a child of this page.
        draggingItem = app;
        if (indexOfChild(app) == -1) addItemToGrid(app);
    }

    @Override
    public final void refresh() {
        // Reads the theme flag once and applies it to the delete button of every item.
        boolean themed = LauncherUtils.isLauncherThemeEnabled(getContext());
        for (LauncherItemView item : arrLauncher) {
            item.updateDeleteButtonStyle(themed);
        }
    }

    @Override
    public final void onFilterChanged(String packageName, String activityName) {
        // Walks arrLauncher backwards because removeWithAnimation removes items from it inside the
        // loop; a forward walk would skip the item after each removal.
        int size = arrLauncher.size() - 1;
        for (int i = size; i >= 0; i--) {
            BaseItem info = arrLauncher.get(i).getApps();
            if (info instanceof ItemApplication) {
                ItemApplication applicationInfo = (ItemApplication) info;
                // A plain app matches only when both the package and the activity class name
                // agree.
                if (packageName.equals(applicationInfo.getPkg()) && activityName.equals(applicationInfo.getClassName())) {
                    removeWithAnimation(arrLauncher.get(i));
                }
            } else if (info instanceof ItemFolder) {
                // Folders must be shown by ItemIconView; the cast fails for any other view class.
                ItemIconView itemIconView = (ItemIconView) arrLauncher.get(i);
                ArrayList<ItemApplication> itemApplications = (ArrayList<ItemApplication>) ((ItemFolder) itemIconView.getApps()).getItems();
                for (int j = 0; j < itemApplications.size(); j++) {
                    if (packageName.equals(itemApplications.get(j).getPkg()) && activityName.equals(itemApplications.get(j).getClassName())) {
                        // The break below means only the first matching entry in a folder is
                        // removed. With more than one app left the folder redraws; with exactly
                        // one left the view takes on that app and stops being a folder; with none
                        // left nothing more happens.
                        itemApplications.remove(j);
                        if (itemApplications.size() > 1) {
                            itemIconView.showFolderItems((ItemFolder) itemIconView.getApps());
                        } else if (itemApplications.size() == 1) {
                            // Both flags are read before setApps replaces the folder model with
                            // the remaining app.
                            boolean isSystem = itemApplications.get(0).isSystem();
                            boolean isLauncherApp = itemApplications.get(0).isAppLauncher();
                            itemIconView.setApps(itemApplications.get(0));
                            itemIconView.animateOpen();
                            // While the page is in ring status, system apps and the launcher's own
                            // app are shown with no delete button.
                            if ((isSystem || isLauncherApp) && itemIconView.status == StatusView.RING) {
                                itemIconView.hideDeleteButton();
                            }
                        }
                        break;
                    }
                }
            } else if (info instanceof ItemWidgetSystem) {
                ItemWidgetSystem systemWidgetInfo = (ItemWidgetSystem) info;
                // System widgets match on package alone; the listener gets the widget id before
                // the view is removed.
                if (systemWidgetInfo.getPkg().equals(packageName)) {
                    widgetListener.onPageChanged(systemWidgetInfo.getId());
                    removeWithAnimation(arrLauncher.get(i));
                }
            }
        }
    }

    /**
     * Treats currentPageSelect as a cell index counted row by row, four cells to a row, and moves
     * draggingItem there during a drag; for example, index 6 is column 2, row 1. Each item size
     * has its own rule for which block the index selects and for what happens to the item already
     * there.
     */
    @Override
    public final void onPageSelected(int currentPageSelect) {
        // An ArrayIndexOutOfBoundsException anywhere below ends the update silently, and any steps
        // already done, such as cleared cells, stay as they are.
        try {
            // Nothing happens unless a drag is in progress and the dragged view is a child of this
            // page.
            if (draggingItem == null || indexOfChild(draggingItem) == -1) return;
            // An index past the total from getTotalSizeArrPage is clamped to that total minus one.
            if (currentPageSelect > getTotalSizeArrPage() - 1) {
                currentPageSelect = getTotalSizeArrPage() - 1;
            }
            if (draggingItem.getApps().getSizeView() == 1) {
                int x = currentPageSelect % 4;
                int y = currentPageSelect / 4;
                // A single icon moves only onto a free cell or onto another single icon. All icon
                // cells are freed, the dragged icon is placed, and the other icons take the first
                // free cells in list order; then arrLauncher is sorted by location and the same
                // pass runs again.
                if (matrixApp[x][y] <= 1) {
                    clearAtOrBelow(1);
                    placeItem(x, y, draggingItem, false);
                    rearrangeItems(draggingItem.getApps());
                    sortItems();
                    clearAtOrBelow(1);
                    placeItem(x, y, draggingItem, false);
                    rearrangeItems(draggingItem.getApps());
                }
            } else if (draggingItem.getApps().getSizeView() == 4) {
                // Two-by-two drags snap to the block that holds the index: 0, 1, 4 and 5 select
                // the block at column 0, row 0; 2, 3, 6 and 7 the block at column 2, row 0; and so
                // on down, two rows at a time.
                if (contains(currentPageSelect, 0, 1, 4, 5)) {
                    // The marker at the block's top-left cell decides the outcome. 4 means another
                    // two-by-two widget sits there and the two trade places; less than 4 means the
                    // dragged widget's old cells are freed; anything larger leaves everything as
                    // it was.
                    int check = matrixApp[0][0];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(0, 0);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(0, 0, draggingItem, false);
                        // After the widget is placed, all icon cells are freed and fillFromSize
                        // lays the icons out again around the widgets, and then the list is
                        // sorted.
                        clearBelow(4);

                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (contains(currentPageSelect, 2, 3, 6, 7)) {

                    // Same steps for the right-hand block in rows 0 and 1.
                    int check = matrixApp[2][0];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(2, 0);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(2, 0, draggingItem, false);
                        clearBelow(4);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (contains(currentPageSelect, 8, 9, 12, 13)) {
                    // Indexes 8, 9, 12 and 13 select the block at column 0, row 2.
                    int check = matrixApp[0][2];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(0, 2);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(0, 2, draggingItem, false);
                        clearBelow(4);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (contains(currentPageSelect, 10, 11, 14, 15)) {
                    int check = matrixApp[2][2];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(2, 2);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(2, 2, draggingItem, false);
                        clearBelow(4);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (contains(currentPageSelect, 16, 17, 20, 21)) {
                    // Indexes 16 to 23 reach row 4, which exists only on grids of six or more
                    // rows; on a shorter grid the array read throws and the catch ends the update.
                    int check = matrixApp[0][4];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(0, 4);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(0, 4, draggingItem, false);
                        clearBelow(4);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (contains(currentPageSelect, 18, 19, 22, 23)) {

                    int check = matrixApp[2][4];
                    if (check <= 4) {
                        if (check == 4) {
                            swapWidgetLoc(2, 4);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        placeItem(2, 4, draggingItem, false);
                        clearBelow(4);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                }
            } else if (draggingItem.getApps().getSizeView() == 8) {
                // Wide widgets snap to a pair of rows by index: below 8 is rows 0 and 1, 8 to 15
                // is rows 2 and 3, and 16 or more is rows 4 and 5.
                if (currentPageSelect < 8) {

                    // A marker of exactly 8 means the wide widget there trades places with the
                    // dragged one; a smaller marker frees the dragged widget's old cells; a larger
                    // one blocks the move. clearBelow(8) runs before placeItem here, so icons and
                    // two-by-two widgets are all freed and fillFromSize lays them out again.
                    int check = matrixApp[0][0];
                    if (check <= 8) {
                        if (check == 8) {
                            swapWidgetLoc(0, 0);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        clearBelow(8);

                        placeItem(0, 0, draggingItem, false);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (currentPageSelect >= 8 && currentPageSelect < 16) {
                    int check = matrixApp[0][2];
                    if (check <= 8) {
                        if (check == 8) {
                            swapWidgetLoc(0, 2);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        clearBelow(8);

                        placeItem(0, 2, draggingItem, false);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                } else if (currentPageSelect >= 16) {

                    int check = matrixApp[0][4];
                    if (check <= 8) {
                        if (check == 8) {
                            swapWidgetLoc(0, 4);
                        } else {
                            clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                        }
                        clearBelow(8);

                        placeItem(0, 4, draggingItem, false);
                        fillFromSize(draggingItem.getApps().getSizeView());
                        sortItems();
                    }
                }
            } else if (draggingItem.getApps().getSizeView() == 16) {
                // Four-row widgets always free their old cells first and move with no swap check:
                // an index below 8 goes to row 0, anything else to row 2. Every smaller item is
                // then freed and laid out again.
                clearOccupied(((ItemWidget) draggingItem.getApps()).getLocX(), ((ItemWidget) draggingItem.getApps()).getLocY(), draggingItem.getApps().getSizeView());
                if (currentPageSelect < 8) {
                    clearBelow(16);
                    placeItem(0, 0, draggingItem, false);
                    fillFromSize(draggingItem.getApps().getSizeView());
                    sortItems();
                } else {
                    clearBelow(16);
                    placeItem(0, 2, draggingItem, false);
                    fillFromSize(draggingItem.getApps().getSizeView());
                    sortItems();
                }
            }
        } catch (ArrayIndexOutOfBoundsException ignore) {
        }
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        // Same allPage guard as animateToPage.
        if (allPage <= 3) return;
        super.onPageScrolled(positionOffset, positionOffsetPixels);
    }

    @Override
    public final void hide() {
        // Marks the page hidden and puts every item into edit mode; onEnter and the moveTo calls
        // in the fill passes read hidden.
        hidden = true;
        for (LauncherItemView item : arrLauncher) {
            item.setEditMode(true);
        }
    }

    public ArrayList<LauncherItemView> getArrLauncher() {
        return arrLauncher;
    }

    public int getEmptyBox() {
        int size = 0;
        for (int i = 0, j = 0; i < 4; i++) {
            if (j < matrixApp[i].length) {
                if (matrixApp[i][j] == EMPTY_CELL) size++;
            }
            j++;
        }
        return size;
    }

    /**
     * Returns the live matrix, not a copy, so a caller's writes change placement on this page.
     */
    public int[][] getMatrixApp() {
        return matrixApp;
    }

    public int getTotalSizeArrPage() {

        // Maps each item through WidgetMapper(1) and adds up the resulting values; onPageSelected
        // uses this sum as the bound for a target index.
        return arrLauncher.stream().map(new WidgetMapper(1)).mapToInt(new IntegerToIntFunction()).sum();
    }

    @Override
    public final void setHidden(String text, boolean isHidden) {
        // Sets hidden and each item's edit mode to isHidden; icon views also pass text to
        // animateAppLaunched.
        hidden = isHidden;
        for (LauncherItemView item : arrLauncher) {
            item.setEditMode(isHidden);
            if (item instanceof ItemIconView) {
                ((ItemIconView) item).animateAppLaunched(text);
            }
        }
    }

    @Override
    public final void onAppRemoved(String pkg) {
        // Same backward walk and folder handling as onFilterChanged, but matching on package only.
        // Every top-level icon of the package is removed, while each folder drops only its first
        // matching entry.
        int size = arrLauncher.size() - 1;
        for (int i = size; i >= 0; i--) {
            BaseItem info = arrLauncher.get(i).getApps();
            if (info instanceof ItemApplication) {
                if (pkg.equals(((ItemApplication) info).getPkg())) {
                    removeWithAnimation(arrLauncher.get(i));
                }
            } else if (info instanceof ItemFolder) {
                ItemIconView itemIconView = (ItemIconView) arrLauncher.get(i);
                ArrayList<ItemApplication> itemApplications = (ArrayList<ItemApplication>) ((ItemFolder) itemIconView.getApps()).getItems();
                for (int j = 0; j < itemApplications.size(); j++) {
                    if (pkg.equals(itemApplications.get(j).getPkg())) {
                        itemApplications.remove(j); // Remove the app from the folder
                        if (itemApplications.size() > 1) {
                            // Update folder to show remaining items
                            itemIconView.showFolderItems((ItemFolder) itemIconView.getApps());
                        } else if (itemApplications.size() == 1) {
                            // If only 1 item remains, unpack it from the folder
                            boolean isSystem = itemApplications.get(0).isSystem();
                            boolean isLauncherApp = itemApplications.get(0).isAppLauncher();
                            itemIconView.setApps(itemApplications.get(0));
                            itemIconView.animateOpen();
                            if ((isSystem || isLauncherApp) && itemIconView.status == StatusView.RING) {
                                itemIconView.hideDeleteButton();
                            }
                        }
                        break;
                    }
                }
            } else if (info instanceof ItemWidgetSystem) {
                ItemWidgetSystem systemWidgetInfo = (ItemWidgetSystem) info;
                if (systemWidgetInfo.getPkg().equals(pkg)) {
                    widgetListener.onPageChanged(systemWidgetInfo.getId());
                    removeWithAnimation(arrLauncher.get(i));
                }
            }
        }
    }

    @Override
    public final void onAppChanged(LauncherItemView app) {
        // Ends the drag. If the view is on this page, it leaves both the view tree and arrLauncher
        // before its cells are freed.
        draggingItem = null;
        if (indexOfChild(app) != -1) {
            removeView(app);
            arrLauncher.remove(app);
            if (app instanceof ItemIconView) {
                // For icon views, every cell marked at or below the item's size is freed, so
                // removing a single icon frees all icon cells and rearrangeItems lays the
                // remaining icons out again from the top.
                clearAtOrBelow(app.getApps().getSizeView());
            } else if (app.getApps() instanceof ItemWidget) {
                // For widgets, the widget's own block is freed first, then every marker smaller
                // than its size.
                ItemWidget widget = (ItemWidget) app.getApps();
                clearOccupied(widget.getLocX(), widget.getLocY(), widget.getSizeView());
                clearBelow(app.getApps().getSizeView());
            }
            rearrangeItems(app.getApps());
        }
    }

    @Override
    public final void updateViews() {
        // Only WidgetItemView items are told that layout is ready; icons are skipped.
        for (LauncherItemView item : arrLauncher) {
            if (item instanceof WidgetItemView) {
                ((WidgetItemView) item).onLayoutReady();
            }
        }
    }

    @Override
    public final void onEnter() {
        // Acts only while the page is hidden, and then clears each item's touch state.
        if (!hidden) return;
        for (LauncherItemView item : arrLauncher) {
            item.onTouchCleared();
        }
    }

    @Override
    public final void onLeave() {
        // Only LayeredWidgetView items are notified when the page is left.
        for (LauncherItemView item : arrLauncher) {
            if (item instanceof LayeredWidgetView) {
                ((LayeredWidgetView) item).onLayoutReady();
            }
        }
    }

    /**
     * Builds the view for a model item and adds it to the grid when there is space. Widgets return
     * from the first branch with null when no block of their size is free or their type has no
     * view class here. Other items always get a view, which is returned even when the grid is full
     * and the view was not added.
     */
    public final LauncherItemView createView(BaseItem app) {
        LauncherItemView view = null;
        if (app instanceof ItemWidget) {
            ItemWidget widgetInfo = (ItemWidget) app;
            if (hasFreeSpace(widgetInfo.getSizeView())) {
                // These six widget types share WidgetPreview; each of the remaining types has its
                // own view class.
                if (widgetInfo instanceof ItemWidgetCalendar || widgetInfo instanceof ItemWidgetBattery || widgetInfo instanceof ItemWidgetPhoto || widgetInfo instanceof ItemWidgetColorClock || widgetInfo instanceof ItemWidgetCountdown || widgetInfo instanceof ItemWidgetDayCounter) {
                    view = new WidgetPreview(getContext());
                } else if (widgetInfo instanceof ItemWidgetClock) {
                    view = new ClockWidgetView(getContext());
                } else if (widgetInfo instanceof ItemWidgetWeather) {
                    view = new LayeredWidgetView(getContext());
                } else if (widgetInfo instanceof ItemWidgetSystem) {
                    view = new SystemWidgetView(getContext());
                } else if (widgetInfo instanceof ItemWidgetContact) {
                    view = new ContactWidgetView(getContext());
                } else if (widgetInfo instanceof ItemWidgetAnalog) {
                    view = new AnalogClockWidgetView(getContext());
                }
                if (view != null) {
                    view.setApps(widgetInfo);
                    // A new widget starts in edit mode, and the long-press haptic fires once it is
                    // placed; system widgets are also reported to the listener.
                    view.setEditMode(true);
                    addItemToGrid(view);
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); // Vibrate
                    if (widgetInfo instanceof ItemWidgetSystem) {
                        widgetListener.onPageSelected((SystemWidgetView) view);
                    }
                }
            }
            return view;
        }
        if (app instanceof ItemApplication) {
            ItemApplication appInfo = (ItemApplication) app;
            // appIconChange picks the icon view: 1 gives an InstallingAppIconView, 2 an
            // AppIconView, and any other value a plain ItemIconView.
            if (appInfo.getAppIconChange() == 1) {
                view = new InstallingAppIconView(getContext());
            } else if (appInfo.getAppIconChange() == 2) {
                view = new AppIconView(getContext());
            } else {
                view = new ItemIconView(getContext());
            }
        }else{
            if (app instanceof ItemWidget) {
                view = new WidgetItemView(getContext());
            }
        }
        // Any item that is neither an app nor a widget, such as a folder, gets an ItemIconView.
        if (view == null) {
            view = new ItemIconView(getContext());
        }

        view.setApps(app);
        // The label color is read from launcher settings each time a view is built.
        int iconLabelColors = LauncherUtils.getLabelColor(getContext());
        view.label.setTextColor(iconLabelColors);
        // Space is checked for the item's own size; with no room, the view is returned without
        // being attached.
        if (hasFreeSpace(app.getSizeView())) {
            addItemToGrid(view);
        }
        return view;
    }

    /**
     * Registers the listener, appends the view to arrLauncher, then looks for a spot. The view is
     * listed before placement, so it stays in arrLauncher even if no cell takes it.
     */
    public final void addItemToGrid(LauncherItemView view) {
        view.setItemTouchResult(widgetListener);
        arrLauncher.add(view);
        int[] loc;
        // Widget sizes first choose a top-left spot; when no block fits, the location falls back
        // to column 0, row 0.
        switch (view.getApps().getSizeView()) {
            case 4:
                done:
                {
                    // Scans pairs of rows from the top (x is the row here) and, within each pair,
                    // the left half and then the right half; loc holds the column, then the row.
                    // Example: with the top-left block taken on a 4-row grid, loc becomes {2, 0}.
                    for (int x = 0; x < matrixApp[0].length - 1; x += 2) {
                        for (int y = 0; y < 2; y++) {
                            if (matrixApp[y * 2][x] == EMPTY_CELL && matrixApp[y * 2 + 1][x] == EMPTY_CELL && matrixApp[y * 2][x + 1] == EMPTY_CELL && matrixApp[y * 2 + 1][x + 1] == EMPTY_CELL) {
                                loc = new int[]{y * 2, x};
                                break done;
                            }
                        }
                    }
                    loc = new int[]{0, 0};
                }
                break;
            case 8:
                done:
                {
                    // Wide widgets take the first even pair of rows whose eight cells are all
                    // empty.
                    for (int x = 0; x < matrixApp[0].length - 1; x += 2) {
                        if (matrixApp[0][x] == EMPTY_CELL && matrixApp[1][x] == EMPTY_CELL && matrixApp[2][x] == EMPTY_CELL && matrixApp[3][x] == EMPTY_CELL && matrixApp[0][x + 1] == EMPTY_CELL && matrixApp[1][x + 1] == EMPTY_CELL && matrixApp[2][x + 1] == EMPTY_CELL && matrixApp[3][x + 1] == EMPTY_CELL) {
                            loc = new int[]{0, x};
                            break done;
                        }
                    }
                    loc = new int[]{0, 0};
                }
                break;
            case 1:
            case 16:
            default:
                done:
                {
                    // Tries start rows 0 and 2. Four rows must be empty on a 6-row grid, three on
                    // a 5-row grid, and two otherwise. Any exception while reading cells, such as
                    // start row 2 on a 4-row grid reaching past the last row, takes that row as
                    // the location.
                    for (int x = 0; x < 3; x += 2) {
                        try {
                            if (matrixApp[0].length == 6) {
                                if (matrixApp[0][x] == EMPTY_CELL && matrixApp[1][x] == EMPTY_CELL && matrixApp[2][x] == EMPTY_CELL && matrixApp[3][x] == EMPTY_CELL && matrixApp[0][x + 1] == EMPTY_CELL && matrixApp[1][x + 1] == EMPTY_CELL && matrixApp[2][x + 1] == EMPTY_CELL && matrixApp[3][x + 1] == EMPTY_CELL && matrixApp[0][x + 2] == EMPTY_CELL && matrixApp[1][x + 2] == EMPTY_CELL && matrixApp[2][x + 2] == EMPTY_CELL && matrixApp[3][x + 2] == EMPTY_CELL && matrixApp[0][x + 3] == EMPTY_CELL && matrixApp[1][x + 3] == EMPTY_CELL && matrixApp[2][x + 3] == EMPTY_CELL && matrixApp[3][x + 3] == EMPTY_CELL) {
                                    loc = new int[]{0, x};
                                    break done;
                                }
                            } else if (matrixApp[0].length == 5) {
                                if (matrixApp[0][x] == EMPTY_CELL && matrixApp[1][x] == EMPTY_CELL && matrixApp[2][x] == EMPTY_CELL && matrixApp[3][x] == EMPTY_CELL && matrixApp[0][x + 1] == EMPTY_CELL && matrixApp[1][x + 1] == EMPTY_CELL && matrixApp[2][x + 1] == EMPTY_CELL && matrixApp[3][x + 1] == EMPTY_CELL && matrixApp[0][x + 2] == EMPTY_CELL && matrixApp[1][x + 2] == EMPTY_CELL && matrixApp[2][x + 2] == EMPTY_CELL && matrixApp[3][x + 2] == EMPTY_CELL) {
                                    loc = new int[]{0, x};
                                    break done;
                                }
                            } else {
                                if (matrixApp[0][x] == EMPTY_CELL && matrixApp[1][x] == EMPTY_CELL && matrixApp[2][x] == EMPTY_CELL && matrixApp[3][x] == EMPTY_CELL && matrixApp[0][x + 1] == EMPTY_CELL && matrixApp[1][x + 1] == EMPTY_CELL && matrixApp[2][x + 1] == EMPTY_CELL && matrixApp[3][x + 1] == EMPTY_CELL) {
                                    loc = new int[]{0, x};
                                    break done;
                                }
                            }
                        } catch (Exception e) {
                            loc = new int[]{0, x};
                            break done;
                        }
                    }
                    loc = new int[]{0, 0};
                }
        }
        // Widget views go straight to the chosen spot, and the result of placeItem is not checked.
        if (view instanceof WidgetItemView) {
            Log.d("TAGHNNDNNNNND", "a");
            placeItem(loc[0], loc[1], view, true);
        } else {
            // Other views take the first free cell, scanning left to right and top to bottom,
            // where placeItem succeeds; x is the row and y the column. Example: with a two-by-two
            // widget at the top left, the first icon lands in column 2, row 0.
            for (int x = 0; x < matrixApp[0].length; x++) {
                for (int y = 0; y < 4; y++) {
                    Log.d("TAGHNNDNNNNND", "b");
                    if (matrixApp[y][x] == EMPTY_CELL) {
                        if (placeItem(y, x, view, true)) return;
                    }
                }
            }
        }
    }

    /**
     * Picks the widget view class the same way as the widget branch of createView. The result
     * reports only the free-space check: it is true whenever room exists, even if the type matched
     * no view and nothing was added.
     */
    public final boolean addWidget(ItemWidget itemInfo) {
        if (hasFreeSpace(itemInfo.getSizeView())) {
            WidgetItemView widgetItemView = null;
            if (itemInfo instanceof ItemWidgetCalendar || itemInfo instanceof ItemWidgetBattery || itemInfo instanceof ItemWidgetPhoto || itemInfo instanceof ItemWidgetColorClock || itemInfo instanceof ItemWidgetCountdown || itemInfo instanceof ItemWidgetDayCounter) {
                widgetItemView = new WidgetPreview(getContext());
            } else if (itemInfo instanceof ItemWidgetClock) {
                widgetItemView = new ClockWidgetView(getContext());
            } else if (itemInfo instanceof ItemWidgetWeather) {
                widgetItemView = new LayeredWidgetView(getContext());
            } else if (itemInfo instanceof ItemWidgetSystem) {
                widgetItemView = new SystemWidgetView(getContext());
            } else if (itemInfo instanceof ItemWidgetContact) {
                widgetItemView = new ContactWidgetView(getContext());
            } else if (itemInfo instanceof ItemWidgetAnalog) {
                widgetItemView = new AnalogClockWidgetView(getContext());
            }

            if (widgetItemView != null) {
                widgetItemView.setApps(itemInfo);
                widgetItemView.setEditMode(true);
                addItemToGrid(widgetItemView);
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); // Vibrate
                if (itemInfo instanceof ItemWidgetSystem) {
                    widgetListener.onPageSelected((SystemWidgetView) widgetItemView);
                }
            }
            return true;
        }
        return false;
    }

    public final void updateFolderBitmap(Bitmap bitmap, float calculateBitmapArea, int trackTotalPixels) {
        // Folder tints update only while currentPage is within one page of targetPage; each folder
        // icon gets the bitmap and its page position to work out its tint.
        if (Math.abs(currentPage - targetPage) < 2) {
            for (LauncherItemView item : arrLauncher) {
                BaseItem apps = item.getApps();
                if (item instanceof ItemIconView && apps instanceof ItemFolder) {
                    ((ItemIconView) item).updateTintFromBitmap(bitmap, currentPage, allPage, calculateBitmapArea, trackTotalPixels);
                }
            }
        }
    }

    /**
     * Moves the widget whose top-left cell is (x1, y1) to draggingItem's stored location and
     * animates it to draggingItem's current translation; only the first match moves, and
     * draggingItem must be a widget. The matrix and draggingItem's own location are left alone:
     * the placeItem call that follows in onPageSelected marks the new block and stores the
     * location, and the old block keeps a valid marker because both widgets have the same size
     * there.
     */
    public final void swapWidgetLoc(int x1, int y1) {
        int x = ((ItemWidget) draggingItem.getApps()).getLocX();
        int y = ((ItemWidget) draggingItem.getApps()).getLocY();
        for (LauncherItemView v : arrLauncher) {
            if (!(v.getApps() instanceof ItemWidget)) continue;
            ItemWidget itemWidget = (ItemWidget) v.getApps();
            if (itemWidget.getLocX() == x1 && itemWidget.getLocY() == y1) {
                itemWidget.setLoc(x, y);
                v.moveTo(draggingItem.getTranX(), draggingItem.getTranY(), true);
                break;
            }
        }
    }

    /**
     * Uses the given array as the live matrix. A null array gives an empty grid of 4 by rowCount,
     * so setRow must have set rowCount first.
     */
    public void setMatrixApp(int[][] a) {
        matrixApp = a;
        if (matrixApp == null) {
            matrixApp = new int[4][rowCount];
        }
        Log.d("TAGHNCNMMX", "aassss4f5");
        Log.d("TAGHNCNMMX", "aassss4f6");
    }

    /**
     * Sets the row count and replaces the matrix with an empty grid, which drops every marker.
     */
    public void setRow(int row) {
        rowCount = row;
        matrixApp = new int[4][row];
    }

    @Override
    public void setStatus(StatusView status) {
        super.setStatus(status);
        if (status == StatusView.DEFAULT) {
            for (LauncherItemView item : arrLauncher) {
                item.reset();
            }
        } else if (status == StatusView.RING && Math.abs(targetPage - currentPage) < 2) {
            for (LauncherItemView item : arrLauncher) {
                item.setRingStatus();
            }
        }
    }

    /**
     * Reports whether an item of the given size could fit somewhere on the grid, scanning block
     * shapes like those the placement code uses.
     */
    public final boolean hasFreeSpace(int number) {
        if (number == 1) {
            for (int x = 0; x < 4; x++) {
                for (int y = 0; y < matrixApp[x].length; y++) {
                    if (matrixApp[x][y] == EMPTY_CELL) return true;
                }
            }
        } else if (number == 4) {
            // Two-by-two blocks: x picks the left or right half, and y runs over even rows that
            // have a row below them.
            for (int x = 0; x < 2; x++) {
                for (int y = 0; y < matrixApp[x].length - 1; y += 2) {
                    if (matrixApp[x * 2][y] == EMPTY_CELL && matrixApp[x * 2 + 1][y] == EMPTY_CELL && matrixApp[x * 2][y + 1] == EMPTY_CELL && matrixApp[x * 2 + 1][y + 1] == EMPTY_CELL)
                        return true;
                }
            }
        } else if (number == 8) {
            // Wide widgets need two consecutive rows that are fully empty; y steps by one, so a
            // pair starting on an odd row also counts.
            for (int y = 0; y < matrixApp[0].length - 1; y++) {
                if (matrixApp[0][y] == EMPTY_CELL && matrixApp[1][y] == EMPTY_CELL && matrixApp[2][y] == EMPTY_CELL && matrixApp[3][y] == EMPTY_CELL && matrixApp[0][y + 1] == EMPTY_CELL && matrixApp[1][y + 1] == EMPTY_CELL && matrixApp[2][y + 1] == EMPTY_CELL && matrixApp[3][y + 1] == EMPTY_CELL)
                    return true;
            }
        } else {
            // Any other size is treated as four rows tall: start rows run while y is less than the
            // row count minus 3, and the rows checked depend on grid height, four on 6 rows, three
            // on 5 rows and two otherwise. On a 4-row grid only y = 0 is tried; on 3 rows or fewer
            // the loop never runs and the result is false.
            for (int y = 0; y < matrixApp[0].length - 3; y++) {
                if (matrixApp[0].length == 6) {
                    if (matrixApp[0][y] == EMPTY_CELL && matrixApp[1][y] == EMPTY_CELL && matrixApp[2][y] == EMPTY_CELL && matrixApp[3][y] == EMPTY_CELL && matrixApp[0][y + 1] == EMPTY_CELL && matrixApp[1][y + 1] == EMPTY_CELL && matrixApp[2][y + 1] == EMPTY_CELL && matrixApp[3][y + 1] == EMPTY_CELL && matrixApp[0][y + 2] == EMPTY_CELL && matrixApp[1][y + 2] == EMPTY_CELL && matrixApp[2][y + 2] == EMPTY_CELL && matrixApp[3][y + 2] == EMPTY_CELL && matrixApp[0][y + 3] == EMPTY_CELL && matrixApp[1][y + 3] == EMPTY_CELL && matrixApp[2][y + 3] == EMPTY_CELL && matrixApp[3][y + 3] == EMPTY_CELL) {
                        return true;
                    }
                } else if (matrixApp[0].length == 5) {
                    if (matrixApp[0][y] == EMPTY_CELL && matrixApp[1][y] == EMPTY_CELL && matrixApp[2][y] == EMPTY_CELL && matrixApp[3][y] == EMPTY_CELL && matrixApp[0][y + 1] == EMPTY_CELL && matrixApp[1][y + 1] == EMPTY_CELL && matrixApp[2][y + 1] == EMPTY_CELL && matrixApp[3][y + 1] == EMPTY_CELL && matrixApp[0][y + 2] == EMPTY_CELL && matrixApp[1][y + 2] == EMPTY_CELL && matrixApp[2][y + 2] == EMPTY_CELL && matrixApp[3][y + 2] == EMPTY_CELL) {
                        return true;
                    }
                } else {
                    if (matrixApp[0][y] == EMPTY_CELL && matrixApp[1][y] == EMPTY_CELL && matrixApp[2][y] == EMPTY_CELL && matrixApp[3][y] == EMPTY_CELL && matrixApp[0][y + 1] == EMPTY_CELL && matrixApp[1][y + 1] == EMPTY_CELL && matrixApp[2][y + 1] == EMPTY_CELL && matrixApp[3][y + 1] == EMPTY_CELL) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when no item views are listed, whatever markers the matrix still holds.
     */
    public final boolean isEmpty(){
        if(arrLauncher.size()==0){
            return true;
        }
        return false;
    }

    /**
     * Removes the view from arrLauncher at once, so later fill passes ignore it, then shrinks and
     * fades it around its center over 300 ms and runs TaskDispatcher with this page and the view
     * as the end action. The matrix cells are not freed here.
     */
    public final void removeWithAnimation(final LauncherItemView app) {
        arrLauncher.remove(app);
        app.reset();
        app.setPivotX(app.getWidth() / 2);
        app.setPivotY(app.getHeight() / 2);
        app.animate().scaleX(0).scaleY(0).alpha(0).setDuration(300).setInterpolator(new LinearInterpolator()).withEndAction(new TaskDispatcher(this,app,21)).start();
    }

    /**
     * Asks each folder model to drop the app by package and class name. The first folder that
     * reports a removal collapses and the search stops, so at most one folder changes.
     */
    public final void removeAppFromFolders(final ItemApplication app) {
        for (LauncherItemView item : arrLauncher) {
            if (!(item.getApps() instanceof ItemFolder)) continue;
            ItemFolder itemFolder = (ItemFolder) item.getApps();
            if (itemFolder.removeApp(app.getPkg(), app.getClassName())) {
                ((ItemIconView) item).collapseFolder();
                break;
            }
        }
    }

    /**
     * Lays other items out again after space of basicInfo's size was freed. For a size-1
     * basicInfo, each other item of size 1 or less takes the first empty cell, scanning row by
     * row, left to right. Example: after clearAtOrBelow(1) with a two-by-two widget at the top
     * left, the first icon goes to column 2, row 0 and the next to column 3, row 0.
     */
    public final void rearrangeItems(BaseItem basicInfo) {
        float sizeRow;
        if (narrowScreen) {
            sizeRow = getResources().getDisplayMetrics().widthPixels * 7.4f / 100;
        } else {
            sizeRow = getResources().getDisplayMetrics().widthPixels * 6.4f / 100;
        }
        float left = getResources().getDisplayMetrics().widthPixels * 4f / 100;
        float sizeColumn = getResources().getDisplayMetrics().widthPixels * 23f / 100;
        float sizeHeight = getResources().getDisplayMetrics().widthPixels * 24.4f / 100;

        for (LauncherItemView item : arrLauncher) {
            BaseItem info = item.getApps();
            // A null basicInfo leaves every item where it is, and the item whose model is
            // basicInfo is skipped.
            if (basicInfo == null || basicInfo == info) continue;
            if (basicInfo.getSizeView() == 1) {
                if (info.getSizeView() <= basicInfo.getSizeView()) {
                    boolean flag = false;
                    for (int y = 0; y < matrixApp[0].length; y++) {
                        for (int x = 0; x < 4; x++) {
                            if (matrixApp[x][y] == EMPTY_CELL) {
                                float end_left = x * sizeColumn + left;
                                float end_top = y * sizeHeight + (marTop + sizeRow);
                                if (info.getSizeView() == 1) {
                                    markOccupied(x, y, info.getSizeView());
                                    item.moveTo(end_left, end_top, hidden);
                                } else if (info.getSizeView() == 4) {
                                    if (x % 2 == 0 && y % 2 == 0 && y < matrixApp[0].length - 1) {
                                        markOccupied(x, y, info.getSizeView());
                                        item.moveTo(end_left, end_top, hidden);
                                        ((ItemWidget) info).setLoc(x,y);
                                    }
                                } else if (info.getSizeView() == 8) {
                                    if (x == 0 && y % 2 == 0 && y < matrixApp[0].length - 1) {
                                        markOccupied(x, y, info.getSizeView());
                                        item.moveTo(end_left, end_top, hidden);
                                        ((ItemWidget) info).setLoc(x,y);
                                    }
                                } else if (info.getSizeView() == 16) {
                                    if (x == 0 && y % 2 == 0 && y < matrixApp[0].length - 3) {
                                        markOccupied(x, y, info.getSizeView());
                                        item.moveTo(end_left, end_top, hidden);
                                        ((ItemWidget) info).setLoc(x,y);
                                    }
                                }
                                flag = true;
                                break;
                            }
                        }
                        if (flag) break;
                    }
                }
            } else {
                if (info.getSizeView() < basicInfo.getSizeView()) {
                    for (int y = 0; y < matrixApp[0].length; y++) {
                    }
                }
            }
        }
    }

    /**
     * Places every item smaller than size, except the dragged one, in the first empty cell in row
     * order, marking and moving it. Callers free those items' cells with clearBelow(size)
     * beforehand, and draggingItem must be non-null. Example: with a two-by-two widget at column
     * 0, row 0 on a 4-row grid, icons fill column 2 row 0, column 3 row 0, column 2 row 1, column
     * 3 row 1, then column 0 row 2.
     */
    public final void fillFromSize(int size) {
        float sizeRow;
        if (narrowScreen) {
            sizeRow = getResources().getDisplayMetrics().widthPixels * 7.4f / 100;
        } else {
            sizeRow = getResources().getDisplayMetrics().widthPixels * 6.4f / 100;
        }
        float left = getResources().getDisplayMetrics().widthPixels * 4f / 100;
        float sizeColumn = getResources().getDisplayMetrics().widthPixels * 23f / 100;
        float sizeHeight = getResources().getDisplayMetrics().widthPixels * 24.4f / 100;

        for (LauncherItemView item : arrLauncher) {
            BaseItem info = item.getApps();
            if (info.getSizeView() < size && info != draggingItem.getApps()) {
                boolean flag1 = false;
                for (int y = 0; y < matrixApp[0].length; y++) {
                    for (int x = 0; x < 4; x++) {
                        // Cell positions use the same pixel formula as placeItem.
                        if (matrixApp[x][y] == EMPTY_CELL) {
                            float end_left = x * sizeColumn + left;
                            float end_top = y * sizeHeight + (marTop + sizeRow);
                            if (info.getSizeView() == 1) {
                                markOccupied(x, y, info.getSizeView());
                                item.moveTo(end_left, end_top, hidden);
                            } else if (info.getSizeView() == 4) {
                                // A two-by-two widget moves only if the first empty cell is an
                                // aligned block corner, and its stored location moves with it.
                                if (x % 2 == 0 && y % 2 == 0 && y < matrixApp[0].length - 1) {
                                    markOccupied(x, y, info.getSizeView());
                                    item.moveTo(end_left, end_top, hidden);
                                    ((ItemWidget) info).setLoc(x,y);
                                }
                            } else if (info.getSizeView() == 8) {
                                if (x == 0 && y % 2 == 0 && y < matrixApp[0].length - 1) {
                                    markOccupied(x, y, info.getSizeView());
                                    item.moveTo(end_left, end_top, hidden);
                                    ((ItemWidget) info).setLoc(x,y);
                                }
                            } else if (info.getSizeView() == 16) {
                                if (x == 0 && y % 2 == 0 && y < matrixApp[0].length - 3) {
                                    markOccupied(x, y, info.getSizeView());
                                    item.moveTo(end_left, end_top, hidden);
                                    ((ItemWidget) info).setLoc(x,y);
                                }
                            }
                            flag1 = true;
                            break;
                        }
                    }
                    if (flag1) break;
                }
            }
        }
    }

}
