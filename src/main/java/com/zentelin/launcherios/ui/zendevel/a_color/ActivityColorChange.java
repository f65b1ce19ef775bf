/*
 * Activity whose entire content is a ColorChangeView created with this activity as its context,
 * with no further setup or state.
 */
package com.zentelin.launcherios.ui.zendevel.a_color;

import android.os.Bundle;

import app.attr.BaseActivity;

import color.ColorChangeView;

public class ActivityColorChange extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorChangeView colorChange = new ColorChangeView(this);
        setContentView(colorChange);
    }
}
