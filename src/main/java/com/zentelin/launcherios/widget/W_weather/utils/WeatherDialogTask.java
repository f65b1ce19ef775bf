/*
 * Runnable that shows one MessageDialog on the holder's context, choosing its content by mode.
 * Mode 0 gives an error message with no callback; any other value asks the user to turn on
 * location and hands the dialog a CallbackAdapter built on the same holder with code 2. Both title
 * and body come from string resources.
 */
package com.zentelin.launcherios.widget.W_weather.utils;

import android.app.Activity;

import app.dynamic.settings.CallbackAdapter;

import com.zentelin.launcherios.dialog.MessageDialog;

import ios.launcher.launcherios.iphone.R;

import viewmodel.ViewModelFactoryBuilder;

public final class WeatherDialogTask implements Runnable {

    public final int mode;
    public final ViewModelFactoryBuilder holder;

    public WeatherDialogTask(ViewModelFactoryBuilder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // holder.context must be an Activity, otherwise the casts below throw ClassCastException.
        int i = mode;
        ViewModelFactoryBuilder holder = this.holder;
        switch (i) {
            case 0: {
                new MessageDialog(
                        (Activity) holder.context,
                        ((Activity) holder.context).getString(R.string.error),
                        ((Activity) holder.context).getString(R.string.error_weather),
                        null
                ).show();
                break;
            }
            // Negative values and values above 1 also land here, since default covers every
            // non-zero mode.
            default: {
                new MessageDialog(
                        (Activity) holder.context,
                        ((Activity) holder.context).getString(R.string.Turn_on_location),
                        ((Activity) holder.context).getString(R.string.loc_content),
                        new CallbackAdapter(holder, 2)
                ).show();
                break;
            }
        }
    }
}
