/*
 * Editor card for the contacts widget. A contact RecyclerView fills the card bottom, a CONTACTS
 * label sits above it, and a hint fills the space between the header row and that label.
 * setViewWidget picks a display mode from the widget's current contact view and builds the adapter
 * over the widget's contact array, with drag handling from an ItemTouchCallback. commit copies the
 * adapter's non-null slots back into the widget model and reloads the widget's contact view.
 */
package app.launcher.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.customView.TextM;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.utils.LauncherUtils;

import contact.Contact;

import app.contact.ContactAvatarView;
import app.contact.ContactPhotoView;

import app.dragview.ContactWidgetView;
import app.dragview.WidgetItemView;

import app.ui.editlist.ContactAdapter;
import app.ui.editlist.ItemTouchCallback;

import ios.launcher.launcherios.iphone.R;

import app.widget.editor.ActivityHolder;

import java.util.ArrayList;

public final class ContactsCard extends BaseCard {
    public final TextM header;
    public final RecyclerView contactList;
    public int mode;
    public ContactAdapter adapter;

    public ContactsCard(Context context) {
        super(context);
        int chieuNgang = this.getResources().getDisplayMetrics().widthPixels;
        int hintMargin = (int) ((3.7f * chieuNgang) / 100);

        this.contactList = new RecyclerView(context);
        this.contactList.setId(155);
        this.contactList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // On a 1080 px screen the list is 534 px tall, with 41 px side margins and a 47 px bottom
        // gap; rule 12 pins it to the bottom.
        int listHeight = (int) ((chieuNgang * 49.5f) / 100);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, listHeight);
        int margin = (int) ((3.8f * chieuNgang) / 100);
        layoutParams2.setMargins(margin, 0, margin, (int) ((4.4f * chieuNgang) / 100));
        layoutParams2.addRule(12);
        this.root.addView(this.contactList, layoutParams2);
        this.header = new TextM(context);
        this.header.setId(134);
        this.header.setText(context.getString(R.string.contacts).toUpperCase());
        this.header.setTextColor(Color.parseColor("#98989e"));
        this.header.setTextSize(0, 2.8f * chieuNgang / 100);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams3.addRule(2, this.contactList.getId());
        layoutParams3.setMargins((int) ((8.2f * chieuNgang) / 100), 0, 0, (int) ((chieuNgang * 2.2f) / 100));
        this.root.addView(this.header, layoutParams3);
        TextView hint = new TextM(context);

        hint.setText(R.string.contact_content);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setTextSize(0, (chieuNgang * 2.8f) / 100);
        hint.setTextColor(Color.parseColor("#8e8e8f"));
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams4.setMargins(hintMargin, 0, hintMargin, 0);
        // Rule 3 with 121 places the hint under BaseCard's header row, and rule 2 places it above
        // the CONTACTS label, so it fills the gap between them.
        layoutParams4.addRule(3, 121);
        layoutParams4.addRule(2, this.header.getId());
        this.root.addView(hint, layoutParams4);
    }

    /**
     * Mode 1 leaves the list without a background, and any other mode gets a rounded fill whose
     * radius is 12.4% of the width. The mode is also passed to ContactAdapter, together with an
     * ActivityHolder built with mode 3.
     */
    private void setData(int mode) {
        RecyclerView rcv = this.contactList;
        if (mode != 1) {
            int color = Color.parseColor("#2c2c2e");
            float cr = (this.getResources().getDisplayMetrics().widthPixels * 12.4f) / 100;
            rcv.setBackground(LauncherUtils.createRoundedRectDrawable(cr, color));
        }

        this.adapter = new ContactAdapter(((ItemWidgetContact) viewWidget.getApps()).getArrContact(), mode, new ActivityHolder(this, 3));
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter, rcv));
        touchHelper.attachToRecyclerView(rcv);
    }

    @Override
    public final void commit() {
        // Requires setViewWidget to have run first, since both adapter and viewWidget are read
        // here. For slots [A, null, B] the widget receives [A, B].
        ItemWidgetContact itemWidgetContact = (ItemWidgetContact) viewWidget.getApps();
        // keep only the slots that hold a contact
        ArrayList<Contact> list = new ArrayList<>();
        for (Contact contact : (ArrayList<Contact>) adapter.items) {
            if (contact != null) {
                list.add(contact);
            }
        }
        itemWidgetContact.updateList(list);
        // viewWidget must be a ContactWidgetView; its contact view is reloaded from the updated
        // model.
        ContactWidgetView contactWidgetView = (ContactWidgetView) (viewWidget);
        contactWidgetView.contactView.setData((ItemWidgetContact) contactWidgetView.apps);
    }

    @Override
    public void setViewWidget(WidgetItemView widget) {
        super.setViewWidget(widget);

        this.bindHeader(R.drawable.contact_icon, R.string.contacts, widget.getApps().getLabel());

        ContactWidgetView contactWidgetView = (ContactWidgetView) (viewWidget);
        // Mode 4 is the default. A ContactPhotoView switches to mode 1 and hides the label, and a
        // ContactAvatarView switches to mode 6.
        int viewType = 4;
        if (contactWidgetView.getBaseViewContact() instanceof ContactPhotoView) {
            viewType = 1;
            this.header.setVisibility(View.GONE);
        } else {
            if (contactWidgetView.getBaseViewContact() instanceof ContactAvatarView) {
                viewType = 6;
            }
            this.header.setVisibility(View.VISIBLE);
        }
        setData(viewType);
    }
}
