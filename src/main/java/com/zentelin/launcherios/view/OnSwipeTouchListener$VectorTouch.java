package com.zentelin.launcherios.view;

/**
 * Axis a gesture is locked to; NULL until the first scroll decides it.
 */
enum OnSwipeTouchListener$VectorTouch {
    // Has not defined yet
    NULL,
    // Dragging along X-axis
    HORIZONTAL,
    // Dragging along Y-axis
    VERTICAL
}
