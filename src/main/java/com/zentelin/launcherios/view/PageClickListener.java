/*
 * Click handler that opens the widget picker on its home screen page.
 */
package com.zentelin.launcherios.view;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final HomeScreenView page;

    public PageClickListener(HomeScreenView homeScreenView) {
        this.page = homeScreenView;
    }

    @Override
    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        page.showPickWidget();
    }
}
