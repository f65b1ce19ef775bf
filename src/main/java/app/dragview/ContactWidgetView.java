/*
 * Shows a contact inside a widget card. setApps chooses a photo, name or avatar view from the
 * item's size, fills it with the item, adds it to the content container and applies the launcher
 * theme. Dragging and the drag icon both use the whole card rather than its inner content. Theme
 * changes reach the contact view and switch the card background between a near-white and a
 * near-black tint.
 */
package app.dragview;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.utils.LauncherUtils;

import app.contact.ContactAvatarView;
import app.contact.ContactNameView;
import app.contact.ContactPhotoView;
import app.contact.ContactView;

public final class ContactWidgetView extends ContentWidgetView {
    public ContactView contactView;

    public ContactView getBaseViewContact() {
        return this.contactView;
    }

    @Override
    public final void updateDeleteButtonStyle(boolean isDark) {
        super.updateDeleteButtonStyle(isDark);
        // contactView is null until setApps runs, so a call made before then only styles the
        // delete button through the superclass.
        ContactView view = this.contactView;
        if (view != null) {
            view.setTheme(isDark);
            // A true flag gives the mostly opaque white background and a false flag the mostly
            // opaque near-black one.
            if (isDark) {
                this.cardView.setCardBackgroundColor(Color.parseColor("#f2ffffff"));
            } else {
                this.cardView.setCardBackgroundColor(Color.parseColor("#f0111111"));
            }
        }
    }

    @Override
    public final void beginDragging() {
        // The drag carries an empty plain-text clip, and the card is both the shadow source and
        // the local state, so drop handlers receive the card view.
        startDrag(new ClipData("", new String[]{"text/plain"}, new ClipData.Item("")), new View.DragShadowBuilder(this.cardView), this.cardView, 0);
    }

    @Override
    public Drawable getDrawableIm() {
        // The icon is a bitmap of the card made by LauncherUtils.captureView, wrapped for use as a
        // Drawable.
        return new BitmapDrawable(getResources(), LauncherUtils.captureView(this.cardView));
    }

    @Override
    public final void onLayoutReady() {
        updatePlaceholder();
    }

    @Override
    public void setApps(BaseItem obj) {
        super.setApps(obj);
        ItemWidgetContact itemWidgetContact = (ItemWidgetContact) obj;
        // A size of 4 selects the photo view, 8 the name view, and any other size the avatar view.
        if (itemWidgetContact.getSizeView() == 4) {
            this.contactView = new ContactPhotoView(getContext());
        } else if (itemWidgetContact.getSizeView() == 8) {
            this.contactView = new ContactNameView(getContext());
        } else {
            this.contactView = new ContactAvatarView(getContext());
        }
        this.contactView.setData(itemWidgetContact);
        this.contactView.setItemTouchResult(new com.google.android.material.internal.b(this, 21));
        this.contentContainer.addView(this.contactView, -1, -1);
        // This call comes after contactView is assigned, so the theme reaches both the contact
        // view and the card background.
        updateDeleteButtonStyle(LauncherUtils.isLauncherThemeEnabled(getContext()));
    }

    public ContactWidgetView(Context context) {
        super(context);
    }
}
