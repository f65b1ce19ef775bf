/*
 * Reordering these entries changes which counter each action increments.
 */
package com.zentelin.launcherios.dialog;

/**
 * What the user just did, for RatingPrompt.checkAndShowRating; it picks the counter by ordinal.
 */
public enum AdsScriptType {
    SORT_ITEM_APP,
    ADD_WIDGET,
    SET_WALLPAPER
}
