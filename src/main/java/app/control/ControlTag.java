package app.control;

/**
 * The control center's handler that a slider reports to (ControlCenterCallback).
 */
public interface ControlTag {
}
