package com.zentelin.launcherios.ui.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.RatingDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RatingStarClickListener implements View.OnClickListener {
    public final RatingDialogBinding starView;
    public final Function1<Integer, Unit> callback;

    public final int starIndex;

    public final AlertDialog dialog;

    public RatingStarClickListener(RatingDialogBinding starView, int starIndex, Function1<Integer, Unit> callback, AlertDialog dialog) {
        this.starView = starView;
        this.starIndex = starIndex;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Every click marks the stars up to starIndex; the callback and dialog are wrapped together
     * in ShowDialogRatingCallback and handed over with them.
     */
    @Override
    public final void onClick(View it) {
        RatingDialogBinding binding = this.starView;
        // Both null checks run before any star changes.
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        ShowDialogRatingCallback function = new ShowDialogRatingCallback(callback, dialog);
        ViewExKt.applyStarRating(binding, this.starIndex, function);

    }
}
