/*
 * A click handler that reads the mode of its ModeItemView when the click happens and passes it to
 * the callback's onIntSelected, so a mode changed after the handler was made is still the one
 * reported.
 */
package launcherui;

import android.view.View;

import com.zentelin.launcherios.dialog.IntCallback;

public final class ModeSelectListener implements View.OnClickListener {
    public final ModeItemView modeSource;
    public final IntCallback dialog;

    public ModeSelectListener(ModeItemView modeSource, com.google.android.material.internal.b dialog) {
        this.modeSource = modeSource;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = modeSource.getMode();
        dialog.onIntSelected(mode);
    }
}
