/*
 * Click handler for the search bar. It logs an analytics event, leaves edit mode, then opens the
 * home screen's search view with its blur overlay and fades the widget page out. It relies on the
 * owner's pageHolder being set and on the home screen's widgetPageView being initialised.
 */
package app.launcher.grid;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.view.DeferredActionRunnable;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final EditWidgetView owner;

    public SearchClickListener(EditWidgetView editWidgetView) {
        this.owner = editWidgetView;
    }

    @Override
    public final void onClick(View view) {
        EditWidgetView editWidgetView = this.owner;
        editWidgetView.getClass();
        EventTracker.logEvent("lscWidget_btnSearch_Click");
        editWidgetView.exitEditMode();
        HomeScreenCallback homeScreenCallback = editWidgetView.pageHolder;
        // The home screen view comes from the owner's pageHolder, which must be set before this
        // runs.
        HomeScreenView homeScreenView = homeScreenCallback.page;
        homeScreenView.showSearchView();
        LazyBlurImageView lazyBlurImageView = homeScreenView.viewBlur;
        // The overlay is shown only when it is GONE, and an INVISIBLE overlay is left as it is.
        if (lazyBlurImageView.getVisibility() == View.GONE) {
            lazyBlurImageView.setVisibility(View.VISIBLE);
        }
        homeScreenView.getViewSearch().show(0);
        View view2 = homeScreenView.widgetPageView;
        if (view2 != null) {
            // After a 400 ms fade to transparent, DeferredActionRunnable mode 2 runs with the same
            // callback.
            view2.animate().alpha(0.0f).setDuration(400L).withEndAction(new DeferredActionRunnable(homeScreenCallback, 2)).start();
        } else {
            // An unset widgetPageView throws an uninitialised-property exception instead of
            // returning.
            Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
            throw null;
        }
    }
}
