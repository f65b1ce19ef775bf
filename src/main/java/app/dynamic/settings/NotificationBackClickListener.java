/*
 * Calls onBackPressed on the owning view's activity at every click, so the icon acts as the system
 * back; that field must be non-null by then.
 */
package app.dynamic.settings;

import android.view.View;

/**
 * Back icon handler for the notification page; it forwards to the activity's back handling.
 */
public final class NotificationBackClickListener implements View.OnClickListener {
    public final NotificationSettingView owner;

    public NotificationBackClickListener(NotificationSettingView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.onBackPressed();
    }
}
