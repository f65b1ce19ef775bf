/*
 * Builds the app-library page. A scroll view holds a padded search slot and a content layout; an
 * alphabetical app list, hidden until search opens, sits over it; a search bar is added to the
 * page itself. LibrarySearchCallback instances handle search text, showing and hiding the list,
 * and over-scroll of the scroll view. They swap visibility between the list and the scroll view.
 * The libraryViews list holds the group views that refresh, onFilterChanged, onAppRemoved and
 * updateViews walk. layoutPage places the search bar and rebuilds the blur strip from the top
 * margin it is given.
 */
package app.launcher.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.keyline.ScrollListener;
import app.launcher.drawer.AlphabetAppView;
import app.launcher.drawer.LibraryResultCallback;
import app.launcher.drawer.SuggestGroupView;

import com.zentelin.launcherios.customView.SearchBarLayout;
import com.zentelin.launcherios.customView.SwipeController;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.github.mmin18.widget.RealtimeBlurView;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

public final class AppLibraryPage extends BlurPage{
    public long lastTime = 0;

    public final RelativeLayout contentLayout;

    public final FrameLayout searchContainer;

    public final AlphabetAppView appLibrary;

    public final SearchBarLayout searchBar;

    public SuggestGroupView libraryView;

    /**
     * The list is raw-typed, so each loop casts its elements to SuggestGroupView; any other
     * element type throws ClassCastException there. getArrLibraryView returns this same list
     * object.
     */
    public final ArrayList libraryViews = new ArrayList();
    public final ScrollView scrollView;

    public AppLibraryPage(Context context){
        super(context);
        RelativeLayout pageContent = new RelativeLayout(context);
        addView(pageContent, -1, -1);
        scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        pageContent.addView(scrollView, new RelativeLayout.LayoutParams(-1, -1));
        contentLayout = new RelativeLayout(context);
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        searchContainer = new FrameLayout(getContext());
        FrameLayout searchView = searchContainer;
        boolean isPortrait = false;
        // The side margin is 7% of the screen width and the top padding is 20% of the screen
        // height. On 1080x2340 the margin is 7*1080/100 = 75 px and the padding is 0.2*2340 = 468
        // px.
        int searchMargin = 7 * getResources().getDisplayMetrics().widthPixels / 100;
        int searchHeight = (int) (0.2f * getResources().getDisplayMetrics().heightPixels);
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        searchContainer.setPadding(0, searchHeight, 0, 0);
        searchLayoutParams.setMargins(searchMargin, 0, searchMargin, 0);
        searchView.setLayoutParams(searchLayoutParams);
        containerLayout.addView(searchView);
        View contentView = contentLayout;
        LinearLayout.LayoutParams dimensionView = new LinearLayout.LayoutParams(-1, -2);
        containerLayout.addView(contentView, dimensionView);
        scrollView.addView(containerLayout, -1, -1);
        appLibrary = new AlphabetAppView(context);
        RecyclerView recyclerView = appLibrary.getRvApp();
        new SwipeController(recyclerView, this, isPortrait, null);
        // The list starts gone and fully transparent; LibrarySearchCallback.onShow makes it
        // visible and fades its alpha to 1.
        appLibrary.setVisibility(View.GONE);
        appLibrary.setAlpha(0);
        pageContent.addView(appLibrary, -1, -1);
        searchBar = new SearchBarLayout(context);
        searchBar.setId(222);
        searchBar.setHindEdt(R.string.app_library);
        // The text size is 4.7% of the screen width, so a 1080 px wide screen gives 50.76.
        searchBar.setTextSize(4.7f * (float) getResources().getDisplayMetrics().widthPixels / 100.0f);
        searchBar.setSearchResult(new LibrarySearchCallback(this));
        addView(searchBar, -1, -2);
        // This is a second LibrarySearchCallback instance; it holds nothing but the page, so it
        // acts the same as the one given to the search bar.
        a0_2.W(scrollView).setOverScrollStateListener(new LibrarySearchCallback(this));
        appLibrary.setOnScrollRcv(new ScrollListener(this, searchBar));
    }

    @Override
    public void refresh(){
        searchBar.applyBackground();

        for (Object element : libraryViews) {
            SuggestGroupView item = (SuggestGroupView) element;
            item.updateBackground();
        }
    }

    @Override
    public void onFilterChanged(String key, String value){
        // Every group gets the key/value pair; an empty list does nothing.
        for (Object element : libraryViews) {
            SuggestGroupView view = (SuggestGroupView) element;
            view.removeApp(key, value);
        }
    }

    public ArrayList<SuggestGroupView> getArrLibraryView(){
        return libraryViews;
    }

    @Override
    public void onAppRemoved(String pkg){
        // In each group only the first app whose package equals pkg is removed, and scanning of
        // that group then stops. A null pkg matches nothing.
        for (Object element : libraryViews) {
            SuggestGroupView view = (SuggestGroupView) element;
            loop:
            for (int i = 0; i < view.apps.size(); i++) {
                if (view.apps.get(i).getPkg().equals(pkg)) {
                    view.apps.remove(i);
                    // Only removals at indexes 0 to 6 re-lay out the group; removing index 3
                    // re-lays out, but removing index 8 leaves the layout as it is.
                    if (i >= 7) break loop;
                    // A group with a category lays out with its folder; one without a category
                    // uses the plain app layout.
                    if (view.category != null) {
                        view.layoutWithFolder();
                        break loop;
                    } else {
                        view.layoutApps();
                        break loop;
                    }
                } else {
                    continue loop;
                }
            }
        }

    }

    @Override
    public void updateViews(){
        for (Object element : libraryViews) {
            SuggestGroupView item = (SuggestGroupView) element;
            // Groups with neither a folder view nor a featured item are skipped. The others re-lay
            // out in the same two ways onAppRemoved uses.
            if (item.folderView != null || item.featuredItem != null) {
                if (item.category == null) {
                    item.layoutApps();
                    continue;
                }
                item.layoutWithFolder();
            }
        }
    }

    @Override
    public void layoutPage(int marTop, int currentPage, int allPage, int position){
        // Passes 1, not the given position, so the base class places this page as if its index
        // were 1. currentPage 0 puts it at -width, 1 centres it, and any higher value puts it at
        // +width.
        super.layoutPage(marTop, currentPage, allPage, 1);
        // The list's top offset is marTop plus 25.5% of the width: marTop 60 on a 1080 wide screen
        // gives 60 + 275.4 = 335 after truncation.
        int marTopRcv = (int) ((float) marTop + (float) appLibrary.getResources().getDisplayMetrics().widthPixels * 25.5f / 100.0f);
        appLibrary.lastIndex = marTopRcv;
        int[] sizes = LauncherUtils.getSavedSizes(getContext());
        // A saved height of zero falls back to the screen height, so the ratio below never divides
        // by zero.
        if (sizes[1] == 0)
            sizes[1] = getResources().getDisplayMetrics().heightPixels;
        // True for narrow, tall shapes whose width/height is under 0.465: 1080/2340 ≈ 0.462 is
        // true, and 1080/1920 = 0.5625 is false.
        boolean hasMarMed = (float) sizes[0] / (float) sizes[1] < 0.465f;
        // The blur strip height is marTop plus 28% of the width, so 60 + 302.4 gives 362 on a 1080
        // wide screen.
        int sdBlur = (int) ((float) marTop + 28.0f * (float) getResources().getDisplayMetrics().widthPixels / 100.0f);
        RelativeLayout.LayoutParams searchBarParams = (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
        // Narrow screens set the bar's top margin to marTop + 10.1% of the width, others to marTop
        // + 9.1%; with marTop 60 and width 1080 that gives 169 or 158. The bottom margin is 3% of
        // the width in both cases.
        if (hasMarMed) {
            searchBarParams.setMargins(
                    0,
                    (int) ((float) marTop + 10.1f * (float) getResources().getDisplayMetrics().widthPixels / 100.0f),
                    0,
                    3 * getResources().getDisplayMetrics().widthPixels / 100);
        } else {
            searchBarParams.setMargins(
                    0,
                    (int) ((float) marTop + 9.1f * (float) getResources().getDisplayMetrics().widthPixels / 100.0f),
                    0,
                    3 * getResources().getDisplayMetrics().widthPixels / 100);
        }
        // Inflated and added on every call, in place of the one an earlier call added. Inserting
        // it at the search bar's index places it below the search bar in drawing order.
        if (blurView != null)
            removeView(blurView);
        blurView = (RealtimeBlurView) LayoutInflater.from(getContext()).inflate(R.layout.layout_blur, null);
        blurView.setGradient(true);
        blurView.setOverlayColor(0);
        addView(blurView, indexOfChild(searchBar), new RelativeLayout.LayoutParams(-1, sdBlur));
    }

    public boolean isLibraryVisible(){
        // The list stays VISIBLE through the whole onHide fade, so this is still true until
        // HideRunnable sets it GONE.
        return appLibrary.getVisibility() == View.VISIBLE;
    }

    public void setPageLibraryResult(LibraryResultCallback result){
        appLibrary.setPageLibraryResult(result);
    }
}
