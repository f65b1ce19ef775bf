package com.zentelin.launcherios.ui.app_hidden;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Both checks use plain equality. A changed string is therefore a remove plus an insert, never an
 * in-place update.
 */
public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        a6.b.j(oldItem, "oldItem");
        a6.b.j(newItem, "newItem");
        return a6.b.d(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        a6.b.j(oldItem, "oldItem");
        a6.b.j(newItem, "newItem");
        return a6.b.d(oldItem, newItem);
    }
}
