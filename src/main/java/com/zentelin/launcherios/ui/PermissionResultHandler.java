/*
 * Reacts to Dexter single-permission results for several screens by casting target according to
 * kind. Grants refresh the panel or weather view, open the calendar app, toggle the torch, or
 * restart the record countdown. Denials only refresh, show a toast or report completion, and
 * otherwise do nothing. The rationale callback continues the request for every kind, so no extra
 * explanation step is shown.
 */
package com.zentelin.launcherios.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zentelin.launcherios.utils.PermissionCallback;
import app.controlcenter.ControlCenterView;
import app.dynamic.settings.WeatherSettingView;
import app.task.TaskRunnable;
import app.task.TorchControl;
import controlcenter.tiles.RecordTile;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ios.launcher.launcherios.iphone.R;

/**
 * kind selects both the behaviour and the type target must have: 0 LauncherBaseActivity, 1
 * WeatherSettingView, 2 Context, 3 ControlCenterView, 4 RecordTile, any other PermissionCallback
 * (told onComplete() on grant and denial alike).
 * A mismatched target fails with ClassCastException.
 */
public final class PermissionResultHandler implements PermissionListener {
    /**
     * Fixed at construction, so one handler instance always takes the same branch in all three
     * callbacks.
     */
    public final int kind;
    public final Object target;

    public PermissionResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Kinds 1, 3 and 4 do nothing on denial apart from the null checks; only kinds 0, 2 and
        // the default have any effect.
        switch (this.kind) {
            case 0:
                ((LauncherBaseActivity) this.target).loader.refreshStates();
                return;
            case 1:
                return;
            case 2:
                Context context = (Context) this.target;
                Toast.makeText(context, context.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // Throws if Dexter passes a null response; the same check guards kind 4 and the
                // grant and rationale paths.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
                return;
            default:
                ((PermissionCallback) this.target).onComplete();
                return;
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intent intent;
        switch (this.kind) {
            case 0:
                ((LauncherBaseActivity) this.target).loader.refreshStates();
                return;
            case 1:
                ((WeatherSettingView) this.target).refreshPermissionStatus();
                return;
            case 2:
                Context context = (Context) this.target;
                // Only a LauncherActivity target registers the calendar observer; any other
                // context just opens the calendar.
                if (context instanceof LauncherActivity) {
                    ((LauncherActivity) context).registerCalendarObserver();
                }
                try {
                    // The click is logged before the launch, so it counts even when no calendar
                    // app handles the intent. ActivityNotFoundException is caught and ignored.
                    EventTracker.logEvent("Isc_AppCalendar_CLICK");
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.APP_CALENDAR");
                    ((Context) this.target).startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
                TorchControl torchControl = ((ControlCenterView) this.target).torchControl;
                // Toggles the torch: when it is off it turns on, and when it is on it turns off. A
                // null torchControl does nothing.
                if (torchControl == null || !torchControl.isOn) {
                    if (torchControl != null) {
                        torchControl.turnOn();
                        return;
                    }
                    return;
                }
                torchControl.turnOff();
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
                RecordTile recordTile = (RecordTile) this.target;
                View view = recordTile.backgroundView;
                if (view != null) {
                    // Color 0 makes the tile background fully transparent.
                    view.setBackgroundColor(0);
                }
                // These values reset the tile's state and restart its countdown from 4. The
                // runnable is removed before posting so only one countdown is pending at a time.
                recordTile.recordState = -1;
                recordTile.remaining = 4;
                Handler handler = recordTile.handler;
                TaskRunnable taskRunnable = recordTile.countdownRunnable;
                handler.removeCallbacks(taskRunnable);
                handler.post(taskRunnable);
                return;
            default:
                ((PermissionCallback) this.target).onComplete();
                return;
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Every kind continues the request.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            case 1:
                permissionToken.continuePermissionRequest();
                return;
            case 2:
                permissionToken.continuePermissionRequest();
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
                permissionToken.continuePermissionRequest();
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }
}
