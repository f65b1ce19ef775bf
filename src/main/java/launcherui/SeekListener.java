/*
 * Receives seek events from both the bar and its row's step buttons.
 */
package launcherui;

import android.view.View;

public interface SeekListener {
    void onSeekChanged(View seekBarRow, long position);

    void onSeekEnd(View seekBarRow, long position);

    void onSeekStart();
}
