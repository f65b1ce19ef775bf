package app.launcher.update;

import android.view.View;

/**
 * Tap on the overlay itself: animate closed, then run WidgetUpdateTask with action 1.
 */
public final class MenuItemOneClickListener implements View.OnClickListener {
    public final FloatingMenu menu;

    public MenuItemOneClickListener(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public final void onClick(View view) {
        FloatingMenu menu = this.menu;
        menu.closeMenu(new WidgetUpdateTask(menu, 1));
    }
}
