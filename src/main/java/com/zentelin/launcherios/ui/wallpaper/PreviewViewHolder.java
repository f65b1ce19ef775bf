/*
 * Holds the MultiLayoutBinding for one preview row so the adapter can reach its two included
 * views; the binding's LinearLayout root becomes the item view.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiLayoutBinding;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final MultiLayoutBinding binding;
    public PreviewViewHolder(MultiLayoutBinding binding2) {
        // every binding variant has a LinearLayout as its root
        super(binding2.layoutIndex == 1 ? (LinearLayout) binding2.getRoot() : (LinearLayout) binding2.getRoot());
        this.binding = binding2;
    }


}
