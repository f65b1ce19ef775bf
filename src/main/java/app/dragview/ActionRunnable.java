/*
 * Deferred work on an icon view, picked by an integer code: 0 hides the badge and then reports a
 * page edit, 1 hides the badge text, and 2 hides the badge background.
 */
package app.dragview;

import android.view.View;

/** Runs one of several deferred actions on an icon view, chosen by {@code action}. */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final ItemIconView target;

    public ActionRunnable(int action, ItemIconView target) {
        this.action = action;
        this.target = target;
    }

    public final void run()
    {
        int i = this.action;
        ItemIconView view = target;

        switch (i){
            case 0:
                view.hideBadge();
                view.itemActionListener.onPageEdited(view);
                return;
            case 1:
                view.badgeText.setVisibility(View.GONE);
                return;
            case 2:
                view.badgeBackground.setVisibility(View.GONE);
                return;
            // Any other code, negative ones included, reports a drag end to the view's listener.
            default:
                    view.itemActionListener.onItemDragEnded(view);
                return;
        }
    }
}
