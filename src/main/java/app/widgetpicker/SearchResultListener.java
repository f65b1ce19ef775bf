/*
 * Routes the picker's search bar, swipe-dismiss and adapter callbacks back to AddWidgetPanel. The
 * search callbacks rewrite adapter.filtered from adapter.items and then refresh the list: it is
 * emptied when search opens, fully restored when search closes, and filled with case-insensitive
 * matches while typing. onDismiss detaches the panel from host's root layout and restores the
 * saved status view.
 */
package app.widgetpicker;

import com.zentelin.launcherios.customView.DismissCallback;
import com.zentelin.launcherios.customView.SearchCallback;
import com.zentelin.launcherios.ads.EventTracker;

import picker.PickerAdapter;

import app.widget.setup.PreviewClickResult;

import java.util.ArrayList;

public final class SearchResultListener implements SearchCallback, DismissCallback, PreviewClickResult {
    public final AddWidgetPanel owner;

    public SearchResultListener(AddWidgetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        EventTracker.logEvent("lscbotAddWidget_btnSearch");
        PickerAdapter adapter = owner.adapter;
        // Opening search shows an empty list until a keyword is typed.
        adapter.filtered.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onHide() {
        PickerAdapter adapter = owner.adapter;
        ArrayList filtered = adapter.filtered;
        filtered.clear();
        filtered.addAll(adapter.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSearch(String keyword) {
        PickerAdapter adapter = owner.adapter;
        ArrayList filtered = adapter.filtered;
        filtered.clear();
        // An empty keyword leaves the filtered list empty.
        if (!keyword.isEmpty()) {
            // Built-in widgets match by title, installed app widgets by label.
            String query = keyword.toLowerCase(java.util.Locale.ROOT);
            for (Object item : adapter.items) {
                String label = null;
                // Integer items are treated as string resource ids. Items of any other type
                // besides AppWidgetProviderInfo get no label and never match.
                if (item instanceof Integer) {
                    label = owner.getContext().getString((Integer) item);
                } else if (item instanceof android.appwidget.AppWidgetProviderInfo) {
                    label = ((android.appwidget.AppWidgetProviderInfo) item).loadLabel(owner.getContext().getPackageManager());
                }
                if (label != null && label.toLowerCase(java.util.Locale.ROOT).contains(query)) {
                    filtered.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDismiss() {
        AddWidgetPanel owner = this.owner;
        // The check avoids removing a panel that has already been detached.
        if (owner.host.getRlAll().indexOfChild(owner) != -1) {
            owner.host.getRlAll().removeView(owner);
        }
        owner.host.setStatusView(owner.statusView);
    }
}
