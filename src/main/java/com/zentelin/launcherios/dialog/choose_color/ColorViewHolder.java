/*
 * Row holder for ColorAdapter. It keeps the inflated binding, whose root becomes the item view,
 * and the owning adapter, which is read during binding to compare against the selected colour.
 */
package com.zentelin.launcherios.dialog.choose_color;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiLayoutBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorAdapter adapter;
    public final MultiLayoutBinding binding;

    public ColorViewHolder(ColorAdapter adapter, MultiLayoutBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
