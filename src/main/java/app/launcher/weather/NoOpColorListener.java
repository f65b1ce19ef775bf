/*
 * Color-selection listener that ignores each callback; it only reads SystemCard.DEFAULT_VALUE into
 * a local.
 */
package app.launcher.weather;

import colorwheel.ColorSelectedListener;

public final class NoOpColorListener implements ColorSelectedListener {
    public static final NoOpColorListener INSTANCE = new NoOpColorListener();

    @Override
    public final void onColorSelected() {
        int value = SystemCard.DEFAULT_VALUE;
    }
}
