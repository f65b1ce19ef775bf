/*
 * Builds one contact slot in code: an avatar at the start, a small add icon at the end, and a
 * single-line name stretched between them by RelativeLayout rules that point at the two child ids.
 * All sizes come from the display width, which is read once in the constructor, so the row does
 * not resize later. setItemContact switches the row between a bound contact and the empty-slot
 * state. The constructor applies the empty-slot state before it returns.
 */
package com.zentelin.launcherios.widget.editwidget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.customView.ContactAvatarView;
import com.zentelin.launcherios.customView.TextM;

import contact.Contact;
import ios.launcher.launcherios.iphone.R;

/**
 * One slot row of the contacts card (layout item_contact): the contact's avatar and name, or an
 * empty slot with the add control. Sizes are percentages of the screen width.
 */
public class ViewItemContact extends RelativeLayout {
    public final ContactAvatarView avatarView;
    public final TextM nameView;
    public final ImageView contact_add;

    public ViewItemContact(Context context) {
        this(context, null);
    }

    public ViewItemContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // At a 1080 px wide screen this gives padding 48 (48.6 truncated) and an avatar of 91
        // (91.8 truncated).
        int padding = (int) (4.5f * screenWidth / 100f);
        int avatarSize = (int) (8.5f * screenWidth / 100f);

        avatarView = new ContactAvatarView(context);
        avatarView.setId(R.id.v_contact_avatar);
        LayoutParams params = new LayoutParams(avatarSize, avatarSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(padding, 0, 0, 0);
        addView(avatarView, params);

        contact_add = new ImageView(context);
        contact_add.setId(R.id.v_contact_add);
        contact_add.setImageResource(R.drawable.ic_add);
        // The add icon is half the avatar size, so 45 px at 1080. setItemContact never touches it,
        // so it shows in both states.
        params = new LayoutParams(avatarSize / 2, avatarSize / 2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMargins(0, 0, padding, 0);
        addView(contact_add, params);

        nameView = new TextM(context);
        // -1 is the ARGB int for opaque white.
        nameView.setTextColor(-1);
        nameView.setSingleLine();
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.7f * screenWidth / 100f);
        // -1 is MATCH_PARENT. The END_OF and START_OF rules below then cut the width down to the
        // gap between the avatar and the add icon.
        params = new LayoutParams(-1, -1);
        // These rules only resolve because setId was called on both anchors above.
        params.addRule(RelativeLayout.END_OF, avatarView.getId());
        params.addRule(RelativeLayout.START_OF, contact_add.getId());
        params.setMargins(padding, 0, padding, 0);
        addView(nameView, params);
        // Every new row starts as an empty slot until a contact is bound.
        setItemContact(null);
    }

    /** A null contact is an empty slot: no avatar, the "add" text. */
    public void setItemContact(Contact contact) {
        if (contact == null) {
            // INVISIBLE rather than GONE keeps the avatar's space, so the name text does not shift
            // toward the start edge.
            avatarView.setVisibility(INVISIBLE);
            nameView.setText(R.string.add_contact);
            return;
        }
        avatarView.setVisibility(VISIBLE);
        avatarView.bind(contact.getPhotoUri(), contact.getName());
        String name = contact.getName();
        // The avatar is still bound with the raw name, but a null or empty name shows the unknown
        // label as text.
        if (name == null || name.isEmpty()) {
            nameView.setText(R.string.unknown);
        } else {
            nameView.setText(name);
        }
    }
}
