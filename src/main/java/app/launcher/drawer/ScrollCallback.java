package app.launcher.drawer;

/** What AlphabetAppView holds to reach the search bar while its list scrolls (a ScrollListener). */
public interface ScrollCallback {
}
