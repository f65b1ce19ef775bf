/*
 * Removes the phone panel in two steps. Action 0 posts a new action-1 step 100 ms later on a
 * Handler for the current thread's looper. Any other action removes the search bar's panel view.
 */
package search;

import android.os.Handler;

public final class PanelAction implements Runnable {

    public final int action;
    public final PhonePanel panel;

    public PanelAction(PhonePanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void run() {
        PhonePanel panel = this.panel;
        // 0 schedules the removal, anything else removes the panel from the search bar.
        switch (this.action) {
            case 0:
                new Handler().postDelayed(new PanelAction(panel, 1), 100);
                break;
            default:
                // The panel's listener must be a SearchKeyboardListener, set through
                // setShowPhoneResult, or this line throws.
                SearchBar searchBar = ((SearchKeyboardListener) panel.listener).searchView;
                searchBar.removeView(searchBar.panel);
                break;
        }
    }
}
