/*
 * Shows applications in a RecyclerView list where each row has the app icon, its display label and
 * a button whose icon depends on mode; tapping the button passes that row's ItemApplication to
 * actionListener. Rows are diffed by AppHiddenDiffCallback through ListAdapter, so the data
 * arrives with submitList rather than being held here. onCreateViewHolder inflates item_app_hidden
 * and wraps its three child views in a CustomWidgetBinding kept by AppHiddenViewHolder.
 * onBindViewHolder reads the adapter back from the holder to choose the button icon and wire the
 * listener.
 */
package com.zentelin.launcherios.ui.app_hidden;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import app.binding.CustomWidgetBinding;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppHiddenAdapter extends ListAdapter<ItemApplication, AppHiddenViewHolder> {

    /**
     * Called with the row's item when that row's button is tapped; the adapter ignores the
     * returned Unit.
     */
    public final Function1<ItemApplication, Unit> actionListener;

    /**
     * Mode 0 puts the un-hide icon on every row's button; any other value puts the add-to-hidden
     * icon.
     */
    public final int mode;

    public AppHiddenAdapter(int mode, Function1<ItemApplication, Unit> actionListener) {
        super(new AppHiddenDiffCallback());
        this.mode = mode;
        this.actionListener = actionListener;
    }
    @NonNull
    @Override
    public AppHiddenViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_hidden, parent, false);
        // missingId is advanced before each lookup, so if a lookup returns null it names the view
        // that was not found in the exception below.
        int missingId = R.id.ivIconApp;
        AppCompatImageView iconApp = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivIconApp);
        if (iconApp != null) {
            missingId = R.id.ivIconChange;
            AppCompatImageView iconChange = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivIconChange);
            if (iconChange != null) {
                missingId = R.id.tvNameApp;
                AppCompatTextView nameApp = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNameApp);
                if (nameApp != null) {
                    // In onBindViewHolder the binding's container is used as the tappable button
                    // image, background as the app icon and customText as the app name.
                    CustomWidgetBinding binding = new CustomWidgetBinding((ConstraintLayout) view, iconApp, iconChange, nameApp, 0);
                    return new AppHiddenViewHolder(this,binding);
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHiddenViewHolder holder, @SuppressLint("RecyclerView") int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list most recently submitted to the ListAdapter.
        final ItemApplication itemApp = getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemApp, "getItem(...)");
        final ItemApplication item = itemApp;
        CustomWidgetBinding binding = holder.binding;
        AppHiddenAdapter adapter = holder.adapter;
        ((AppCompatImageView) binding.container).setImageResource(adapter.mode == 0 ? R.drawable.ic_un_hide_app : R.drawable.ic_add_hide_app);
        LauncherUtils.loadAppIcon((AppCompatImageView) binding.background, item, 120);
        ((AppCompatTextView) binding.customText).setText(item.getLabelShow());
        ((AppCompatImageView) binding.container).setOnClickListener(v -> adapter.actionListener.invoke(item));
    }
}
