/*
 * Lays out one contact result: the avatar at the start, call and SMS buttons at the end, the name
 * between them, and a divider under the row. setContact binds or hides the row. setContactResult
 * stores the callback that the SMS button's listener uses when it must show several numbers. Both
 * click listeners read the contact field when clicked, not when created.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.ContactAvatarView;
import com.zentelin.launcherios.customView.TextM;

import contact.Contact;

import listener.ContactResult;

import ios.launcher.launcherios.iphone.R;

public final class ContactView extends RelativeLayout {

    public final ContactAvatarView avatarView;
    public final ImageView smsButton;
    public final TextM nameText;
    public final View divider;
    /**
     * Read by both click listeners on each click; while it is null, both do nothing.
     */
    public Contact contact;
    /**
     * PhoneLookupClickListener casts this to SearchKeyboardListener, so any other type fails there
     * once a contact has several numbers.
     */
    public ContactResult contactResult;

    public ContactView(Context context) {
        super(context);

        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;

        avatarView = new ContactAvatarView(context);
        avatarView.setId(44);
        // Same avatar geometry as the app rows: 15% of the width, with width/24 margins.
        int iconSize = width * 15 / 100;
        int iconPadding = width / 24;
        LayoutParams iconLP = new LayoutParams(iconSize, iconSize);
        iconLP.setMargins(iconPadding, iconPadding, iconPadding, iconPadding);
        addView(avatarView, iconLP);

        // Padding of 2.8% of the width, shared by both buttons, shrinks each icon inside its
        // width/10 square.
        int iconSearch = (int) (width * 2.8F / 100);
        ImageView callButton = new ImageView(context);
        callButton.setId(45);
        // This button's listener opens the contact's entry through a VIEW intent.
        callButton.setOnClickListener(new ContactClickListener(this));
        callButton.setBackgroundResource(R.drawable.sel_item_contact);
        callButton.setImageResource(R.drawable.ic_call);
        callButton.setPadding(iconSearch, iconSearch, iconSearch, iconSearch);
        int buttonSize = width / 10;
        LayoutParams callButtonLP = new LayoutParams(buttonSize, buttonSize);
        callButtonLP.addRule(21);
        int width1 = width / 25;
        callButtonLP.setMargins(width1, 0, width1, 0);
        callButtonLP.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(callButton, callButtonLP);

        smsButton = new ImageView(context);
        smsButton.setId(46);
        smsButton.setOnClickListener(new PhoneLookupClickListener(this));
        smsButton.setBackgroundResource(R.drawable.sel_item_contact);
        smsButton.setImageResource(R.drawable.ic_sms);
        smsButton.setPadding(iconSearch, iconSearch, iconSearch, iconSearch);
        LayoutParams smsParams = new LayoutParams(buttonSize, buttonSize);
        // The SMS button sits just before the call button, with a width/25 gap at its start.
        smsParams.addRule(RelativeLayout.START_OF, callButton.getId());
        smsParams.setMargins(width1, 0, 0, 0);
        smsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(smsButton, smsParams);

        nameText = new TextM(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * (float) width / 100);
        nameText.setTextColor(Color.WHITE);
        nameText.setPadding(0, 0, width / 25, 0);
        nameText.setMaxLines(2);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        // The name fills the space between the avatar and the SMS button, up to two lines, with
        // its top and bottom following the avatar.
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        nameParams.addRule(RelativeLayout.START_OF, smsButton.getId());
        nameParams.addRule(RelativeLayout.ALIGN_BOTTOM, avatarView.getId());
        nameParams.addRule(RelativeLayout.ALIGN_TOP, avatarView.getId());
        nameParams.addRule(RelativeLayout.END_OF, avatarView.getId());
        addView(nameText, nameParams);

        divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // A 23% start margin roughly lines up with the end of the avatar: on a 1080-pixel screen
        // it is 248 px, against 45 + 162 + 45 = 252 px.
        dividerParams.setMargins(width * 23 / 100, 0, width1, 0);
        // Below the avatar: the row wraps its content, so its bottom is no anchor.
        dividerParams.addRule(RelativeLayout.BELOW, avatarView.getId());
        addView(divider, dividerParams);
    }

    public void setContact(Contact contact) {
        this.contact = contact;
        // A null contact hides the row and leaves the old name and avatar in place.
        if (contact == null) {
            this.setVisibility(GONE);
        } else {
            // Only GONE is lifted here, so an INVISIBLE row stays invisible.
            if (this.getVisibility() == GONE) {
                this.setVisibility(VISIBLE);
            }
            nameText.setText(contact.getName());
            String photoUri = contact.getPhotoUri();
            String name = contact.getName();
            avatarView.bind(photoUri, name);
        }
    }

    public void setContactResult(ContactResult listener) {
        this.contactResult = listener;
    }
}
