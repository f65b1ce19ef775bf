/*
 * Click handler for a cancel control that dismisses the TimeZoneSearchView it was constructed
 * with, doing nothing else.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final TimeZoneSearchView owner;

    public CancelClickListener(TimeZoneSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }


}
