/*
 * Reapplies one fixed system UI visibility value each time the system reports a change with the
 * fullscreen bit clear. SystemUtils installs it right after setting that same value, so later
 * changes that clear the bit bring the value back.
 */
package com.zentelin.launcherios.utils;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    /**
     * 0 selects 5890 and every other value selects 1536, matching the value SystemUtils sets
     * alongside each mode.
     */
    public final int mode;
    public final View decorView;

    public SystemUiVisibilityListener(View view, int mode) {
        this.mode = mode;
        this.decorView = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        switch (this.mode) {
            case 0:
                // Flags are restored only while the fullscreen flag is clear.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    this.decorView.setSystemUiVisibility(5890);
                    break;
                }
                break;
            default:
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    this.decorView.setSystemUiVisibility(1536);
                    break;
                }
                break;
        }
    }
}
