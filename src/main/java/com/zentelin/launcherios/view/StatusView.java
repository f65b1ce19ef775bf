/*
 * Two status-view states; AppSortClickListener sets DEFAULT when clicked.
 */
package com.zentelin.launcherios.view;

public enum StatusView {
    DEFAULT,
    RING
}
