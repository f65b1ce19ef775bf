/*
 * Single callback that receives all four slots, not only the changed one, so a receiver can store
 * them together.
 */
package app.launcher.weather;

import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;

/**
 * Told the four cities of a world-clock widget after one of them changed.
 */
public interface ViewFourCitiesResult {
    void onFourCitiesResult(ItemTimeShow t1, ItemTimeShow t2, ItemTimeShow t3, ItemTimeShow t4);
}
