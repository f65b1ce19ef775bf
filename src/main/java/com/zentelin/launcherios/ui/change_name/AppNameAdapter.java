/*
 * Backs a RecyclerView list of apps whose display names can be changed, filtered by a
 * case-insensitive search over each app's label. The caller fills items and sets query. Every
 * count and bind recomputes the filtered list, so changing either must be followed by a
 * data-changed notification. Each row shows the display label and the icon. Tapping the row passes
 * the app to onSelect, and tapping the reset text passes it to onReset.
 */
package com.zentelin.launcherios.ui.change_name;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ClockWidgetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class AppNameAdapter extends RecyclerView.Adapter<ChangeNameViewHolder> {
    public final Function1<ItemApplication, Unit> onReset;
    public final Function1<ItemApplication, Unit> onSelect;
    /**
     * Full, unfiltered source list; positions given by RecyclerView refer to getFilteredItems(),
     * not to this list.
     */
    public final ArrayList<ItemApplication> items = new ArrayList<>();
    /**
     * Search text; the empty string means no filtering.
     */
    public String query = "";

    public AppNameAdapter(Function1<ItemApplication, Unit> onSelect, Function1<ItemApplication, Unit> onReset) {
        this.onSelect = onSelect;
        this.onReset = onReset;
    }

    // Items whose label matches the current query, or all items when the query is empty
    public final ArrayList<ItemApplication> getFilteredItems() {
        if (this.query.length() == 0) {
            // Returns the live list itself rather than a new one, so changes to items show up
            // directly.
            return this.items;
        }
        ArrayList<ItemApplication> arrayList = new ArrayList<>();
        for (ItemApplication itemApplication : this.items) {
            // The true flag ignores case, so the query "cam" keeps an app labelled "Camera".
            if (StringsKt.contains(itemApplication.getLabel(), this.query, true)) {
                arrayList.add(itemApplication);
            }
        }
        return arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Filtering runs again on every call, so the count matches the query at that moment.
        return getFilteredItems().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ChangeNameViewHolder viewHolder, final int i) {
        ChangeNameViewHolder holder = viewHolder;
        View view = holder.itemView;
        // Both click lambdas capture the bound position and look the app up only when clicked, so
        // the position is resolved against the filtered list as it is at click time.
        UiUtils.setDebouncedClickListener(view, () -> onSelect.invoke(getFilteredItems().get(i)));
        ClockWidgetBinding clockWidgetBinding = holder.binding;
        clockWidgetBinding.customText.setOnClickListener(v -> onReset.invoke(getFilteredItems().get(i)));
        ItemApplication itemApplication = getFilteredItems().get(i);
        ((TextView) clockWidgetBinding.timeView).setText(itemApplication.getLabelShow());
        TextView textView = clockWidgetBinding.customText;
        String labelChange = itemApplication.getLabelChange();
        // A null, empty or unchanged custom name hides the reset label.
        // Only a name that differs from the original label shows it.
        textView.setVisibility((labelChange == null || labelChange.length() == 0 || Objects.equals(itemApplication.getLabelChange(), itemApplication.getLabel())) ? View.GONE : View.VISIBLE);
        // Loads the app's icon into the image view at size 120.
        LauncherUtils.loadAppIcon((AppCompatImageView) clockWidgetBinding.background, itemApplication, 120);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ChangeNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_change, viewGroup, false);
        // missingId always holds the ID being checked, so the exception below names the first
        // child that could not be found.
        int missingId = R.id.clBackground;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clBackground)) != null) {
            missingId = R.id.divider;
            View dateView = ViewBindings.findChildViewById(inflate, R.id.divider);
            if (dateView != null) {
                missingId = R.id.imvBackground;
                AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imvBackground);
                if (background != null) {
                    missingId = R.id.tv_reset;
                    TextView customText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_reset);
                    if (customText != null) {
                        missingId = R.id.tv_title;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (timeView != null) {
                            // clBackground is only checked for presence; the inflated root itself
                            // becomes the binding's root.
                            return new ChangeNameViewHolder(new ClockWidgetBinding((ConstraintLayout) inflate, dateView, background, customText, timeView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
