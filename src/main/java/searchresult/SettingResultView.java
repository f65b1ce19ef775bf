/*
 * Keeps the trimmed query and shows it in one ActionRowView with a search icon. A tap sends the
 * query as SearchManager.QUERY in an ACTION_WEB_SEARCH intent. onQueryChanged must run on every
 * change so that the shown text and the sent query stay the same.
 */
package searchresult;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.preview.ActivityResultHandler;
import app.view.ActionRowView;

/**
 * One row that hands the query to the device's web search; shown while the query is not empty.
 */
public final class SettingResultView extends LinearLayout implements View.OnClickListener {
    public final ActionRowView row;
    public ActivityResultHandler searchResult;
    private String query = "";

    public SettingResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        row = new ActionRowView(context);
        row.setData(ios.launcher.launcherios.iphone.R.drawable.ic_search);
        row.setOnClickListener(this);
        addView(row, -1, -2);
        setVisibility(GONE);
    }

    public void setSearchResult(ActivityResultHandler searchResult) {
        this.searchResult = searchResult;
    }

    public void applyTheme(boolean light) {
        row.textView.setTextColor(light ? Color.BLACK : Color.WHITE);
    }

    public void onQueryChanged(String query) {
        // Trimming first means a query of only spaces hides the row, and the text shown is exactly
        // the text sent.
        this.query = query.trim();
        row.setTextSearch(this.query);
        setVisibility(this.query.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        // Starting an activity from a context that is not an activity throws without NEW_TASK, so
        // the flag is set for whatever context the view has.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No web search on this device: the tap does nothing.
        }
    }
}
