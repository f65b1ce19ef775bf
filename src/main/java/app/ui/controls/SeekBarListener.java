/*
 * A single callback that receives the changed view and its progress as a long.
 */
package app.ui.controls;

import android.view.View;

/**
 * Told each progress a SeekBarView takes while the user drags or taps it.
 */
public interface SeekBarListener {
    void onSeekBarChanged(View view, long progress);
}
