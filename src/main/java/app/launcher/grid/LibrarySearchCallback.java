/*
 * Links the app-library page's search bar and scroll view to the alphabetical list. Opening search
 * logs an event, fades the list in, and shrinks and fades the scroll view, which is set GONE when
 * its fade ends. Closing reverses this, and the list is set GONE only after its fade ends. Search
 * text filters the list, and the sidebar shows only while the text is empty.
 */
package app.launcher.grid;

import android.view.View;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.customView.SearchCallback;

import app.launcher.drawer.AlphabetAppView;
import search.SearchActionListener;

public final class LibrarySearchCallback implements SearchActionListener, SearchCallback{
    public final AppLibraryPage page;

    public LibrarySearchCallback(AppLibraryPage page){
        this.page = page;
    }

    @Override public void onShow(){
        EventTracker.logEvent("lscAppLibrary_btnSearch_Click");
        page.appLibrary.setVisibility(View.VISIBLE);
        page.appLibrary.animate().alpha(1).setDuration(300).start();

        page.scrollView.animate().scaleX(0.9f).scaleY(0.9f).alpha(0).setDuration(300).withEndAction(new HideRunnable(this, 1)).start();
    }

    @Override public void onHide(){
        // The scroll view is made visible before the animation starts, because onShow's end action
        // left it GONE.
        page.scrollView.setVisibility(View.VISIBLE);
        page.appLibrary.animate().alpha(0).setDuration(300).withEndAction(new HideRunnable(this, 0)).start();

        page.scrollView.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300).start();
    }

    @Override public void onSearch(String key){
        AlphabetAppView libView = page.appLibrary;
        libView.adapter.filter(key);
        if ((key).isEmpty()) {
            libView.sidebar.setVisibility(View.VISIBLE);
        } else {
            libView.sidebar.setVisibility(View.GONE);
        }
    }

    @Override public void onSwipeEnd(int s, int e){
        // Expands search only when s is 1, e is 3 and the page's translation is under 10.
        if (s == 1 && e == 3 && page.getTranslationX() < 10) {
            page.searchBar.expandSearch();
        }
    }
}
