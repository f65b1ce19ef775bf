/*
 * Runs one of two delayed actions picked by kind and casts target to the class that kind needs, so
 * kind and target must be paired when the runnable is posted; any other kind does nothing. Kind 0
 * reads and sets fields that SwipeTouchListener shares with it, then calls that listener's page
 * callbacks. Kind 2 reads the FolderOverlay's title and anchor and edits the HomeScreenView the
 * overlay is attached to.
 */
package app.folder;

import app.gesture.SwipeTouchListener;

import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

/**
 * Delayed steps of the folder and page-swipe views; kind picks the target's type. Kind 0 runs 100
 * ms after a page swipe is released (SwipeTouchListener's second mode): a swipe past a quarter of
 * the width turns the page, a shorter one springs back; it re-posts itself once, 250 ms later, as
 * TaskRunnable's kind 23 does for the first mode. Kind 2 ends FolderOverlay.close: the title typed
 * in the folder names it, and the folder leaves the home view. (Kind 1, FolderPagesView, belongs to
 * the folder's part.)
 */
public final class ResetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ResetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SwipeTouchListener listener = (SwipeTouchListener) target;
                if (listener.dismissed) {
                    return;
                }
                // Setting the flag before re-posting makes the run 250 ms later return at the
                // check above, unless dismissed is cleared in between, so the page decision is
                // made only once.
                listener.dismissed = true;
                listener.handler.postDelayed(this, 250);
                if (listener.scrolling) {
                    // The threshold is halfWidth / 2. With halfWidth 540, an offset of 300 goes to
                    // the previous page, -300 to the next, and 100 springs back.
                    if (listener.scrollOffset > listener.halfWidth / 2) {
                        listener.listener.goPrevPage();
                    } else if (listener.scrollOffset < -listener.halfWidth / 2) {
                        listener.listener.goNextPage();
                    } else {
                        listener.listener.onCancel();
                    }
                }
                return;
            }
            case 2: {
                FolderOverlay overlay = (FolderOverlay) target;
                String title = overlay.titleView.getTitle();
                // An empty title keeps the old label, and only an ItemFolder anchor is renamed.
                if (!title.isEmpty() && overlay.anchorView.getApps() instanceof ItemFolder) {
                    overlay.anchorView.getApps().setLabel(title);
                    overlay.anchorView.updateLabel();
                }
                // When the parent is not a HomeScreenView, the overlay stays attached.
                if (overlay.getParent() instanceof HomeScreenView) {
                    HomeScreenView home = (HomeScreenView) overlay.getParent();
                    home.removeView(overlay);
                    // the tapped folder is no longer the touched item
                    if (home.pendingItem == overlay.anchorView) {
                        home.pendingItem = null;
                    }
                    // edit mode's buttons, hidden while the folder was open, come back
                    if (home.statusView == StatusView.RING) {
                        SystemUtils.animateVisibility(home.addButton, true);
                        SystemUtils.animateVisibility(home.doneButton, true);
                    }
                }
                return;
            }
        }
    }
}
