/*
 * Sends a tap on a widget preview card to the setup flow for that widget. The listener keeps the
 * preview view and the card's type, which is a title string resource or 0. On click it reads the
 * view's current PreviewClickResult, treats it as a SearchResultListener and works through that
 * listener's AddWidgetPanel. Depending on the type, it opens a download dialog, shows a widget
 * detail screen through the panel's host, or first requests runtime permissions through Dexter and
 * lets a permission listener take the next step.
 */
package app.widget.preview;

import android.view.View;

import app.widget.clock.ClockWidgetItem;
import app.widget.photo.PhotoWidgetItem;
import app.widget2.WidgetCard;
import app.widget.setup.PreviewClickResult;
import app.widgethost.WidgetPickerItem;
import app.widgetpicker.AddWidgetPanel;
import app.widgetpicker.SearchResultListener;
import app.widgetpicker.WeatherPermissionListener;
import app.widgetpicker.WidgetPermissionListener;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.dialog.DownloadDialog;
import com.karumi.dexter.Dexter;

import ios.launcher.launcherios.iphone.R;

import kotlin.Pair;

import app.dynamic.settings.CallbackAdapter;

public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Title string resource id of the tapped card, or 0 for an untitled card; it is compared
     * against R.string ids below.
     */
    public final int itemType;
    public final WidgetPreviewView widgetView;

    public PreviewClickListener(WidgetPreviewView widgetPreviewView, int i) {
        this.itemType = i;
        this.widgetView = widgetPreviewView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Read at click time rather than at construction, so a result set later with
        // setPreviewClickResult still applies; while it is null, a tap does nothing.
        PreviewClickResult previewClickResult = this.widgetView.previewClickResult;
        if (previewClickResult != null) {
            // The cast requires the registered result to be a SearchResultListener; any other
            // implementation throws ClassCastException here.
            SearchResultListener searchResultListener = (SearchResultListener) previewClickResult;
            int i = this.itemType;
            AddWidgetPanel addWidgetPanel = searchResultListener.owner;
            // Type 0 is what an untitled card passes; it opens a DownloadDialog whose callback
            // wraps the search listener.
            if (i == 0) {
                DownloadDialog downloadDialog = new DownloadDialog(addWidgetPanel.getContext(), new CallbackAdapter(searchResultListener, 3));
                downloadDialog.show();
                return;
            }
            char c = 1;
            if (i == R.string.analog_clock) {
                addWidgetPanel.host.showWidgetDetail(new WidgetPickerItem(addWidgetPanel.getContext(), 1), addWidgetPanel.panel, false);
                return;
            }
            if (i == R.string.battery) {
                EventTracker.logEvent("adapterWidgetPreview", new Pair<>("widget", "battery"));
                addWidgetPanel.host.showWidgetDetail(new WidgetPickerItem(addWidgetPanel.getContext(), 2), addWidgetPanel.panel, false);
                return;
            }
            // Colour clock and weather share one path: both request fine and coarse location, and
            // WeatherPermissionListener continues with the same id.
            if (i != R.string.color_clock && i != R.string.weather) {
                c = 0;
            }
            if (c != 0) {
                Dexter.withContext(addWidgetPanel.getContext()).withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").withListener(new WeatherPermissionListener(addWidgetPanel, i)).check();
                return;
            }
            if (i == R.string.calendar) {
                Dexter.withContext(addWidgetPanel.getContext()).withPermission("android.permission.READ_CALENDAR").withListener(new WidgetPermissionListener(addWidgetPanel, 0)).check();
                return;
            }
            if (i == R.string.contacts) {
                Dexter.withContext(addWidgetPanel.getContext()).withPermission("android.permission.READ_CONTACTS").withListener(new WidgetPermissionListener(addWidgetPanel, 1)).check();
                return;
            }
            if (i == R.string.photo) {
                EventTracker.logEvent("adapterWidgetPreview", new Pair<>("widget", "photo"));
                addWidgetPanel.host.showWidgetDetail(new PhotoWidgetItem(addWidgetPanel.getContext()), addWidgetPanel.panel, false);
                return;
            }
            if (i == R.string.clock) {
                EventTracker.logEvent("adapterWidgetPreview", new Pair<>("widget", "clock"));
                addWidgetPanel.host.showWidgetDetail(new ClockWidgetItem(addWidgetPanel.getContext()), addWidgetPanel.panel, false);
                return;
            }
            if (i == R.string.countdown) {
                // Countdown is the only case that passes true as the third showWidgetDetail
                // argument; an id matched by none of these checks is ignored.
                addWidgetPanel.host.showWidgetDetail(new WidgetCard(addWidgetPanel.getContext(), 1), addWidgetPanel.panel, true);
                return;
            }
            if (i == R.string.day_counter) {
                addWidgetPanel.host.showWidgetDetail(new WidgetCard(addWidgetPanel.getContext(), 2), addWidgetPanel.panel, false);
            }
        }
    }
}
