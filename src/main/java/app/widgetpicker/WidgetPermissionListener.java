/*
 * Single-permission callback for picker entries that need a permission first, where mode selects
 * the widget. Mode 0 opens the calendar widget detail; any other mode opens WidgetCard type 3,
 * which is logged as contact. A denial shows the same toast for every mode, and every rationale
 * request is continued.
 */
package app.widgetpicker;

import android.view.View;
import android.widget.Toast;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.calendar.CalendarWidgetItem;
import app.widget2.WidgetCard;

import ios.launcher.launcherios.iphone.R;

import kotlin.Pair;

public final class WidgetPermissionListener implements PermissionListener {
    public final int mode;
    public final AddWidgetPanel panel;

    public WidgetPermissionListener(AddWidgetPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        int mode = this.mode;
        View panel = this.panel;
        // Both branches show the same toast.
        switch (mode) {
            case 0:
                Toast.makeText(panel.getContext(), panel.getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(panel.getContext(), panel.getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        int mode = this.mode;
        AddWidgetPanel panel = this.panel;
        switch (mode) {
            case 0:
                EventTracker.logEvent("adapterWidgetPreview", new Pair<>("widget", "calendar"));
                // Only a LauncherActivity host registers the calendar observer; any other context
                // skips that step and still opens the detail.
                if (panel.getContext() instanceof LauncherActivity) {
                    ((LauncherActivity) panel.getContext()).registerCalendarObserver();
                }
                panel.host.showWidgetDetail(new CalendarWidgetItem(panel.getContext()), panel.panel, true);
                return;
            default:
                EventTracker.logEvent("adapterWidgetPreview", new Pair<>("widget", "contact"));
                panel.host.showWidgetDetail(new WidgetCard(panel.getContext(), 3), panel.panel, true);
                return;
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Both branches continue the request without showing a rationale.
        switch (mode) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }
}
