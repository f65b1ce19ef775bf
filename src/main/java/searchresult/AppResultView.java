/*
 * Rebuilds its rows on every query. onQueryChanged clears them, walks the groups given to setData
 * in order, and adds an AppItemView for each matching app until four are shown. The theme is kept
 * in light so that rows made later match it, and applyTheme recolours the rows already present.
 */
package searchresult;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.view.HomeScreenCallback;

import java.util.ArrayList;
import java.util.Locale;

import app.launcher.drawer.SuggestGroupView;
import app.preview.ActivityResultHandler;
import app.view.AppItemView;

/**
 * The search panel's app rows: up to four apps of the App Library's categories (all installed apps)
 * whose shown label contains the query. A tap opens the app through the home screen.
 */
public final class AppResultView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_ROWS = 4;
    public ArrayList<SuggestGroupView> groups = new ArrayList<>();
    public ActivityResultHandler searchResult;
    private boolean light = true;

    public AppResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setSearchResult(ActivityResultHandler searchResult) {
        this.searchResult = searchResult;
    }

    public void setData(ArrayList<SuggestGroupView> groups) {
        this.groups = groups;
    }

    public void applyTheme(boolean light) {
        this.light = light;
        for (int i = 0; i < getChildCount(); i++) {
            ((AppItemView) getChildAt(i)).labelView.setTextColor(light ? Color.BLACK : Color.WHITE);
        }
    }

    public void onQueryChanged(String query) {
        removeAllViews();
        // Matching ignores case and surrounding spaces: "  Ma " becomes "ma", which matches both
        // Maps and Gmail. A blank query leaves no rows and hides the view.
        String key = query.trim().toLowerCase(Locale.getDefault());
        if (!key.isEmpty()) {
            for (SuggestGroupView group : groups) {
                // The suggestion group has no category and is skipped, so matches come only from
                // category groups.
                if (group.getItemCategory() == null) continue;
                for (ItemApplication app : group.getArrApps()) {
                    // This check sits in the inner loop. Once four rows exist, the outer loop
                    // still visits every later group but adds nothing from it.
                    if (getChildCount() == MAX_ROWS) break;
                    if (app.getLabelShow().toLowerCase(Locale.getDefault()).contains(key)) {
                        AppItemView row = new AppItemView(getContext());
                        row.bind(app, "", true);
                        row.labelView.setTextColor(light ? Color.BLACK : Color.WHITE);
                        row.setOnClickListener(this);
                        addView(row, -1, -2);
                    }
                }
            }
        }
        // The view is hidden when no app matched, so an empty section takes no space.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // With any other handler type, the tap does nothing.
        if (searchResult instanceof HomeScreenCallback) {
            ((HomeScreenCallback) searchResult).page.launchApp(((AppItemView) view).getApp());
        }
    }
}
