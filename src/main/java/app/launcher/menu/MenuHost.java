package app.launcher.menu;

/**
 * The long-press menu over the home screen (FloatingMenu).
 */
public interface MenuHost {
}
