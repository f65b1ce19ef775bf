/*
 * Watches content changes and reacts in one of two ways, chosen by the constructor used. It either
 * broadcasts a calendar-change intent from a context or refreshes a helper's cached haptic
 * feedback flag from system settings.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import app.picker.HapticHelper;

public final class CalendarObserver extends ContentObserver {
    // 0: calendar changes for a context, 1: haptic setting changes for a HapticHelper
    public final int kind;
    public final Object target;

    public CalendarObserver(Context context) {
        super((Handler)null);
        this.kind = 0;
        this.target = context;
    }

    public CalendarObserver(HapticHelper helper) {
        super((Handler) null);
        this.kind = 1;
        this.target = helper;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Any kind other than 0 falls to the haptic branch, and kind is set only by the two
        // constructors.
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                Context context = (Context)this.target;
                Intent intent = new Intent("com.zentelin.launcherios.change_calendar_event");
                context.sendBroadcast(intent);
                break;
            default:
                HapticHelper helper = (HapticHelper) this.target;
                // A missing setting reads as 0, so haptics count as disabled unless the system
                // value is exactly 1.
                helper.hapticEnabled = Settings.System.getInt(helper.context.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
                break;
        }
    }
}
