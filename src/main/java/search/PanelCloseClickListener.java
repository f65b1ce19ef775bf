/*
 * Closes the phone panel on click by shrinking and fading its card over 400 ms and then starting
 * PanelAction step 0, so the panel is removed about 100 ms after the animation ends.
 */
package search;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class PanelCloseClickListener implements View.OnClickListener {
    public final PhonePanel panel;

    public PanelCloseClickListener(PhonePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        PhonePanel panel = this.panel;
        panel.card.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(400).setInterpolator(new DecelerateInterpolator()).withEndAction(new PanelAction(panel, 0)).start();
    }
}
