/*
 * Click handler that opens the bound contact through a VIEW intent. It reads the contact from the
 * ContactView at click time, so rebinding the row changes which entry opens.
 */
package app.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import contact.Contact;

public final class ContactClickListener implements View.OnClickListener {

    public final ContactView view;

    public ContactClickListener(ContactView v) {
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        ContactView it = this.view;
        Contact contact = it.contact;
        // Nothing happens until a contact with an id is bound.
        if (contact != null && contact.getId() != null) {
            Context context = it.getContext();
            String lookupKey = it.contact.getId();
            Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
            // The id becomes the last path segment of the Contacts content URI, and the intent is
            // started from the view's context.
            Uri uri = Uri.withAppendedPath(contactUri, String.valueOf(lookupKey));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
