/*
 * Picks a UI update by kind and reads first and second as that kind's target and payload, ignoring
 * the Message's own fields. Every branch returns true, so the Handler treats the message as
 * handled. Each branch casts its fields, so a callback built with the wrong objects for its kind
 * fails with ClassCastException.
 */
package com.zentelin.launcherios.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import app.contact.ContactView;
import app.ui.editlist.CityAdapter;
import app.ui.editlist.TimeAdapter;
import app.ui.picker.AppPickDialog;
import app.ui.picker.AppPickListener;
import app.widget2.WidgetCard;

import contact.Contact;

import com.zentelin.launcherios.widget.W_clock.item.ItemTimeShow;
import com.zentelin.launcherios.widget.editwidget.TimeZoneSearchView;

/**
 * Runs on the handler's thread once a background load (ContactAppLoader, the time-zone list) sends
 * message 1. kind 0: contacts for the merged callback that asked for them (first); 1: the app
 * picker's apps (second is its AppPickListener); 2: the time zones for a TimeZoneSearchView
 * (second is the loaded list).
 */
public final class AppsLoadedCallback implements Handler.Callback {
    /**
     * Any kind other than 1 or 2, including 0, takes the contacts branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AppsLoadedCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 1: {
                // The dialog is reached through the listener. Its progress bar is removed only
                // when it is set, and this happens before showGrid runs.
                AppPickDialog dialog = ((AppPickListener) second).dialog;
                if (dialog.progressBar != null) {
                    dialog.contentLayout.removeView(dialog.progressBar);
                }
                dialog.showGrid();
                return true;
            }
            case 2: {
                @SuppressWarnings("unchecked")
                ArrayList<ItemTimeShow> list = (ArrayList<ItemTimeShow>) second;
                TimeAdapter adapter = ((TimeZoneSearchView) first).adapter;
                // Both lists are cleared and then filled from the same loaded list, so they start
                // identical and a repeated load does not double them.
                adapter.pending.clear();
                adapter.pending.addAll(list);
                adapter.times.clear();
                adapter.times.addAll(list);
                adapter.notifyDataSetChanged();
                return true;
            }
            default: {
                // The contacts go to what asked loadAsync for them: b kind 25, the contacts card
                // of the widget picker (its three previews); kind 29, the contact search's list.
                com.google.android.material.internal.b callback = (com.google.android.material.internal.b) first;
                @SuppressWarnings("unchecked")
                ArrayList<Contact> contacts = (ArrayList<Contact>) second;
                // A b of any other kind gets nothing, yet the message still counts as handled.
                if (callback.kind == 25) {
                    WidgetCard card = (WidgetCard) callback.target;
                    // Each preview is emptied before layoutContacts, so it shows only this
                    // delivery's contacts.
                    for (View preview : new View[]{card.firstPreview, card.secondPreview, card.thirdPreview}) {
                        ((ContactView) preview).removeAllViews();
                        ((ContactView) preview).layoutContacts(contacts);
                    }
                } else if (callback.kind == 29) {
                    CityAdapter adapter = (CityAdapter) callback.target;
                    // allCities and cities are appended to without clearing, so each delivery adds
                    // to what they already hold.
                    adapter.allCities.addAll(contacts);
                    adapter.cities.addAll(contacts);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        }
    }
}
