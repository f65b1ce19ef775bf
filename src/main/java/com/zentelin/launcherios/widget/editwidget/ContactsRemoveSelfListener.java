/*
 * DismissCallback that detaches the ContactSearchView from its parent immediately, with no
 * slide-out; parent must already be set or the call throws NullPointerException.
 */
package com.zentelin.launcherios.widget.editwidget;

import com.zentelin.launcherios.customView.DismissCallback;

public final class ContactsRemoveSelfListener implements DismissCallback {
    public final ContactSearchView searchView;

    public ContactsRemoveSelfListener(ContactSearchView contactSearchView) {
        this.searchView = contactSearchView;
    }

    @Override
    public final void onDismiss() {
        ContactSearchView contactSearchView = this.searchView;
        contactSearchView.parent.removeView(contactSearchView);
    }
}
