/*
 * Holds one AppLibraryAdapter row: its ItemAppLibraryBinding, whose root view becomes itemView,
 * and the adapter, through which onBindViewHolder reads the categories list.
 */
package com.zentelin.launcherios.ui.app_library;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemAppLibraryBinding;

public final class AppLibraryViewHolder extends RecyclerView.ViewHolder {

    public final ItemAppLibraryBinding binding;
    public final AppLibraryAdapter adapter;
    public AppLibraryViewHolder( @NonNull AppLibraryAdapter adapter,  @NonNull ItemAppLibraryBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
