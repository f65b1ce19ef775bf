/*
 * Keeps the title as child 0 and rebuilds the app rows below it on every update. setData stores
 * the apps and draws them at once with an empty query. Any non-empty query removes every row and
 * hides the view, so it shows only while no search is typed.
 */
package searchresult;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;

import app.view.AppItemView;

/**
 * Shown while the query is empty: the App Library's suggestion group (the one without a category),
 * its first four apps as rows.
 */
public final class SuggestionView extends LinearLayout {
    private static final int MAX_ROWS = 4;
    public ArrayList<ItemApplication> apps = new ArrayList<>();
    public final TextView title;
    private boolean light = true;

    public SuggestionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels * 4f / 100f);
        title.setText(ios.launcher.launcherios.iphone.R.string.suggest);
        addView(title, -1, -2);
    }

    public void setData(ArrayList<ItemApplication> apps) {
        this.apps = apps;
        onQueryUpdated("");
    }

    public void applyTheme(boolean light) {
        this.light = light;
        title.setTextColor(light ? Color.BLACK : Color.WHITE);
    }

    public void onQueryUpdated(String query) {
        // Removing from index 1 keeps the title through every rebuild.
        while (getChildCount() > 1) {
            removeViewAt(1);
        }
        if (query.isEmpty()) {
            for (ItemApplication app : apps) {
                // The title counts as a child, so with six apps, rows for the first four are added
                // and the fifth stops the loop.
                if (getChildCount() > MAX_ROWS) break;
                AppItemView row = new AppItemView(getContext());
                row.bind(app, "", true);
                row.labelView.setTextColor(light ? Color.BLACK : Color.WHITE);
                addView(row, -1, -2);
            }
        }
        // More than one child means at least one app row, so a title alone is hidden.
        setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
    }
}
