/*
 * Handles swipe ends for the search bar. When status is 3, action 1 focuses the field and opens
 * the keyboard, and action 2 backs out in two stages; any other combination does nothing.
 */
package search;

import com.zentelin.launcherios.utils.SystemUtils;

import listener.ContactResult;

public final class SearchKeyboardListener implements SearchActionListener, ContactResult, PhoneResultListener {
    public final SearchBar searchView;

    public SearchKeyboardListener(SearchBar searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onSwipeEnd(int action, int status) {
        SearchBar view = this.searchView;
        // Action 1 focuses the search field; action 2 clears the focus or hides the bar.
        if (action == 1 && status == 3) {
            view.searchEditText.requestFocus();
            SystemUtils.showKeyboard(view.getContext(), view.searchEditText);
        } else if (action == 2 && status == 3) {
            // While the field has focus, action 2 only clears the focus and hides the keyboard.
            // The next such swipe hides the whole bar.
            if (view.searchEditText.isFocused()) {
                view.searchEditText.clearFocus();
                SystemUtils.hideKeyboard(view.getContext(), view.searchEditText);
                return;
            }
            view.hide();
        }
    }
}
