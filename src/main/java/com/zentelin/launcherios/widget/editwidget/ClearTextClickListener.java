/*
 * Click handler that empties the owning TimeZoneSearchView's search input by setting its text to
 * an empty string.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class ClearTextClickListener implements View.OnClickListener {

    public final TimeZoneSearchView owner;

    public ClearTextClickListener(TimeZoneSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.searchInput.setText("");
    }

}
