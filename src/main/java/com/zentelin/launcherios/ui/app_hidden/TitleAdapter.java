/*
 * Provides header rows for a RecyclerView, each a single TextView inflated from item_tittle
 * showing either the hidden-apps or the more-apps string. The submitted strings only decide how
 * many headers appear and how they are diffed; onBindViewHolder ignores their text and uses
 * showHidden instead.
 */
package com.zentelin.launcherios.ui.app_hidden;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.BalloonAnchorBinding;

import ios.launcher.launcherios.iphone.R;

public final class TitleAdapter extends ListAdapter<String, TitleViewHolder> {

    /**
     * true selects R.string.hiddenApps for every header row, false selects R.string.moreApps.
     */
    public final boolean showHidden;

    public TitleAdapter(boolean showHidden) {
        super(new StringDiffCallback());
        this.showHidden = showHidden;
    }
    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tittle, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        // The same TextView is passed as both root and overlayView, so setting text on overlayView
        // in onBindViewHolder writes straight into the row's root view.
        return new TitleViewHolder(this, new BalloonAnchorBinding(textView, textView, 1));
    }

    @Override
    public void onBindViewHolder(@NonNull final TitleViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.binding.overlayView).setText(
                holder.itemView.getContext().getString(holder.adapter.showHidden ? R.string.hiddenApps : R.string.moreApps)
        );
    }
}
