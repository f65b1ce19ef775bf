package app.launcher.update;

import android.view.View;

/**
 * Tap on menuIcon: animate closed, then run WidgetUpdateTask with action 0.
 */
public final class MenuItemTwoClickListener implements View.OnClickListener {
    public final FloatingMenu menu;

    public MenuItemTwoClickListener(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public final void onClick(View view) {
        FloatingMenu menu = this.menu;
        menu.closeMenu(new WidgetUpdateTask(menu, 0));
    }
}
