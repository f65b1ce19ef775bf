/*
 * ViewHolder that keeps the row's ItemIconBinding so binds reach child views directly; the
 * binding's root becomes itemView.
 */
package com.zentelin.launcherios.ui.change_icon;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemIconBinding;

public final class AppIconViewHolder extends RecyclerView.ViewHolder {
    public final ItemIconBinding binding;

    public AppIconViewHolder(ItemIconBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
