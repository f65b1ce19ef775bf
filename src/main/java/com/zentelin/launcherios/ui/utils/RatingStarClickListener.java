package com.zentelin.launcherios.ui.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.RatingDialogBinding;

import dispatch.SharedDispatcher;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.j0;

import util.CloseableUtils;
import callbacks.AdLoadCallback;

public final class RatingStarClickListener implements View.OnClickListener {
    public final RatingDialogBinding starView;
    public final AdLoadCallback callback;

    public final int starIndex;

    public final AlertDialog dialog;

    public RatingStarClickListener(RatingDialogBinding starView, int starIndex, AdLoadCallback callback, AlertDialog dialog) {
        this.starView = starView;
        this.starIndex = starIndex;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Every click launches a new coroutine with the binding and starIndex. The callback and dialog
     * are wrapped together in ViewExKt$showDialogRating$1$2$1$1 and handed over with them.
     */
    @Override
    public final void onClick(View it) {
        RatingDialogBinding binding = this.starView;
        // Both null checks run before anything is launched.
        a6.b.j(binding, "$this_apply");
        AlertDialog dialog = this.dialog;
        a6.b.j(dialog, "$dialog");

        ViewExKt$showDialogRating$1$2$1$1 function = new ViewExKt$showDialogRating$1$2$1$1(callback, dialog);
        SharedDispatcher dispatcher = j0.a;

        CloseableUtils.launch(a0_2.b(q_2.a_4), null, null, new ViewExKt$handleViewClickStar$1(binding, this.starIndex, function, null), 3);

    }
}
