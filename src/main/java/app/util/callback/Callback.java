package app.util.callback;

/**
 * Marker for the holders passed where a callback is expected (ControlCenterOwnerHolder).
 */
public interface Callback {
}
