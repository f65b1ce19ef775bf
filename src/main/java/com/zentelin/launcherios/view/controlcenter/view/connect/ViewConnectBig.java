/*
 * Expanded connect panel with six ConnectItem tiles (airplane, data, bluetooth, sync, wifi and
 * hotspot) on a rounded, translucent black card. Each tile forwards its tap to the
 * ConnectClickResult given to setConnectClickResult, and the tiles do nothing while none is set.
 * The constructor only creates the tiles and wires their clicks. layoutTiles attaches and
 * positions them, and it can be called again to switch between a two-column grid and a
 * three-column grid.
 */
package com.zentelin.launcherios.view.controlcenter.view.connect;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kotlin.Unit;

import app.util.callback.BaseControl;

import com.zentelin.launcherios.ui.utils.UiUtils;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class ViewConnectBig extends BaseControl {
    public final ConnectItem dataTile;
    public final ConnectItem bluetoothTile;
    public final ConnectItem syncTile;
    public final ConnectItem wifiTile;
    public final ConnectItem hotspotTile;

    public static final int defaultFlag = 0;
    public final ConnectItem airplaneTile;
    /**
     * Null until setConnectClickResult runs, so each click handler checks it before calling.
     */
    public ConnectClickResult connectClickResult;

    public ViewConnectBig(Context context) {
        super(context);

        int primaryColor = Color.parseColor("#70000000");
        // The corner radius is 36% of the screen width, e.g. 388 px on a 1080 px screen.
        setBackground(LauncherUtils.createRoundedRectDrawable((36 * LauncherUtils.getScreenWidth(context)) / 100, primaryColor));
        setAlpha(1.0f);

        airplaneTile = new ConnectItem(context);
        // The ids 343 to 348 are what the relative rules in layoutTiles refer to. Each must be
        // unique among this view's children and must be set before layoutTiles runs, since addRule
        // reads getId() when it is called.
        airplaneTile.setId(343);
        airplaneTile.setIconAndTitle(R.drawable.ic_airplan, R.string.air);
        UiUtils.setPressClickListener(airplaneTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleAirplane();
            }
            return Unit.INSTANCE;
        });

        dataTile = new ConnectItem(context);
        dataTile.setId(344);
        dataTile.setIconAndTitle(R.drawable.ic_control, R.string.data);
        UiUtils.setPressClickListener(dataTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleData();
            }
            return Unit.INSTANCE;
        });

        bluetoothTile = new ConnectItem(context);
        bluetoothTile.setId(345);
        bluetoothTile.setIconAndTitle(R.drawable.ic_bluetooth, R.string.blu);
        UiUtils.setPressClickListener(bluetoothTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleBluetooth();
            }
            return Unit.INSTANCE;
        });

        syncTile = new ConnectItem(context);
        syncTile.setId(346);
        syncTile.setIconAndTitle(R.drawable.ic_sync, R.string.syn);
        UiUtils.setPressClickListener(syncTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleSync();
            }
            return Unit.INSTANCE;
        });

        wifiTile = new ConnectItem(context);
        wifiTile.setId(347);
        wifiTile.setIconAndTitle(R.drawable.ic_wifi, R.string.wifi);
        UiUtils.setPressClickListener(wifiTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleWifi();
            }
            return Unit.INSTANCE;
        });

        hotspotTile = new ConnectItem(context);
        hotspotTile.setId(348);
        hotspotTile.setIconAndTitle(R.drawable.ic_hotspot, R.string.hot);
        UiUtils.setPressClickListener(hotspotTile, () -> {
            if (connectClickResult != null) {
                connectClickResult.toggleHotspot();
            }
            return Unit.INSTANCE;
        });

        // Tiles are only added to the view in layoutTiles, so without this call the panel would be
        // empty.
        layoutTiles(true);
    }

    // Two tiles per row when true, three tiles per row otherwise.
    public final void layoutTiles(boolean isDefaultLayout) {
        // Detaches all tiles first. Adding a view that already has a parent throws
        // IllegalStateException, so repeated calls depend on this step.
        removeAllViews();

        int screenWidth = LauncherUtils.getScreenWidth(getContext());
        // Tiles are 42% of the width and the gap is a 20th, so 1080 px gives 453 px tiles and a 54
        // px gap.
        int tileWidth = (screenWidth * 42) / 100;
        int gap = screenWidth / 20;

        ConnectItem hotspot = this.hotspotTile;
        ConnectItem sync = this.syncTile;
        ConnectItem bluetooth = this.bluetoothTile;
        ConnectItem data = this.dataTile;
        ConnectItem wifi = this.wifiTile;
        ConnectItem airplane = this.airplaneTile;

        if (isDefaultLayout) {
            // The grid is airplane|data, wifi|bluetooth, sync|hotspot. The left column stacks with
            // BELOW, and each right tile takes its row from the left tile through ALIGN_TOP.
            setPadding(0, gap, 0, gap);

            ViewGroup.MarginLayoutParams airParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Vertical margins on the left-column tiles space the rows, while right-column tiles
            // carry no margins.
            airParams.setMargins(0, gap, 0, gap);
            addView(airplane, airParams);

            RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dataParams.addRule(RelativeLayout.END_OF, airplane.getId());
            dataParams.addRule(RelativeLayout.ALIGN_TOP, airplane.getId());
            addView(data, dataParams);

            RelativeLayout.LayoutParams wifiParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            wifiParams.addRule(RelativeLayout.BELOW, airplane.getId());
            wifiParams.setMargins(0, gap, 0, gap);
            addView(wifi, wifiParams);

            RelativeLayout.LayoutParams bluetoothParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every right-column tile uses END_OF airplane, so the column's horizontal position
            // comes from airplane alone.
            bluetoothParams.addRule(RelativeLayout.END_OF, airplane.getId());
            bluetoothParams.addRule(RelativeLayout.ALIGN_TOP, wifi.getId());
            addView(bluetooth, bluetoothParams);

            RelativeLayout.LayoutParams syncParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            syncParams.addRule(RelativeLayout.BELOW, wifi.getId());
            syncParams.setMargins(0, gap, 0, gap);
            addView(sync, syncParams);

            RelativeLayout.LayoutParams hotspotParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            hotspotParams.addRule(RelativeLayout.END_OF, airplane.getId());
            hotspotParams.addRule(RelativeLayout.ALIGN_TOP, sync.getId());
            addView(hotspot, hotspotParams);

        } else {
            // Three across: airplane|data|hotspot above wifi|bluetooth|sync. On a 1080 px screen
            // this gives 27 px side padding and 13 px margins around each tile.
            int halfGap = gap / 2;
            setPadding(halfGap, gap, halfGap, gap);

            ViewGroup.MarginLayoutParams airParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int quarterGap = gap / 4;
            airParams.setMargins(quarterGap, gap, quarterGap, gap);
            addView(airplane, airParams);

            RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row chains END_OF from left to right, so data and then hotspot follow airplane
            // along its top edge.
            dataParams.addRule(RelativeLayout.ALIGN_TOP, airplane.getId());
            dataParams.addRule(RelativeLayout.END_OF, airplane.getId());
            dataParams.setMargins(quarterGap, 0, quarterGap, 0);
            addView(data, dataParams);

            RelativeLayout.LayoutParams hotspotParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            hotspotParams.addRule(RelativeLayout.ALIGN_TOP, airplane.getId());
            hotspotParams.addRule(RelativeLayout.END_OF, data.getId());
            hotspotParams.setMargins(quarterGap, 0, quarterGap, 0);
            addView(hotspot, hotspotParams);

            RelativeLayout.LayoutParams wifiParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            wifiParams.setMargins(quarterGap, gap, quarterGap, gap);
            wifiParams.addRule(RelativeLayout.BELOW, airplane.getId());
            addView(wifi, wifiParams);

            RelativeLayout.LayoutParams bluetoothParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The second row repeats the first: bluetooth follows airplane's column edge and sync
            // follows bluetooth, both aligned to wifi's top.
            bluetoothParams.addRule(RelativeLayout.ALIGN_TOP, wifi.getId());
            bluetoothParams.addRule(RelativeLayout.END_OF, airplane.getId());
            bluetoothParams.setMargins(quarterGap, 0, quarterGap, 0);
            addView(bluetooth, bluetoothParams);

            RelativeLayout.LayoutParams syncParams = new RelativeLayout.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            syncParams.addRule(RelativeLayout.ALIGN_TOP, wifi.getId());
            syncParams.addRule(RelativeLayout.END_OF, bluetooth.getId());
            syncParams.setMargins(quarterGap, 0, quarterGap, 0);
            addView(sync, syncParams);
        }
    }

    public final void setConnectClickResult(ConnectClickResult connectClickResult) {
        this.connectClickResult = connectClickResult;
    }
}
