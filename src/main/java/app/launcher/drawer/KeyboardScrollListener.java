package app.launcher.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.keyline.ScrollListener;
import app.launcher.grid.AppLibraryPage;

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
        // This cast requires a ScrollListener; any other type throws ClassCastException.
        ScrollListener scrollListener = (ScrollListener) view.scrollListener;
        AppLibraryPage appLibraryPage = scrollListener.libraryPage;
        SystemUtils.hideKeyboard(appLibraryPage.getContext(),
                scrollListener.searchBar.getSearchInput());
    }
}
