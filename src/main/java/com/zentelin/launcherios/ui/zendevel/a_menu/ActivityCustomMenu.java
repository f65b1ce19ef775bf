/*
 * Shows an AssistConfigPanel inside a scroll container and, whenever the activity stops, saves the
 * panel's current selection to the "sharedpreferences" file and starts a service. The panel's
 * pickerType decides what is saved: device mode ids, home menu mode ids or a favorites list. Each
 * is stored as Gson JSON under its own key, followed by a service intent the panel builds for code
 * 24, 23 or 25.
 */
package com.zentelin.launcherios.ui.zendevel.a_menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ScrollView;

import com.google.gson.Gson;

import app.attr.BaseActivity;

import app.assist.picker.AssistConfigPanel;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

import action.EmptyActionSlot;

public class ActivityCustomMenu extends BaseActivity {
    public AssistConfigPanel menuView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // data_pkg holds a string resource id, R.string.custom_menu when absent, and it is applied
        // as the panel's view id.
        int idPickerType = getIntent().getIntExtra("data_pkg", R.string.custom_menu);

        menuView = new AssistConfigPanel(this);
        menuView.setId(idPickerType);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        a0_2.W(scrollView);
        scrollView.addView(menuView,
                ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.MATCH_PARENT);
        setContentView(scrollView);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (menuView.pickerType == R.string.custom_device) {
            SharedPreferences preferences = menuView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            ArrayList<Integer> deviceArrList = menuView.iconGrid.getArrMode();
            preferences.edit().putString("arr_device_assistive", new Gson().toJson(deviceArrList)).apply();
            menuView.getContext().startService(menuView.createNotificationIntent(24));
        } else if (menuView.pickerType == R.string.custom_menu) {
            SharedPreferences preferences = menuView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            ArrayList<Integer> typeArrList = menuView.iconGrid.getArrMode();
            preferences.edit().putString("arr_home_assistive", new Gson().toJson(typeArrList)).apply();
            menuView.getContext().startService(menuView.createNotificationIntent(23));
        } else {
            SharedPreferences preferences = menuView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            ArrayList<EmptyActionSlot> favoritesList = menuView.iconGrid.getArrFav();
            preferences.edit().putString("arr_fav_assistive", new Gson().toJson(favoritesList)).apply();
            menuView.getContext().startService(menuView.createNotificationIntent(25));
        }
    }
}
