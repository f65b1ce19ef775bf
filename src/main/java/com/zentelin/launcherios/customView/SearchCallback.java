package com.zentelin.launcherios.customView;

/**
 * Callback for search events.
 */
public interface SearchCallback {
    void onShow();
    void onHide();
    /**
     * Receives the query String; nothing here checks it for null or empty.
     */
    void onSearch(String query);
}
