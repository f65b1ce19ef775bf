package com.zentelin.launcherios.ui.app_hidden;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zentelin.launcherios.data.model.ItemApplication;

/**
 * areItemsTheSame decides whether a row is the same entry. areContentsTheSame decides whether an
 * existing row is rebound with new data.
 */
public final class AppHiddenDiffCallback extends DiffUtil.ItemCallback<ItemApplication> {
    @Override
    public boolean areItemsTheSame(@NonNull ItemApplication oldItem, @NonNull ItemApplication newItem) {
        a6.b.j(oldItem, "oldItem");
        a6.b.j(newItem, "newItem");
        return a6.b.d(oldItem,newItem);
    }

    /**
     * Called only for pairs that areItemsTheSame has already matched.
     */
    @Override
    public boolean areContentsTheSame(@NonNull ItemApplication oldItem, @NonNull ItemApplication newItem) {
        a6.b.j(oldItem, "oldItem");
        a6.b.j(newItem, "newItem");
        return a6.b.d(oldItem.getComponentName(),newItem.getComponentName()) ||
                a6.b.d(oldItem.getPkg(), newItem.getPkg()) ||
                a6.b.d(oldItem.getLabel(), newItem.getLabel()) ||
                a6.b.d(oldItem.getUserHandle(), newItem.getUserHandle()) ||
        oldItem.isSystem() == newItem.isSystem();
    }
}
