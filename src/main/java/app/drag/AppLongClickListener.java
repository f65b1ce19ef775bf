/*
 * Handles long presses on home grid icons: it records the pressed icon as the page's pending item,
 * then starts the page's long-press handling.
 */
package app.drag;

import android.view.View;

import app.dragview.ItemIconView;
import app.preview.ActivityResultHandler;

import com.zentelin.launcherios.view.HomeScreenCallback;

public final class AppLongClickListener implements View.OnLongClickListener {
    public final HomeGridLayout grid;

    public AppLongClickListener(HomeGridLayout launcherGrid) {
        this.grid = launcherGrid;
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivityResultHandler handler = this.grid.callback;
        ItemIconView icon = (ItemIconView) view;

        ((HomeScreenCallback) handler).page.pendingItem = icon;

        HomeScreenCallback callback = (HomeScreenCallback) handler;
        callback.page.onLongPress();
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}
