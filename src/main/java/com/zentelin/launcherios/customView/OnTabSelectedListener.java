package com.zentelin.launcherios.customView;

public interface OnTabSelectedListener {
    /**
     * Receives the TabBar.tabIds entry for the chosen tab, not the tab's index.
     */
    void onTabSelected(int i);
}
