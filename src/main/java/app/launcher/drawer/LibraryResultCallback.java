package app.launcher.drawer;

/**
 * What the App Library pages report to: the home screen's HomeScreenCallback.
 */
public interface LibraryResultCallback {
}
