/*
 * Click listener on the overlay root that closes the ContactSearchView through dismiss() whenever
 * a tap reaches the root itself.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class ContactsOutsideClickListener implements View.OnClickListener {
    public final ContactSearchView searchView;

    public ContactsOutsideClickListener(ContactSearchView contactSearchView) {
        this.searchView = contactSearchView;
    }

    @Override
    public final void onClick(View view) {
        this.searchView.dismiss();
    }
}
