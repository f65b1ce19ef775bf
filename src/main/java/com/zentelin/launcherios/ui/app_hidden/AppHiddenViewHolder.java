/*
 * Holds one AppHiddenAdapter row: its CustomWidgetBinding and the adapter that created it, so bind
 * code can reach the adapter's mode and actionListener through the holder.
 */
package com.zentelin.launcherios.ui.app_hidden;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CustomWidgetBinding;

public final class AppHiddenViewHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_TYPE_DEFAULT = 0;
    public final CustomWidgetBinding binding;
    public final AppHiddenAdapter adapter;
    public AppHiddenViewHolder(@NonNull AppHiddenAdapter adapter,@NonNull CustomWidgetBinding binding ) {
        // The binding's root becomes itemView; the cast requires the item_app_hidden root to be a
        // ConstraintLayout.
        super((ConstraintLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
