/*
 * Pairs the App Library page with its search bar as a ScrollCallback, keeping both references so
 * scroll events can reach them; neither field changes after construction.
 */
package app.carousel.keyline;

import app.launcher.drawer.ScrollCallback;
import app.launcher.grid.AppLibraryPage;

import com.zentelin.launcherios.customView.SearchBarLayout;

/** The App Library page and its search bar, whose keyboard closes while the app list scrolls. */
public final class ScrollListener implements ScrollCallback {
    public final AppLibraryPage libraryPage;
    public final SearchBarLayout searchBar;

    public ScrollListener(AppLibraryPage libraryPage, SearchBarLayout searchBar) {
        this.libraryPage = libraryPage;
        this.searchBar = searchBar;
    }
}
