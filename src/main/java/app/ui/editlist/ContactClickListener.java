/*
 * Opens the contact search panel when a slot row is tapped, first storing the slot position in the
 * contacts card's mode so CityClickListener knows which item to replace. One panel is reused
 * across taps: it is built once on the home screen, attached only if it is not already a child,
 * pointed at this card, cleared, and slid up from the bottom.
 */
package app.ui.editlist;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.launcher.weather.ContactsCard;
import app.widget.editor.ActivityHolder;

import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.widget.editwidget.ContactSearchView;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactViewHolder holder;

    public ContactClickListener(ContactViewHolder contactViewHolder) {
        this.holder = contactViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactViewHolder contactViewHolder = this.holder;
        ActivityHolder activityHolder = contactViewHolder.adapter.owner;
        int layoutPosition = contactViewHolder.getLayoutPosition();
        // The owner's target is cast to ContactsCard, so a target of any other type throws
        // ClassCastException here.
        ContactsCard contactsCard = (ContactsCard) activityHolder.target;
        contactsCard.mode = layoutPosition;
        HomeScreenCallback homeScreenCallback = contactsCard.host;
        HomeScreenView homeScreenView = homeScreenCallback.page;
        // The search panel is created lazily and attached to the home screen only once
        if (homeScreenView.editWidgetOverlay == null) {
            homeScreenView.editWidgetOverlay = new ContactSearchView(homeScreenView.getContext());
        }
        ContactSearchView contactSearchView = homeScreenView.editWidgetOverlay;
        // Checking indexOfChild avoids adding the same view a second time, which would throw
        // because the view would already have a parent.
        if (homeScreenView.getRlAll().indexOfChild(contactSearchView) == -1) {
            homeScreenView.getRlAll().addView(contactSearchView, -1, -1);
        }
        contactSearchView.parent = homeScreenView;
        contactSearchView.callback = contactsCard;
        // The query is reset on every open so an old search does not carry over.
        contactSearchView.searchInput.setText("");
        View panel = contactSearchView.panel;
        // Starting the panel one full screen height below its resting place and animating it to 0
        // over 350 ms makes it slide up from the bottom.
        panel.setTranslationY(homeScreenView.getHeight());
        panel.animate().translationY(0.0f).setDuration(350L).setInterpolator(new DecelerateInterpolator(1.3f)).start();
    }
}
