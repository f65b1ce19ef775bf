package com.zentelin.launcherios.customView;

import android.view.View;

/**
 * Forwards clicks on the switch to ViewSwitch.onClick.
 */
public final class ViewSwitchClickListener implements View.OnClickListener {
    public final ViewSwitch this_viewSwithc;

    public ViewSwitchClickListener(ViewSwitch viewSwitch) {
        this.this_viewSwithc = viewSwitch;
    }

    @Override
    public final void onClick(View view) {
        this.this_viewSwithc.onClick(view);
    }
}
