/*
 * Adapter that shows a row of colour swatches from a list of Numbers. onCreateViewHolder inflates
 * a circle item and requires both its colour view and its marker view. onBindViewHolder paints the
 * swatch and shows the marker where the colour equals selectedColor. It also sets a click listener
 * that records the tapped colour, rebinds every row and passes the colour to onColorSelected.
 * Callers may set selectedColor before attaching the adapter to seed the mark.
 */
package com.zentelin.launcherios.dialog.choose_color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import app.binding.MultiLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Each element is read as a Number and converted with intValue, for example 0xFFFF0000 for
     * opaque red.
     */
    public final List colors;
    public final Function1<Integer, Unit> onColorSelected;
    public int selectedColor;

    public ColorAdapter(List data, Function1<Integer, Unit> onColorSelected) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.colors = data;
        this.onColorSelected = onColorSelected;
        // This starts at -1, which as an ARGB int equals opaque white, 0xFFFFFFFF. Any entry with
        // that value matches it.
        this.selectedColor = -1;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        Intrinsics.checkNotNullParameter(colorHolder, "holder");
        // A new listener is made on every bind, capturing the position being bound at that moment.
        // A tap marks that colour and hands it on.
        colorHolder.itemView.setOnClickListener(v -> {
            selectedColor = ((Number) colors.get(position)).intValue();
            // Rebinding every row is what hides the previous marker and shows the new one.
            notifyDataSetChanged();
            onColorSelected.invoke(selectedColor);
        });
        int color = ((Number) this.colors.get(position)).intValue();
        MultiLayoutBinding binding = colorHolder.binding;
        ((ShapeableImageView) binding.firstView).setBackgroundColor(color);
        View selectedView = (ImageView) binding.secondView;
        Intrinsics.checkNotNullExpressionValue(selectedView, "ivSelected");
        int visibility;
        // The match is by colour value, not by position, so duplicate colours are all marked.
        if (colorHolder.adapter.selectedColor == color) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        selectedView.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_color_circle, parent, false);
        // missingId tracks the id being looked up, so the thrown message names the view that was
        // absent.
        int missingId = R.id.iv_color;
        ShapeableImageView colorView = ViewBindings.findChildViewById(view, R.id.iv_color);
        if (colorView != null) {
            missingId = R.id.iv_selected;
            ImageView selectedView = ViewBindings.findChildViewById(view, R.id.iv_selected);
            if (selectedView != null) {
                MultiLayoutBinding binding = new MultiLayoutBinding((ConstraintLayout) view, colorView, selectedView, 0);
                return new ColorViewHolder(this, binding);
            }
        }

        // This is reached only when either view is missing from item_color_circle.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
