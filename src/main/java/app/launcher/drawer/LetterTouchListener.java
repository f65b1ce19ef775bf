/*
 * Maps a touched sidebar letter to the first app in the adapter's list whose section letter
 * matches it. It then scrolls the list so that app sits just below the top.
 */
package app.launcher.drawer;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.launcher.sidebar.LetterChangeListener;
import app.picker.adapter.AppListAdapter;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;

public final class LetterTouchListener implements LetterChangeListener {

    public final AlphabetAppView view;

    public LetterTouchListener(AlphabetAppView view) {
        this.view = view;
    }

    public final void onTouchingLetterChanged(String s) {
        scrollToLetter(s);
    }

    private void scrollToLetter(String s) {

        AppListAdapter adapter = this.view.adapter;
        int position = getFirstOccurrencePosition(s, adapter);

        if (position != -1) {
            // The list must use a LinearLayoutManager; any other type fails this cast.
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.view.rvApp.getLayoutManager();
            // Scrolls to the item before the match, clamped at 0. A match at 5 puts item 4 at the
            // top, and a match at 0 stays at 0.
            int newPosition = Math.max(position - 1, 0);
            layoutManager.scrollToPositionWithOffset(newPosition, 0);
        }
    }

    // Index of the first app whose section letter matches the touched letter, or -1.
    private int getFirstOccurrencePosition(String s, AppListAdapter adapter) {
        // s must be non-empty. The letter is compared as given against the section letter of the
        // upper-cased label.
        char targetLetter = s.charAt(0);
        // Positions 0 to getItemCount() - 2 are checked. The size test skips indices beyond the
        // end of getApps().
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            ArrayList items = adapter.getApps();
            if (items.size() > i
                    && AppListAdapter.sectionLetter(((ItemApplication) items.get(i)).getLabelShow().toUpperCase()) == targetLetter) {
                return i;
            }
        }
        return -1;
    }
}
