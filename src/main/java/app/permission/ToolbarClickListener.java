/*
 * A click listener whose index picks which ToolbarClickCallback method to call on the toolbar's
 * listener: 0 calls onLeftClick, and any other value calls onRightClick. The listener is read from
 * the toolbar at click time, so a listener set after this object was created is still used. A null
 * listener makes the click do nothing.
 */
package app.permission;

import android.view.View;

import com.zentelin.launcherios.ui.customViewInApp.ToolbarTitleLayout;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int index;
    public final ToolbarTitleLayout toolbar;

    public ToolbarClickListener(ToolbarTitleLayout toolbar, int index) {
        this.index = index;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                ToolbarClickCallback callback = this.toolbar.listener;
                if (callback != null) {
                    callback.onLeftClick();
                }
                break;
            }
            case 1: {
                ToolbarClickCallback callback = this.toolbar.listener;
                if (callback != null) {
                    callback.onRightClick();
                }
                break;
            }
            default: {
                ToolbarClickCallback callback = this.toolbar.listener;
                if (callback != null) {
                    callback.onRightClick();
                }
                break;
            }
        }
    }
}
