/*
 * Shows a NotificationSettingView as its whole content, passing this activity as both constructor
 * arguments; nothing else happens.
 */
package com.zentelin.launcherios.ui.dynamic_setting;

import android.os.Bundle;

import app.attr.BaseActivity;

import app.dynamic.settings.NotificationSettingView;

public class ActivityNotificationDynamic extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(new NotificationSettingView(this, this));
    }
}
