/*
 * Holds no state. The nested enum lists five drag states, and since ordinal() follows declaration
 * order, reordering them changes their ordinals too.
 */
package com.zentelin.launcherios.view.folder;

/**
 * Holds the states of a drag over an open folder; the drag itself is kept in app.folder.DragState.
 */
public final class DragDropFolder {

    /**
     * States a folder drag can be in; renaming a constant changes its name().
     */
    public enum DragStatus {
        FIST_OPEN,
        OUT_FOLDER,
        LEFT_SWIPE,
        RIGHT_SWIPE,
        CHANGE_ICON
    }
}
