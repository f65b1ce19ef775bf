/*
 * Click listener for the clear icon that empties the search field; the field's text watcher sees
 * the empty text like any other edit.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.view.View;

public final class ContactsClearTextListener implements View.OnClickListener {
    public final ContactSearchView searchView;

    public ContactsClearTextListener(ContactSearchView contactSearchView) {
        this.searchView = contactSearchView;
    }

    @Override
    public void onClick(View v) {
        searchView.searchInput.setText("");
    }
}
