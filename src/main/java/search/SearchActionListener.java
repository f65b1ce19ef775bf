package search;

/**
 * Told by the bounce over-scroll (kotlinx.coroutines.a0_2.W) each time its state changes: 0 idle,
 * 1 dragged at the top, 2 dragged at the bottom, 3 bouncing back.
 */
public interface SearchActionListener {
    void onSwipeEnd(int oldState, int newState);
}
