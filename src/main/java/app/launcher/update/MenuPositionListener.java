/*
 * Places FloatingMenu's menuLayout beside an anchor icon and plays its open animation after a
 * layout pass, using the anchor location given by the caller. It waits for layout because it reads
 * the menu's laid-out width and measured height. It removes itself at the end, so later layout
 * passes don't move the menu or replay the animation.
 */
package app.launcher.update;

import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import app.dragview.LauncherItemView;

public final class MenuPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LauncherItemView anchor;
    public final int[] anchorLocation;
    public final FloatingMenu menu;

    public MenuPositionListener(FloatingMenu floatingMenu, LauncherItemView anchorView, int[] anchorLocation) {
        this.menu = floatingMenu;
        this.anchor = anchorView;
        this.anchorLocation = anchorLocation;
    }

    @Override
    public final void onGlobalLayout() {
        int[] menuPosition = new int[2];
        int screenWidth = this.menu.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.menu.getResources().getDisplayMetrics().heightPixels;
        int anchorX = this.anchorLocation[0] + (this.anchor.getWidth() / 2);
        int anchorY = this.anchorLocation[1] + (this.anchor.getHeight() / 2);

        // Position horizontally
        if (anchorX < screenWidth / 2) {
            menuPosition[0] = this.anchorLocation[0];
        } else {
            menuPosition[0] = (int) (this.anchorLocation[0] + (this.anchor.getWidth() * this.menu.scaleFactor)
                    - this.menu.menuLayout.getWidth());
            // If that would push the menu past the left edge, it is centered horizontally instead.
            if (menuPosition[0] < 0) {
                menuPosition[0] = (screenWidth - this.menu.menuLayout.getWidth()) / 2;
            }
        }

        // Position vertically
        if (anchorY > screenHeight / 2) {
            int spacing = this.anchor.getHeight() / 4;
            if (this.anchor.getApps().getSizeView() > 1) {
                spacing = (this.anchor.getHeight() / this.anchor.getApps().getSizeView()) * 2;
            }
            menuPosition[1] = this.anchorLocation[1] - this.menu.menuLayout.getMeasuredHeight() - spacing;
        } else {
            menuPosition[1] = this.anchorLocation[1] + this.anchor.getHeight();
        }

        // Set final position
        this.menu.menuLayout.setTranslationX(menuPosition[0]);
        // Translations offset the menu from the top-left slot where FloatingMenu added it without
        // position rules.
        this.menu.menuLayout.setTranslationY(menuPosition[1]);

        // Animate menu
        this.menu.menuLayout.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(300L)
                .start();

        // Remove listener
        this.menu.menuLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
