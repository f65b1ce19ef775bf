/*
 * Holds one row of the change-name list: the binding's root becomes the item view, and the binding
 * is kept so the adapter can fill its child views.
 */
package com.zentelin.launcherios.ui.change_name;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClockWidgetBinding;

public final class ChangeNameViewHolder extends RecyclerView.ViewHolder {
    public final ClockWidgetBinding binding;

    public ChangeNameViewHolder(ClockWidgetBinding clockWidgetBinding) {
        super((ConstraintLayout) clockWidgetBinding.rootView);
        this.binding = clockWidgetBinding;
    }
}
