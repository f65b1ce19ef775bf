/*
 * Holds one TitleAdapter header row with its binding and owning adapter, letting onBindViewHolder
 * read showHidden through the holder.
 */
package com.zentelin.launcherios.ui.app_hidden;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BalloonAnchorBinding;

public  final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final BalloonAnchorBinding binding;
    public final TitleAdapter adapter ;
    public TitleViewHolder(@NonNull TitleAdapter adapter, @NonNull BalloonAnchorBinding binding) {
        // The cast requires the binding's root to be a TextView, which TitleAdapter guarantees by
        // building it from one.
        super((TextView) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
