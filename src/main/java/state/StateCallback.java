package state;

/**
 * What edit-mode status changes report to: the home screen's HomeScreenCallback. It declares no
 * members; holders cast it back.
 */
public interface StateCallback {
}
