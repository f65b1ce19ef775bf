/*
 * Click handler for a confirm control; it only dismisses the owning TimeZoneSearchView, with no
 * further work here.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final TimeZoneSearchView owner;


    public ConfirmClickListener(TimeZoneSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }


}
