/*
 * Tells ListAdapter's DiffUtil when two ItemApplication entries represent the same row, so
 * AppHiddenAdapter updates only the rows that differ after a new list is submitted.
 */
package com.zentelin.launcherios.ui.app_hidden;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zentelin.launcherios.data.model.ItemApplication;

public final class AppHiddenDiffCallback extends DiffUtil.ItemCallback<ItemApplication> {
    @Override
    public boolean areItemsTheSame(@NonNull ItemApplication oldItem, @NonNull ItemApplication newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is full equality as defined by ItemApplication's equals, with two nulls also
        // counting as equal; an entry whose compared fields change is therefore treated as one row
        // removed and another inserted.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem,newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull ItemApplication oldItem, @NonNull ItemApplication newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getComponentName(),newItem.getComponentName()) ||
                kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getPkg(), newItem.getPkg()) ||
                kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getLabel(), newItem.getLabel()) ||
                kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getUserHandle(), newItem.getUserHandle()) ||
        oldItem.isSystem() == newItem.isSystem();
    }
}
