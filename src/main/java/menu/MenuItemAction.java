/*
 * A plain holder with public fields. The two-argument constructor fills the plain-action fields.
 * The empty constructor leaves every field zero or null, so the caller sets shortcut and drawable.
 */
package menu;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

/**
 * One entry of the long-press menu: a plain action (title and icon resources) or one of the app's
 * shortcuts (shortcut and its icon drawable).
 */
public final class MenuItemAction {
    public int titleRes;
    public int iconRes;
    public ShortcutInfo shortcut;
    public Drawable drawable;

    public MenuItemAction() {
    }

    public MenuItemAction(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
