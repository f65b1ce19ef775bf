/*
 * Click listener for the Cancel link; it closes the given ContactSearchView through its animated
 * dismiss().
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class ContactsCancelListener implements View.OnClickListener {
    public final ContactSearchView searchView;

    public ContactsCancelListener(ContactSearchView contactSearchView) {
        this.searchView = contactSearchView;
    }

    @Override
    public final void onClick(View view) {
        this.searchView.dismiss();
    }
}
