/*
 * Hosts a DynamicIslandSettings view and offers sendDataToService, which forwards a notification
 * type and a value to ServiceControl.
 */
package com.zentelin.launcherios.ui.dynamic_setting;

import android.content.Intent;
import android.os.Bundle;

import app.attr.BaseActivity;

import app.dynamic.settings.DynamicIslandSettings;

import com.zentelin.launcherios.service.ServiceControl;

public class ActivityPosition extends BaseActivity {
    /**
     * Each call starts ServiceControl with a new intent carrying both ints as "data_notification"
     * and "data_value"; a service that is already running receives it without being recreated.
     */
    public final void sendDataToService(int notificationType, int value) {
        Intent intent = new Intent(this, ServiceControl.class);
        intent.putExtra("data_notification", notificationType);
        intent.putExtra("data_value", value);
        startService(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(new DynamicIslandSettings(this, this));
    }
}
