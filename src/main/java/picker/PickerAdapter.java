/*
 * Feeds a RecyclerView from filtered, a list the caller owns, while items keeps the full set.
 * Built-in entries are added in the constructor and installed providers on the first attach, both
 * into items and into filtered. Taps on built-in rows open previews through one shared
 * WidgetPreviewView. Taps on app widget rows build a WidgetPickerItem card and show it through the
 * listener's owner.
 */
package picker;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.preview.PreviewClickListener;
import app.widget.preview.WidgetPreviewView;
import app.widgethost.WidgetPickerItem;
import app.widgetpicker.SearchResultListener;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetSystem;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * The widget picker's list. items holds every entry: null (the preview header with calendar,
 * battery, clock and contacts), the title id of each other built-in widget, then the installed
 * app widgets (AppWidgetProviderInfo); filtered is the part shown.
 */
public final class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * The caller's list is cleared and refilled in the constructor, so anything it held before is
     * lost; only what it holds is drawn.
     */
    public final ArrayList filtered;
    public final SearchResultListener listener;
    public boolean lightTheme;
    /**
     * One header instance serves every type-0 holder and every built-in row tap. Whichever needs
     * it first creates it.
     */
    private WidgetPreviewView header;
    /**
     * Keeps the providers from being added again when the adapter is attached a second time or to
     * another RecyclerView.
     */
    private boolean providersLoaded;

    @SuppressWarnings("unchecked")
    public PickerAdapter(ArrayList filtered, SearchResultListener listener) {
        this.filtered = filtered;
        this.listener = listener;
        // Null stands for the header, so it takes position 0 and view type 0.
        items.add(null);
        items.add(R.string.analog_clock);
        items.add(R.string.color_clock);
        items.add(R.string.weather);
        items.add(R.string.photo);
        items.add(R.string.countdown);
        items.add(R.string.day_counter);
        // filtered starts as a full copy of items, header included.
        filtered.clear();
        filtered.addAll(items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (providersLoaded) {
            return;
        }
        providersLoaded = true;
        // The app widgets installed on the device follow the built-in ones.
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(recyclerView.getContext()).getInstalledProviders()) {
            items.add(info);
            filtered.add(info);
        }
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the null header gets type 0. Integer titles and AppWidgetProviderInfo entries share
        // type 1 and are told apart in onBindViewHolder.
        return filtered.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        if (viewType == 0) {
            if (header == null) {
                header = new WidgetPreviewView(context);
                header.setPreviewClickResult(listener);
            }
            // Because the header is a single view, a new type-0 holder must first take it out of
            // any parent it is still in. Adding a view that still has a parent throws.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            view = header;
        } else {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Unit 0 is COMPLEX_UNIT_PX, so text is 4% of the width. On a 1080-pixel screen that
            // is 43.2 px, with 65-pixel side padding and a 151-pixel minimum height.
            row.setTextSize(0, (4f * widthPixels) / 100);
            int pad = (int) ((6.1f * widthPixels) / 100);
            row.setPadding(pad, 0, pad, 0);
            row.setMinHeight((int) ((14f * widthPixels) / 100));
            view = row;
        }
        // Every row and the header span the list's width and wrap their height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = filtered.get(position);
        if (item == null) {
            ((WidgetPreviewView) holder.itemView).setTheme(lightTheme);
            return;
        }
        TextView row = (TextView) holder.itemView;
        // The text colour is applied on each bind, so a change to lightTheme shows only once rows
        // are rebound.
        row.setTextColor(lightTheme ? Color.BLACK : Color.WHITE);
        if (item instanceof Integer) {
            // titleRes is captured per bind, so the listener opens the widget of the entry the row
            // shows now.
            int titleRes = (Integer) item;
            row.setText(titleRes);
            // Built-in widgets go the way of the header's preview cards.
            row.setOnClickListener(v -> {
                // The header is made here if no header holder was ever created, so the preview
                // still goes through a WidgetPreviewView wired to the listener.
                if (header == null) {
                    header = new WidgetPreviewView(v.getContext());
                    header.setPreviewClickResult(listener);
                }
                new PreviewClickListener(header, titleRes).onClick(v);
            });
        } else {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
            Context context = row.getContext();
            // The label is loaded once per bind and reused as the card title and as the new
            // widget's name.
            String label = info.loadLabel(context.getPackageManager());
            row.setText(label);
            row.setOnClickListener(v -> {
                WidgetPickerItem card = new WidgetPickerItem(context, 0);
                card.setWidgetView(info);
                ItemWidgetSystem widget = new ItemWidgetSystem(2, 2, label);
                widget.setPkg(info.provider.getPackageName());
                card.itemWidget = widget;
                card.setTitle(R.drawable.sel_add_widget_blue, label);
                // loadIcon with density 0 asks for the provider's icon at the default density.
                card.iconView.setImageDrawable(info.loadIcon(context, 0));
                card.setLabels(new int[]{R.string.widget}, new int[]{R.string.add_widget});
                // The card goes to the owner's host together with the owner's panel, so
                // listener.owner must be set by the time a row is tapped.
                listener.owner.host.showWidgetDetail(card, listener.owner.panel, false);
            });
        }
    }
}
