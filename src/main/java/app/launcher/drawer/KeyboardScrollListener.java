package app.launcher.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.keyline.ScrollListener;
import app.launcher.grid.AppLibraryPage;

import com.zentelin.launcherios.customView.SearchBarLayout;
import com.zentelin.launcherios.utils.SystemUtils;

public final class KeyboardScrollListener extends RecyclerView.OnScrollListener {

    public final AlphabetAppView view;

    public KeyboardScrollListener(AlphabetAppView view) {
        this.view = view;
    }

    // Hides the search bar's keyboard while the app list is scrolled.
    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // With no scroll callback set there is no search bar to reach, so the keyboard is left
        // alone.
        if (view.scrollListener == null) return;
        // Skips the (0, 0) callback RecyclerView sends after a layout pass, so a relayout alone
        // does not close the keyboard.
        if (dx == dy) return;
        // These casts require a ScrollListener whose libraryPage is an AppLibraryPage and whose
        // searchBar is a SearchBarLayout; any other type throws ClassCastException.
        ScrollListener scrollListener = (ScrollListener) view.scrollListener;
        AppLibraryPage appLibraryPage = (AppLibraryPage) scrollListener.libraryPage;
        SystemUtils.hideKeyboard(appLibraryPage.getContext(),
                ((SearchBarLayout) scrollListener.searchBar).getSearchInput());
    }
}
