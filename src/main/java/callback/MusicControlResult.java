/*
 * One callback; the action string tells which music button was pressed.
 */
package callback;

/**
 * Receives the music buttons of the control center: "data_play", "data_pre" or "data_next".
 */
public interface MusicControlResult {
    void handleMediaAction(String action);
}
