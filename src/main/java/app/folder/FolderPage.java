/*
 * A single page of a folder that holds up to nine app icons in a three-column grid. It keeps the
 * list apps in step with its child views and sizes each cell from the screen width.
 * setScrollOffset places the page left of, right of, or over the visible page, and
 * FolderTouchHandler later shifts pages from there while a swipe is in progress.
 */
package app.folder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.dragview.AppIconView;
import app.dragview.InstallingAppIconView;
import app.dragview.ItemActionListener;
import app.dragview.ItemIconView;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.StatusView;

import java.util.ArrayList;

public final class FolderPage extends RelativeLayout {
    /**
     * Kept in the same order as the child views; relayoutApps positions icons by their index in
     * this list.
     */
    public final ArrayList<ItemIconView> apps = new ArrayList<>();
    /**
     * Set by setScrollOffset. FolderTouchHandler treats it as the page count, testing pageIndex ==
     * dragOffset - 1 to find the last page.
     */
    public int dragOffset;
    public ItemActionListener dragListener;
    public int pageIndex;
    /**
     * 85.7% of the screen width, about 925.6 px on a 1080 px screen. It is the distance a
     * neighbouring page sits off screen.
     */
    public final float pageWidth = getResources().getDisplayMetrics().widthPixels * 85.7F / 100.0F;

    public FolderPage(final Context context) {
        super(context);
    }

    public final void addApp(final ItemIconView app, final FolderTouchHandler folderTouchHandler) {
        if (app == null) {
            return;
        }
        // A view can have only one parent; adding one that is still attached elsewhere throws
        // IllegalStateException.
        if (app.getParent() != null) {
            ((ViewGroup) app.getParent()).removeView(app);
        }
        // A page holds at most 9 apps; the last one makes room
        if (this.apps.size() == 9) {
            final ItemIconView view = this.apps.get(8);
            this.removeView(view);
            this.apps.remove(view);
        }
        this.apps.add(app);
        // Each cell is 23% by 24.4% of the screen width, about 248 by 263 px on a 1080 px screen.
        final int n = (int)(23.0f * getResources().getDisplayMetrics().widthPixels / 100.0f);
        final int n2 = (int)(24.4f * getResources().getDisplayMetrics().widthPixels / 100.0f);
        this.addView(app, n, n2);
        // Every icon, the new one included, is moved to its grid slot with the animated flag set.
        this.relayoutApps();
    }

    public final void placeApp(final ItemApplication itemApplication, final ItemIconView itemIconView, StatusView status) {
        // The listener and app are bound before the view is added. The slot comes from the list
        // size after the add, so the icon always goes in the next free cell.
        itemIconView.setItemTouchResult(this.dragListener);
        itemIconView.setApps(itemApplication);
        this.apps.add(itemIconView);
        final float n = 5.3f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n2 = 4.0f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n3 = 23.0f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n4 = 24.4f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        this.addView(itemIconView, (int) n3, (int) n4);
        if (status == StatusView.RING) {
            itemIconView.setRingStatus();
        }
        // For the fifth app, index 4 gives column 1 and row 1: x = 4% + 23% of the width and y =
        // 5.3% + 24.4%. moveTo gets false here, where relayoutApps passes true.
        final float n5 = n2 + (this.apps.size() - 1) % 3 * n3;
        final float n6 = n + (this.apps.size() - 1) / 3 * n4;
        itemIconView.moveTo(n5, n6, false);
    }

    public final ItemIconView createAppView(final ItemApplication itemApplication) {
        ItemIconView itemIconView;
        // An icon-change value of 1 gives InstallingAppIconView and 2 gives AppIconView; anything
        // else gives a plain ItemIconView. The view is neither bound nor added, so placeApp or
        // addApp must follow.
        if (itemApplication.getAppIconChange() == 1) {
            itemIconView = new InstallingAppIconView(this.getContext());
        }
        else if (itemApplication.getAppIconChange() == 2) {
            itemIconView = new AppIconView(this.getContext());
        }
        else {
            itemIconView = new ItemIconView(this.getContext());
        }
        return itemIconView;
    }

    public final ArrayList<ItemIconView> getArrApps() {
        return this.apps;
    }

    // Lays the apps out in a grid of three columns
    public final void relayoutApps() {
        final float n = 5.3f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n2 = 4.0f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n3 = 23.0f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        final float n4 = 24.4f * getResources().getDisplayMetrics().widthPixels / 100.0f;
        for (int i = 0; i < this.apps.size(); ++i) {
            final ItemIconView itemIconView = this.apps.get(i);
            // Index 7 falls in column 1 of row 2.
            final float n5 = n2 + i % 3 * n3;
            final float n6 = n + i / 3 * n4;
            itemIconView.moveTo(n5, n6, true);
        }
    }

    public final void setItemTouchResult(final ItemActionListener dragListener) {
        this.dragListener = dragListener;
    }

    public final void setScrollOffset(final int pageIndex, final int dragOffset, final int n) {
        this.pageIndex = pageIndex;
        this.dragOffset = dragOffset;
        final float pageWidth = this.pageWidth;
        // With the current page n = 2, pages 0 and 1 sit at -pageWidth, page 3 and later at
        // +pageWidth, and page 2 at 0.
        if (pageIndex < n) {
            this.setTranslationX(-pageWidth);
        }
        else if (pageIndex > n) {
            this.setTranslationX(pageWidth);
        }
        else {
            this.setTranslationX(0.0f);
        }
    }
}
