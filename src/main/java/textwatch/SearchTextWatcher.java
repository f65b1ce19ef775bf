/*
 * Filters search results as the user types into one of three search fields. kind picks the field,
 * and it must match owner's class, because each branch casts owner to that field's view. On every
 * change the field's clear button is updated from the raw text. Then either the untrimmed text
 * goes to the search bar's listener, or an adapter's shown list is rebuilt from its full list,
 * keeping items whose lowercased text contains the trimmed, lowercased query. The rebuilt lists
 * belong to the adapters, and notifyDataSetChanged redraws them after each rebuild.
 */
package textwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.ui.editlist.CityAdapter;
import app.ui.editlist.TimeAdapter;

import com.zentelin.launcherios.customView.SearchBarLayout;
import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;
import com.zentelin.launcherios.widget.editwidget.ContactSearchView;
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView;

import contact.Contact;

import java.util.Locale;

/**
 * The search fields' text watcher, by kind: 2 the widget search bar (hands the text to its
 * listener), 4 the time-zone search (filters the zones by city or country), 5 the contact search
 * (filters the contacts by name). The clear button shows while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public SearchTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        // Trimmed and lowercased with Locale.ROOT, so matching ignores case and padding whatever
        // the device language. For example " Par " becomes "par" and matches "Paris".
        String key = query.trim().toLowerCase(Locale.ROOT);
        switch (kind) {
            case 2: {
                SearchBarLayout view = (SearchBarLayout) owner;
                showClear(view.clearButton, query);
                if (view.listener != null) {
                    view.listener.onSearch(query);
                }
                return;
            }
            case 4: {
                TimeZoneSearchView view = (TimeZoneSearchView) owner;
                showClear(view.clearButton, query);
                TimeAdapter adapter = view.adapter;
                // The shown list is emptied and refilled from the full list on every keystroke, so
                // deleting characters widens the results again instead of narrowing them further.
                adapter.times.clear();
                for (Object item : adapter.pending) {
                    ItemTimeShow time = (ItemTimeShow) item;
                    if (contains(time.shortname, key) || contains(time.nameCountry, key)) {
                        adapter.times.add(time);
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
            // Any kind other than 2 or 4 lands here, so owner must then be a ContactSearchView or
            // the cast throws.
            default: {
                ContactSearchView view = (ContactSearchView) owner;
                showClear(view.clearButton, query);
                CityAdapter adapter = view.adapter;
                adapter.cities.clear();
                for (Object item : adapter.allCities) {
                    if (contains(((Contact) item).getName(), key)) {
                        adapter.cities.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    private static void showClear(ImageView clearButton, String query) {
        // This tests the untrimmed text, so a query of only spaces shows the clear button while
        // its empty key still keeps every item.
        clearButton.setVisibility(query.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private static boolean contains(String text, String key) {
        // An empty key matches everything, even a null text. Otherwise a null text never matches,
        // so a null name or city is dropped as soon as a key is typed.
        return key.isEmpty() || text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
