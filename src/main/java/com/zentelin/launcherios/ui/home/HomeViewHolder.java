/*
 * Holds one home menu row: the binding's root becomes the item view, and the binding is kept for
 * HomeAdapter to fill.
 */
package com.zentelin.launcherios.ui.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClockWidgetBinding;

public final class HomeViewHolder extends RecyclerView.ViewHolder {
    public final ClockWidgetBinding binding;

    public HomeViewHolder(ClockWidgetBinding clockWidgetBinding) {
        super((ConstraintLayout) clockWidgetBinding.rootView);
        this.binding = clockWidgetBinding;
    }
}
