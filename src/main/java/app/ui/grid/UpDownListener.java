package app.ui.grid;

/**
 * The panel that UpDownPanel's add and remove buttons act on (AssistConfigPanel).
 */
public interface UpDownListener {
}
