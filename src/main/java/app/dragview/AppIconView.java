/*
 * Icon cell that, for an ItemApplication, sets the label and draws a calendar-style bitmap from
 * LauncherUtils in place of a loaded app icon. Any other item kind falls back to
 * ItemIconView.setApps. Entering edit mode redraws the same bitmap, and leaving it changes
 * nothing.
 */
package app.dragview;

import android.content.Context;
import android.graphics.Bitmap;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

public final class AppIconView extends ItemIconView {

    public AppIconView(Context context) {
        super(context);
    }

    @Override
    public final void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            Context context = getContext();
            int size = getResources().getDisplayMetrics().widthPixels;
            // The bitmap side is 15% of screen width, e.g. 162 px on a 1080 px screen.
            Bitmap bitmap1 = LauncherUtils.createCalendarIcon(15 * size / 100, context);
            icon.setImageBitmap(bitmap1);
        }
    }

    @Override
    public void setApps(BaseItem items) {
        if (items instanceof ItemApplication) {
            // The item is stored directly instead of through super.setApps, so the base class's
            // icon loading and badge refresh do not run for apps here.
            apps = items;
            label.setText(items.getLabel());
            Context context = getContext();
            int size = getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap1 = LauncherUtils.createCalendarIcon(15 * size / 100, context);
            icon.setImageBitmap(bitmap1);
        } else {
            super.setApps(items);
        }
    }
}
