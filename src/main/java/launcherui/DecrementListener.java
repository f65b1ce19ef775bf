/*
 * A click handler for a SeekBarRow's down button that moves its bar one step lower. It reads the
 * position, clamps at 0, writes the new position and then reports it to the row's listener as both
 * a change and an end, so one click acts as a complete seek.
 */
package launcherui;

import android.view.View;

public final class DecrementListener implements View.OnClickListener {
    public final SeekBarRow seekBar;

    public DecrementListener(SeekBarRow seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        SeekBarRow row = this.seekBar;
        SeekBarView bar = row.seekBar;
        long pos = bar.getPos();

        // At position 0 the click does nothing and the listener is not called, so the position
        // never drops below zero.
        if (pos > 0L) {
            long newPos = pos - 1L;
            bar.setPos(newPos);
            SeekListener listener = row.listener;
            // Pos 5 becomes 4, and the listener receives the row, not the bar, along with 4 in
            // both calls.
            listener.onSeekChanged(row, newPos);
            listener.onSeekEnd(row, newPos);
        }
    }
}
