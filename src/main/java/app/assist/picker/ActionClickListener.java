/*
 * Handles the reset button of AssistConfigPanel. It reads the panel's pickerType and refills the
 * panel's iconGrid from WidgetRenderUtils: a mode list for the menu or device type, or empty app
 * slots for any other type. It then refreshes the panel's count label.
 */
package app.assist.picker;

import android.view.View;

import v7.WidgetRenderUtils;
import app.ui.grid.FavoritesGrid;

import ios.launcher.launcherios.iphone.R;

// Resets the grid to the default entries of the panel's current type
public final class ActionClickListener implements View.OnClickListener {
    public final AssistConfigPanel panel;

    public ActionClickListener(final AssistConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.panel.pickerType;
        final FavoritesGrid iconGrid = this.panel.iconGrid;
        if (type == R.string.custom_menu) {
            iconGrid.setModes(WidgetRenderUtils.getAvailableActionIds());
        } else if (type == R.string.custom_device) {
            iconGrid.setModes(WidgetRenderUtils.getDefaultActionIds());
        } else {
            iconGrid.setApps(WidgetRenderUtils.createEmptySlots());
        }
        // The refill can change how many cells the grid holds, so the label is refreshed after it.
        this.panel.updateSizeLabel();
    }
}
