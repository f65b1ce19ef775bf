/*
 * Passes a pressed control to setMediaPlayerControl of the owning ControlCenterView; the owner is
 * fixed at construction.
 */
package app.controlcenter;

import app.util.callback.BaseControl;

/**
 * A control pressed on the panel becomes the one the next tap acts on.
 */
public final class TouchDownResult {
    public final ControlCenterView owner;

    public TouchDownResult(ControlCenterView owner) {
        this.owner = owner;
    }

    public void onTouchDown(BaseControl control) {
        owner.setMediaPlayerControl(control);
    }
}
