package com.zentelin.launcherios.view.folder;

/**
 * States a folder drag can be in; renaming a constant changes its name().
 */
public enum DragDropFolder$DragStatus {
    FIST_OPEN,
    OUT_FOLDER,
    LEFT_SWIPE,
    RIGHT_SWIPE,
    CHANGE_ICON
}
