/*
 * Adapts the over-scroll library's state callback to a single onSwipeEnd method. Implementers
 * write only onSwipeEnd; the default method passes the old and new states through and drops the
 * decor.
 */
package search;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;

/**
 * Told by the bounce over-scroll (kotlinx.coroutines.a0_2.W) each time its state changes: 0 idle,
 * 1 dragged at the top, 2 dragged at the bottom, 3 bouncing back.
 */
public interface SearchActionListener extends IOverScrollStateListener {
    void onSwipeEnd(int oldState, int newState);

    @Override
    default void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
        onSwipeEnd(oldState, newState);
    }
}
