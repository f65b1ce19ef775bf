/*
 * Base of the contacts widget views: it stores the widget item and theme, and each change to
 * either rebuilds the children. refresh clears the layout and hands the contact list to the
 * subclass's layoutContacts, which builds its views from the avatar, label and cell helpers here.
 */
package app.contact;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;

import contact.Contact;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

/**
 * The contacts widget's body; each size lays its contacts out its own way (photo, names,
 * avatars). The light theme gives dark text, the dark theme white text.
 */
public abstract class ContactView extends RelativeLayout {
    public ItemWidgetContact item;
    public Object itemTouchResult;
    public boolean light;

    public ContactView(Context context) {
        super(context);
    }

    /**
     * Each setter rebuilds at once, so setting item and theme back to back lays the views out
     * twice.
     */
    public void setData(ItemWidgetContact item) {
        this.item = item;
        refresh();
    }

    public void setItemTouchResult(Object itemTouchResult) {
        this.itemTouchResult = itemTouchResult;
    }

    public void setTheme(boolean light) {
        this.light = light;
        refresh();
    }

    /**
     * Never returns null: a missing item or missing list gives a new empty list, so layouts need
     * only size checks.
     */
    public final ArrayList<Contact> contacts() {
        ArrayList<Contact> list = item == null ? null : item.getArrContact();
        return list == null ? new ArrayList<>() : list;
    }

    public final void refresh() {
        // All previous children go first, so repeated refreshes do not stack views.
        removeAllViews();
        layoutContacts(contacts());
    }

    public abstract void layoutContacts(ArrayList<Contact> contacts);

    /** A round photo of the contact, or the placeholder when it has none. */
    public final ImageView avatar(Contact contact) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (contact != null && contact.getPhotoUri() != null) {
            // Glide loads the photo into the view and crops it to a circle.
            Glide.with(view).load(contact.getPhotoUri()).apply(RequestOptions.circleCropTransform()).into(view);
        } else {
            view.setImageResource(R.drawable.bg_avatar);
        }
        return view;
    }

    public final TextView label(Contact contact, float sizePx) {
        TextView view = new TextView(getContext());
        view.setSingleLine();
        view.setGravity(Gravity.CENTER);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so sizePx is raw pixels, matching the pixel sizes
        // the subclasses derive from screen width.
        view.setTextSize(0, sizePx);
        view.setTextColor(light ? Color.BLACK : Color.WHITE);
        view.setText(contact == null ? "" : contact.getName());
        return view;
    }

    /** A column of avatar over name, used by the name and avatar layouts. */
    public final LinearLayout cell(Contact contact, int avatarSize, float textSize) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // The avatar is a square of avatarSize pixels; the label below wraps its content.
        cell.addView(avatar(contact), avatarSize, avatarSize);
        cell.addView(label(contact, textSize), -2, -2);
        return cell;
    }
}
