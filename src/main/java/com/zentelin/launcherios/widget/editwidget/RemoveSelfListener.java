/*
 * Dismiss callback that detaches the owning TimeZoneSearchView from the container held in its
 * parent field once dismissal is reported.
 */
package com.zentelin.launcherios.widget.editwidget;

import com.zentelin.launcherios.customView.DismissCallback;

public final class RemoveSelfListener implements DismissCallback {

    public final TimeZoneSearchView owner;

    public RemoveSelfListener(TimeZoneSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.parent.removeView(owner);
    }
}
