package com.zentelin.launcherios.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver {
    /**
     * Broadcasts are received and ignored.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
