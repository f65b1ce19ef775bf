/*
 * Lists applications in the app library, one row per entry in items, each showing the app's
 * display label, its icon and the name of its category. Category names come from the categories
 * list, matched against each app's category value at bind time; both lists are public and the
 * adapter itself never adds to them. Tapping a row passes its app to onItemClick. Views come from
 * item_app_library through an ItemAppLibraryBinding kept in AppLibraryViewHolder.
 */
package com.zentelin.launcherios.ui.app_library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.ItemAppLibraryBinding;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemLibrary;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppLibraryAdapter extends RecyclerView.Adapter<AppLibraryViewHolder> {

    public final Function1<ItemApplication, Unit> onItemClick;

    /**
     * Backing rows; getItemCount reports its size, so after a caller changes it the adapter must
     * be notified before RecyclerView redraws.
     */
    public  final ArrayList<ItemApplication> items;

    /**
     * Pairs category values with display names; when it is empty or has no match, rows show an
     * empty category label.
     */
    public  final ArrayList<ItemLibrary> categories = new ArrayList<>();

    public AppLibraryAdapter(Function1<ItemApplication, Unit> onItemClick) {
        this.onItemClick = onItemClick;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AppLibraryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_library, parent, false);
        // missingId tracks the view about to be looked up, so the exception below names the first
        // of the six views not found.
        int missingId = R.id.clBackground;
        ConstraintLayout clBackground = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clBackground);
        if (clBackground != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.imvBackground;
                AppCompatImageView imvBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imvBackground);
                if (imvBackground != null) {
                    missingId = R.id.imvBackgroundEnd;
                    ImageView imvBackgroundEnd = (ImageView) ViewBindings.findChildViewById(view, R.id.imvBackgroundEnd);
                    if (imvBackgroundEnd != null) {
                        missingId = R.id.tv_category;
                        TextView tvCategory = (TextView) ViewBindings.findChildViewById(view, R.id.tv_category);
                        if (tvCategory != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                // All six child views must exist, and the inflated root must be a
                                // ConstraintLayout for the cast to succeed.
                                ItemAppLibraryBinding binding = new ItemAppLibraryBinding((ConstraintLayout) view, clBackground, divider, imvBackground, imvBackgroundEnd, tvCategory, tvTitle);
                                return new AppLibraryViewHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull AppLibraryViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(items.get(position)));
        ItemApplication app = items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(app, "get(...)");
        ItemApplication item = app;
        final ItemAppLibraryBinding binding = holder.binding;

        binding.tvTitle.setText(item.getLabelShow());

        // Categories are read through the holder's adapter, which is this adapter because
        // onCreateViewHolder passes this.
        ArrayList<ItemLibrary> holderCategories = holder.adapter.categories;
        // Search from the end so the last category entry with a matching id wins
        ListIterator<ItemLibrary> listIterator = holderCategories.listIterator( holderCategories.size());
        // Stays empty when categories is empty, when no entry matches, or when the matching
        // entry's name is null.
        String categoryName = "";
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            ItemLibrary item2 = listIterator.previous();
            // For example, entries (2, "Tools") then (2, "Utilities") with an app in category 2
            // show "Utilities", because the scan reaches the later entry first.
            if (item2.getCategory() == item.getCategory()) {
                ItemLibrary categoryApp = item2;
                String name = categoryApp.getName();
                categoryName = name != null ? name : "";
                break;
            }
        }

        binding.tvCategory.setText(categoryName);

        LauncherUtils.loadAppIcon(binding.imvBackground,item,120);
    }
}
