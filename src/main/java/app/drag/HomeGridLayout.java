/*
 * Lays out a single row of up to four launcher items and keeps a list of them in step with the
 * attached child views. Adding or removing an item updates both, wires or clears its click and
 * long-click listeners, and recomputes positions. Clicks and long clicks are forwarded to the page
 * behind the callback, which must be a HomeScreenCallback. Apps can be removed by package and
 * activity, and the folder that held one is collapsed.
 */
package app.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dragview.ItemActionListener;
import app.preview.ActivityResultHandler;
import app.dragview.ItemIconView;
import app.dragview.LauncherItemView;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.StatusView;

import java.util.ArrayList;

public final class HomeGridLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * The order of this list decides each item's slot in layoutItems.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Must be set through setResult before any click, because the click handlers cast it and read
     * its page.
     */
    public ActivityResultHandler callback;
    public LauncherItemView focusedItem;
    public ItemActionListener auxView;

    public HomeGridLayout(Context context) {
        super(context);
        this.setOnDragListener(new DragListener(this, 0));
    }

    public final void addItem(LauncherItemView item, int index, boolean matchParent) {
        // An item that is already a child is ignored, so adding it twice has no effect.
        if (indexOfChild(item) == -1) {
            this.items.add(index, item);
            // Icons are 21.3% of the screen width: on a 1080 px screen, 230.04 truncates to a 230
            // px square.
            int itemSize = (int) ((21.3F * getResources().getDisplayMetrics().widthPixels) / 100.0F);
            this.addView(item, itemSize, itemSize);
            item.setOnClickListener(this);
            item.setHapticFeedbackEnabled(false);
            item.setOnLongClickListener(new AppLongClickListener(this));
            this.layoutItems(matchParent);
        }
    }

    /**
     * Stops at the first folder that reports a removal and collapses its icon, and standalone app
     * icons are never removed here.
     */
    public final void removeAppFromFolders(String pkg, String activity) {
        for (Object obj : this.items) {
            LauncherItemView li = (LauncherItemView) obj;
            BaseItem app = li.getApps();
            if (app instanceof ItemFolder) {
                ItemFolder folder = (ItemFolder) app;
                if (folder.removeApp(pkg, activity)) {
                    ((ItemIconView)li).collapseFolder();
                    break;
                }
            }
        }
    }

    public final void removeApp2(String pkg, String activity) {
        for (Object obj : this.items) {
            LauncherItemView li = (LauncherItemView) obj;
            BaseItem app = li.getApps();
            if (app instanceof ItemFolder) {
                ItemFolder folder = (ItemFolder) app;
                if (folder.removeApp(pkg, activity)) {
                    ((ItemIconView)li).collapseFolder();
                    break;
                }
                continue;
            } 
            // Standalone apps are matched on package alone, and the activity is not compared.
            if (app instanceof ItemApplication) {
                if (((ItemApplication) app).getPkg().equals(pkg)) {
                    this.removeItem(li);
                    // The break is needed because removeItem shrinks the list this loop is
                    // iterating, and continuing would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public final boolean removeItem(LauncherItemView item) {
        if (indexOfChild(item) != -1) {
            item.setOnLongClickListener(null);
            item.setOnClickListener(null);
            item.setClickable(false);
            item.showLabel();
            this.items.remove(item);
            removeView(item);
            // The remaining items are moved to their recentred places with animation.
            layoutItems(true);
            return true;
        }
        return false;
    }

    public final void layoutItems(boolean animate) {
        // Centres one to four items in a single row, sized relative to the screen width.
        float width = getResources().getDisplayMetrics().widthPixels;
        // Worked for a 1080 px screen: gridWidth is 1021.68, gap 20.52 and iconSize 230.04, and
        // every item sits at y = gap.
        float gridWidth = 94.6F * width / 100.0F;
        float gap = 1.9F * width / 100.0F;
        float iconSize = width * 21.3F / 100.0F;
        if (this.items.size() == 1) {
            LauncherItemView item = (LauncherItemView) this.items.get(0);
            // With one item, x = (1021.68 - 230.04) / 2 = 395.82.
            float x = (gridWidth - iconSize) / 2.0F;
            item.moveTo(x, gap, animate);
        } else if (this.items.size() == 2) {
            float gridWidthHalf = gridWidth / 2.0F;
            LauncherItemView item = (LauncherItemView)this.items.get(0);
            // Two items flank the centre at 510.84 with a space of twice the gap between them, at
            // x = 260.28 and 531.36.
            item.moveTo(gridWidthHalf - gap - iconSize, gap, animate);
            item = (LauncherItemView)this.items.get(1);
            item.moveTo(gridWidthHalf + gap, gap, animate);
        } else if (this.items.size() == 3) {
            float gridWidthHalf = gridWidth / 2.0F;
            float doubleGap = gap * 2.0F;
            LauncherItemView item = (LauncherItemView)this.items.get(0);
            // Three items sit at x = 124.74, 395.82 and 666.90, with the middle one centred as for
            // a single item.
            item.moveTo(gridWidthHalf - doubleGap - iconSize * 3.0F / 2.0F, gap, animate);
            item = (LauncherItemView)this.items.get(1);
            item.moveTo((gridWidth - iconSize) / 2.0F, gap, animate);
            item = (LauncherItemView)this.items.get(2);
            item.moveTo(iconSize / 2.0F + (gridWidthHalf + doubleGap), gap, animate);
        } else if (this.items.size() == 4) {
            for (int i = 0; i < this.items.size(); i += 1) {
                LauncherItemView item = (LauncherItemView)this.items.get(i);
                // Four items fill the row from left to right at x = 20.52, 271.08, 521.64 and
                // 772.20, while zero or more than four items are not moved.
                float x = (iconSize + gap) * i;
                item.moveTo(x + gap, gap, animate);
            }
        }

    }

    public ArrayList<LauncherItemView> getArrLauncher() {
        // Returns the live list, so changes made by callers alter the layout's own state.
        return this.items;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ItemIconView) {
            ActivityResultHandler handler = this.callback;
            ItemIconView icon = (ItemIconView) view;
            HomeScreenCallback callback = (HomeScreenCallback) handler;

            BaseItem app = ((ItemIconView)view).getApps();
            // Apps launch only in DEFAULT status, but folders open in any status.
            if (callback.page.statusView == StatusView.DEFAULT && app instanceof ItemApplication) {
                callback.page.currentMode = 1;
                callback.page.launchApp((ItemApplication) app);
            } else if (app instanceof ItemFolder) {
                callback.page.pendingItem = icon;
                callback.page.openFolder(icon);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the layout, so the touch is not handed on to the
        // parent.
        return true;
    }

    public void setResult(ActivityResultHandler result) {
        this.callback = result;
    }

    public void setStatus(StatusView type) {
        // Statuses other than DEFAULT and RING leave the items unchanged.
        if (type == StatusView.DEFAULT) {
            for (Object obj : this.items) {
                LauncherItemView li = (LauncherItemView) obj;
                li.reset();
            }
        } else if (type == StatusView.RING) {
            for (Object obj : this.items) {
                LauncherItemView li = (LauncherItemView) obj;
                li.setRingStatus();
            }
        }
    }

}
