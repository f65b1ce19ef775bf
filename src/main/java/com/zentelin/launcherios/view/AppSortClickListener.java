/*
 * Click handler on a home screen page: it resets the page's status view to DEFAULT, then asks
 * RatingPrompt to check, for the sort-app event, whether the rating prompt should appear, using
 * the page's context.
 */
package com.zentelin.launcherios.view;

import android.content.Context;
import android.view.View;

import com.zentelin.launcherios.dialog.AdsScriptType;
import com.zentelin.launcherios.dialog.RatingPrompt;

public final class AppSortClickListener implements View.OnClickListener {
    public final HomeScreenView page;

    public AppSortClickListener(HomeScreenView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "view");
        page.setStatusView(StatusView.DEFAULT);
        Context context = page.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        RatingPrompt.checkAndShowRating(context, AdsScriptType.SORT_ITEM_APP);
    }
}
