/*
 * A click handler for a SeekBarRow's up button that moves its bar one step higher. It stops at the
 * bar's max and reports the new position to the row's listener as both a change and an end.
 */
package launcherui;

import android.view.View;

public final class IncrementListener implements View.OnClickListener {
    public final SeekBarRow seekBar;

    public IncrementListener(SeekBarRow seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        SeekBarRow row = this.seekBar;
        SeekBarView bar = row.seekBar;
        long pos = bar.getPos();

        // With max 100, pos 99 becomes 100, while a click at pos 100 changes nothing and calls no
        // listener.
        if (pos < bar.getMax()) {
            long newPos = pos + 1L;
            bar.setPos(newPos);
            SeekListener listener = row.listener;
            listener.onSeekChanged(row, newPos);
            listener.onSeekEnd(row, newPos);
        }
    }
}
