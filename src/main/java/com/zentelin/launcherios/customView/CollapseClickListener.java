/*
 * Click handler that calls expandSearch on the owning SearchBarLayout each time the view it is set
 * on is clicked.
 */
package com.zentelin.launcherios.customView;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
    public final SearchBarLayout owner;

    public CollapseClickListener(SearchBarLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.expandSearch();
    }
}
