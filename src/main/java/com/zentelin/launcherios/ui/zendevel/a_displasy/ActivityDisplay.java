/*
 * Shows an AssistiveSettingsPanel as the whole screen, created with this activity as context. The
 * activity keeps no state and does nothing beyond onCreate.
 */
package com.zentelin.launcherios.ui.zendevel.a_displasy;

import android.os.Bundle;

import app.attr.BaseActivity;

import app.settings.AssistiveSettingsPanel;

public class ActivityDisplay extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssistiveSettingsPanel assistiveSettings = new AssistiveSettingsPanel(this);
        setContentView(assistiveSettings);
    }
}
