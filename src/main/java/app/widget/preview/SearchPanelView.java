/*
 * Builds the header of a search panel in code: a small centred handle bar, a SearchBarLayout
 * recoloured with fixed light colours, and a one-pixel divider along the bottom edge. All sizes
 * and margins are fractions of the screen width. Search callbacks are passed straight through to
 * the bar.
 */
package app.widget.preview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentelin.launcherios.customView.SearchBarLayout;
import com.zentelin.launcherios.customView.SearchCallback;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class SearchPanelView extends RelativeLayout {
    public final SearchBarLayout searchBar;

    public SearchPanelView(Context context) {
        super(context);
        int i = getResources().getDisplayMetrics().widthPixels;
        View view = new View(context);
        view.setBackgroundResource(R.drawable.bg_view_close);
        // The handle is 9.6% by 1.3% of screen width, which is 103 by 14 pixels on a 1080px
        // screen; rule 14 (CENTER_HORIZONTAL) centres it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((9.6f * i) / 100.0f), (int) ((1.3f * i) / 100.0f));
        layoutParams.addRule(14);
        layoutParams.setMargins(0, (int) ((2.4f * i) / 100.0f), 0, 0);
        addView(view, layoutParams);
        SearchBarLayout searchBarLayout = new SearchBarLayout(context);
        this.searchBar = searchBarLayout;
        // light colour scheme for the search bar
        int cancelColor = getResources().getColor(R.color.tv_cancel);
        int boxColor = Color.parseColor("#e1e1de");
        int leadingIconColor = Color.parseColor("#7e7e81");
        int trailingIconColor = Color.parseColor("#7e7e81");
        int hintColor = Color.parseColor("#7e7e81");
        searchBarLayout.cancelButton.setTextColor(cancelColor);
        // Corner radius is 17% of the width read through the search bar's own resources, which is
        // 183 pixels at 1080 wide.
        searchBarLayout.searchContainer.setBackground(LauncherUtils.createRoundedRectDrawable((int) (searchBarLayout.getResources().getDisplayMetrics().widthPixels * 17.0f / 100.0f), boxColor));
        searchBarLayout.searchIcon.setColorFilter(leadingIconColor);
        searchBarLayout.clearButton.setColorFilter(trailingIconColor);
        TextView searchInput = searchBarLayout.searchInput;
        searchInput.setHintTextColor(hintColor);
        // -16777216 is opaque black, so typed text stays dark on the light box.
        searchInput.setTextColor(-16777216);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        // A top margin of 6% (64px at 1080 wide) puts the bar below the handle, whose margin plus
        // height is 25 + 14 = 39px.
        layoutParams2.setMargins(0, (i * 3) / 50, 0, 0);
        addView(searchBarLayout, layoutParams2);
        View view2 = new View(context);
        view2.setBackgroundColor(Color.parseColor("#e0adadad"));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, 1);
        // Rule 12 (ALIGN_PARENT_BOTTOM) pins the full-width, one-pixel divider to the panel's
        // bottom edge.
        layoutParams3.addRule(12);
        addView(view2, layoutParams3);
    }

    public void setSearchResult(SearchCallback searchCallback) {
        this.searchBar.setSearchResult(searchCallback);
    }
}
