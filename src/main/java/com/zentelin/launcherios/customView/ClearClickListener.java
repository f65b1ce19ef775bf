/*
 * Click handler that empties the owning SearchBarLayout's searchInput by setting its text to an
 * empty string.
 */
package com.zentelin.launcherios.customView;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final SearchBarLayout owner;
    
    public ClearClickListener(SearchBarLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.searchInput.setText("");
    }
}
