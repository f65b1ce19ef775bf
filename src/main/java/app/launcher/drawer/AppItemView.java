/*
 * A launcher item view that lets the base class handle the item first. For application items it
 * then loads the icon at 15% of screen width; other BaseItem kinds get only the base handling.
 */
package app.launcher.drawer;

import android.content.Context;

import app.dragview.LauncherItemView;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

public final class AppItemView extends LauncherItemView {
    @Override
    public void setApps(BaseItem item) {
        super.setApps(item);
        if (item instanceof ItemApplication) {
            ItemApplication app = (ItemApplication) item;
            // Multiplying before dividing keeps integer precision. A 1080 px wide screen gives 162
            // px.
            int size = 15 * this.getResources().getDisplayMetrics().widthPixels / 100;
            LauncherUtils.loadAppIcon(icon, app, size);
        }
    }

    public AppItemView(Context context) {
        super(context);
    }
}
