/*
 * Filters a contact list against the query into at most three ContactView rows. The list is filled
 * on a background thread that showResults starts. When the loader messages the main-looper
 * handler, the last query is filtered again, so rows appear without a new keystroke. Rows are
 * built only while resultsShown is true.
 */
package searchresult;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.zentelin.launcherios.utils.ContactAppLoader;

import java.util.ArrayList;
import java.util.Locale;

import app.view.ContactView;
import contact.Contact;
import listener.ContactResult;

/**
 * Up to three contacts whose name contains the query, each with call and SMS buttons. Contacts are
 * read once (ContactAppLoader, off the main thread) after showResults(true).
 */
public final class ContactResultView extends LinearLayout {
    private static final int MAX_ROWS = 3;
    public ContactResult contactResult;
    public boolean resultsShown;
    public final ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Keeps a second loader thread from starting while one has already been started.
     */
    private boolean loading;
    /**
     * Holds the last query so the load-finished handler can filter it again.
     */
    private String query = "";

    public ContactResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setContactResult(ContactResult contactResult) {
        this.contactResult = contactResult;
    }

    public void showResults(boolean shown) {
        resultsShown = shown;
        // A load starts only when results are shown, the list is empty and no load has started.
        // loading is never reset here, so a load that finds no contacts is not retried.
        if (shown && contacts.isEmpty() && !loading) {
            loading = true;
            Handler handler = new Handler(Looper.getMainLooper(), message -> {
                onQueryUpdated(query);
                return true;
            });
            new Thread(new ContactAppLoader(getContext(), handler, 0, contacts)).start();
        }
    }

    public void applyTheme(boolean light) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ContactView) getChildAt(i)).nameText.setTextColor(light ? 0xff000000 : 0xffffffff);
        }
    }

    public void onQueryUpdated(String query) {
        this.query = query;
        removeAllViews();
        String key = query.trim().toLowerCase(Locale.getDefault());
        if (resultsShown && !key.isEmpty()) {
            // The loop walks a copy taken at this moment rather than the list the loader fills.
            for (Contact contact : new ArrayList<>(contacts)) {
                if (getChildCount() == MAX_ROWS) break;
                if (contact.getName().toLowerCase(Locale.getDefault()).contains(key)) {
                    ContactView row = new ContactView(getContext());
                    row.setContact(contact);
                    // Each row gets the contactResult current at this query. Rows built earlier
                    // keep the one they were given.
                    row.setContactResult(contactResult);
                    addView(row, -1, -2);
                }
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
