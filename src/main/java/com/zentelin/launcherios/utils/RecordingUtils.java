/*
 * Sends ServiceControl one start intent with 15 under data_id_notification. If startService throws
 * IllegalStateException, as the system does when a background start is not allowed, the exception
 * is caught and no notice goes out.
 */
package com.zentelin.launcherios.utils;

import android.content.Context;
import android.content.Intent;

import com.zentelin.launcherios.service.ServiceControl;

/**
 * Tells the control center that a screen recording ended (ServiceControl code 15), so its record
 * tile and flag go back to idle.
 */
public final class RecordingUtils {
    private RecordingUtils() {
    }

    public static void notifyStopped(Context context) {
        Intent intent = new Intent(context, ServiceControl.class);
        intent.putExtra("data_id_notification", 15);
        try {
            context.startService(intent);
        } catch (IllegalStateException ignored) {
        }
    }
}
