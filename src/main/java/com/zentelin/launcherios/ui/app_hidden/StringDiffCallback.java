/*
 * Diff rules for ListAdapter lists of plain strings, used by TitleAdapter; two strings count as
 * the same row, and as unchanged content, only when they are equal.
 */
package com.zentelin.launcherios.ui.app_hidden;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Because identity and content share one test, DiffUtil never reports a string as changed
        // in place, only as removed and inserted.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }
}
