/*
 * Runnable steps posted by SearchBar, chosen by the action code. One step shows the keyboard,
 * another hides it, and a third finishes the hide animation by restoring the home screen and
 * detaching the search view.
 */
package search;

import android.view.View;
import android.view.ViewGroup;

import com.zentelin.launcherios.customView.LazyBlurImageView;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAction implements Runnable {

    public final int action;
    public final SearchBar searchView;

    public SearchAction(SearchBar searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        SearchBar view = this.searchView;
        // 0 shows the keyboard, 1 finishes hiding the search bar, anything else hides the keyboard.
        switch (this.action) {
            case 0:
                SystemUtils.showKeyboard(view.getContext(), view.searchEditText);
                break;
            case 1:
                // This step runs as the end action of the hide fade, so the text is cleared and
                // the home page restored only once the bar is fully transparent.
                SearchBar searchBar = view;
                HomeScreenView homeScreenView;
                searchBar.searchEditText.setText("");
                homeScreenView = ((HomeScreenCallback) searchBar.actionHandler).page;
                // On any page other than 0, only the blur overlay is dropped. On page 0, the
                // widget page is made visible and faded in over 400 ms.
                if (homeScreenView.getPageShow() != 0) {
                    LazyBlurImageView blurView = homeScreenView.viewBlur;
                        if (blurView.getVisibility() == View.VISIBLE) {
                            blurView.setVisibility(View.GONE);
                        }
                    } else {
                    View widgetPageView = homeScreenView.widgetPageView;
                        if (widgetPageView == null) {
                        // This throws UninitializedPropertyAccessException for widgetPageView, so
                        // the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                        throw null;
                    }
                    widgetPageView.setVisibility(View.VISIBLE);
                    widgetPageView.animate().alpha(1.0f).setDuration(400).start();
                }
                ViewGroup rlAll = homeScreenView.getRlAll();
                Intrinsics.checkNotNull(rlAll);
                // The search view is removed only while it is still a child of rlAll, so a
                // repeated hide does nothing here. rlAll must be non-null, or checkNotNull throws.
                if (rlAll.indexOfChild(homeScreenView.getViewSearch()) != -1) {
                    ViewGroup rlAll2 = homeScreenView.getRlAll();
                    Intrinsics.checkNotNull(rlAll2);
                    rlAll2.removeView(homeScreenView.getViewSearch());
                }
                homeScreenView.pendingItem = null;
                break;
            default:
                SystemUtils.hideKeyboard(view.getContext(), view.searchEditText);
                break;
        }
    }
}
