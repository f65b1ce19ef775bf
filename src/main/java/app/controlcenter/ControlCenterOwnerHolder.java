/*
 * Keeps a reference to a ControlCenterView so it can be handed on as a Callback.
 */
package app.controlcenter;

import app.util.callback.Callback;

public final class ControlCenterOwnerHolder implements Callback {
    public final ControlCenterView owner;

    public ControlCenterOwnerHolder(ControlCenterView controlCenterView) {
        this.owner = controlCenterView;
    }
}
