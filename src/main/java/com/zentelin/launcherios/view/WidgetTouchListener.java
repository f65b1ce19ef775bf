package com.zentelin.launcherios.view;

import android.view.View;

/**
 * Sees every touch that reaches a hosted app widget (the home screen's swipe listener), so
 * swipes that start on a widget still move the pages.
 */
public interface WidgetTouchListener extends View.OnTouchListener {
}
