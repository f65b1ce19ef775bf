/*
 * Compact connect panel with four round icon buttons in a two-by-two grid: airplane and data on
 * top, wifi and bluetooth below. Each tap is forwarded to the ConnectClickResult given to
 * setConnectClickResult, and taps do nothing until one is set. Positions are RelativeLayout rules
 * anchored on the airplane icon's id. All four icons start with the inactive background, and
 * setTileBackground is the static helper for repainting one icon when its state changes.
 */
package com.zentelin.launcherios.view.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kotlin.Unit;

import app.util.callback.BaseControl;

import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class ViewConnect extends BaseControl {

    /**
     * Null until setConnectClickResult is called, so every click handler checks it before calling.
     */
    public ConnectClickResult connectClickResult;
    public final ImageView airplaneIcon;
    public final ImageView controlIcon;
    public final ImageView bluetoothIcon;
    public final ImageView wifiIcon;

    public ViewConnect(Context context) {
        super(context);
        int screenWidth = LauncherUtils.getScreenWidth(context);
        // Each icon is a square 14% of the screen width, so 1080 px gives 151 px icons, 43 px
        // spacing and 9 px padding.
        int controlHeight = (14 * screenWidth) / 100;
        int spacing = screenWidth / 25;
        int padding = screenWidth / 110;

        airplaneIcon = new ImageView(context);
        airplaneIcon.setPadding(padding, padding, padding, padding);
        airplaneIcon.setImageResource(R.drawable.ic_airplan);
        // The other three icons position themselves against this id. It must stay unique among
        // this view's children and be set before their rules are built, because addRule reads
        // getId() at call time.
        airplaneIcon.setId(123);
        UiUtils.setPressClickListener(airplaneIcon, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleAirplane();
            }
            // The listener is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        ViewGroup.MarginLayoutParams airplaneParams = new RelativeLayout.LayoutParams(controlHeight, controlHeight);
        // Only the airplane icon carries margins and the others sit flush against it. This spacing
        // therefore sets the outer edge, the gap before the data icon and the gap above the second
        // row.
        airplaneParams.setMargins(spacing, spacing, spacing, spacing);
        addView(airplaneIcon, airplaneParams);

        controlIcon = new ImageView(context);
        controlIcon.setPadding(padding, padding, padding, padding);
        controlIcon.setId(124);
        controlIcon.setImageResource(R.drawable.ic_control);
        UiUtils.setPressClickListener(controlIcon, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleData();
            }
            return Unit.INSTANCE;
        });
        RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(controlHeight, controlHeight);
        controlParams.addRule(RelativeLayout.END_OF, airplaneIcon.getId());
        controlParams.addRule(RelativeLayout.ALIGN_TOP, airplaneIcon.getId());
        addView(controlIcon, controlParams);

        bluetoothIcon = new ImageView(context);
        bluetoothIcon.setPadding(padding, padding, padding, padding);
        bluetoothIcon.setId(125);
        bluetoothIcon.setImageResource(R.drawable.ic_bluetooth);
        UiUtils.setPressClickListener(bluetoothIcon, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleBluetooth();
            }
            return Unit.INSTANCE;
        });
        RelativeLayout.LayoutParams bluetoothParams = new RelativeLayout.LayoutParams(controlHeight, controlHeight);
        bluetoothParams.addRule(RelativeLayout.END_OF, airplaneIcon.getId());
        // END_OF together with BELOW puts bluetooth in the second column of the second row,
        // diagonal from airplane.
        bluetoothParams.addRule(RelativeLayout.BELOW, airplaneIcon.getId());
        addView(bluetoothIcon, bluetoothParams);

        wifiIcon = new ImageView(context);
        wifiIcon.setId(126);
        wifiIcon.setPadding(padding, padding, padding, padding);
        wifiIcon.setImageResource(R.drawable.ic_wifi);
        UiUtils.setPressClickListener(wifiIcon, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleWifi();
            }
            return Unit.INSTANCE;
        });
        RelativeLayout.LayoutParams wifiParams = new RelativeLayout.LayoutParams(controlHeight, controlHeight);
        wifiParams.addRule(RelativeLayout.BELOW, airplaneIcon.getId());
        // ALIGN_START keeps wifi in airplane's column, inside the same start margin.
        wifiParams.addRule(RelativeLayout.ALIGN_START, airplaneIcon.getId());
        addView(wifiIcon, wifiParams);

        // The -1 colour is not used when enabled is false; these calls only paint the inactive
        // background.
        setTileBackground(airplaneIcon, false, -1);
        setTileBackground(controlIcon, false, -1);
        setTileBackground(bluetoothIcon, false, -1);
        setTileBackground(wifiIcon, false, -1);
    }

    @Override
    public final void onUpdate() {

    }

    /**
     * Paints a circle in activeColor when enabled, otherwise a translucent white circle whatever
     * activeColor is.
     */
    public static void setTileBackground(ImageView iconView, boolean enabled, int activeColor) {
        if (enabled) {
            iconView.setBackground(LauncherUtils.createCircleDrawable(activeColor));
        } else {
            iconView.setBackground(LauncherUtils.createCircleDrawable(Color.parseColor("#30ffffff")));
        }
    }

    public final void setConnectClickResult(ConnectClickResult connectClickResult) {
        this.connectClickResult = connectClickResult;
    }
}
