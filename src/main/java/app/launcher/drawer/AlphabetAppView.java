/*
 * Builds a full-screen app list with a letter sidebar pinned to the right edge and centred
 * vertically. List scrolls go to a KeyboardScrollListener, which reads the scrollListener field.
 * Sidebar touches go to a LetterTouchListener, which reads adapter and rvApp. So adapter and the
 * list's layout manager must be set before the sidebar is touched. The two setters only store
 * their callbacks.
 */
package app.launcher.drawer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.sidebar.LetterBar;
import app.picker.adapter.AppListAdapter;
import app.picker.adapter.AppPicker;

import java.util.ArrayList;

public final class AlphabetAppView extends RelativeLayout implements AppPicker {

    /**
     * Field initializers run after super(context), so getContext() already returns the
     * constructor's context here.
     */
    public final RecyclerView rvApp = new RecyclerView(this.getContext());
    public final LetterBar sidebar;
    public AppListAdapter adapter;
    public ArrayList items;
    public int lastIndex;
    public ScrollCallback scrollListener;
    public LibraryResultCallback pageLibraryResult;

    public RecyclerView getRvApp() {
        return rvApp;
    }

    public AlphabetAppView(Context context) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(rvApp, params);

        rvApp.addOnScrollListener(new KeyboardScrollListener(this));

        sidebar = new LetterBar(this.getContext());
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        int h = this.getResources().getDisplayMetrics().heightPixels;
        // The sidebar is 15% of screen width by 65% of screen height. For example, a 1080x2340
        // screen gives 162 by 1521 px.
        params.width = (int) (15F * (float) this.getResources().getDisplayMetrics().widthPixels / 100F);
        params.height = (int) (65F * (float) h / 100F);
        this.addView(sidebar, params);

        sidebar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
    }

    public void setOnScrollRcv(ScrollCallback onScrollRcv) {
        this.scrollListener = onScrollRcv;
    }

    public void setPageLibraryResult(LibraryResultCallback libraryResult) {
        this.pageLibraryResult = libraryResult;
    }
}
