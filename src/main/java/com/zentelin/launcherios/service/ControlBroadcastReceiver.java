/*
 * A single broadcast receiver whose behaviour is chosen by the kind passed to its constructor,
 * with the target cast to match that kind. Kind 0 serves app-local commands to a
 * MyServiceNotification, selected by the int extra data_service, to republish, cancel or open
 * notifications. Kind 1 mirrors system Bluetooth, Wi-Fi, airplane-mode and hotspot broadcasts into
 * a ControlCenterManager's view. Any other kind drives a ServiceControl on screen on, screen off
 * and configuration changes, and may reload the wallpaper for any other action. A target of the
 * wrong class fails with ClassCastException on the first broadcast.
 */
package com.zentelin.launcherios.service;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.controlcenter.ControlCenterView;
import app.task.TaskRunnable;
import com.zentelin.launcherios.view.controlcenter.view.connect.ViewConnectBig;

import java.util.ArrayList;

public final class ControlBroadcastReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive: 0 for notification commands, 1 for connectivity state,
     * anything else for screen and configuration events.
     */
    public final int kind;
    /**
     * Must be a MyServiceNotification for kind 0, a ControlCenterManager for kind 1 and a
     * ServiceControl otherwise, since each branch casts it without checking.
     */
    public final Object target;

    public ControlBroadcastReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                // Drops any intent without the app's own notification action before the target is
                // cast.
                if (intent == null || intent.getAction() == null || !intent.getAction().equals("com.zentelin.launcherios.action_notification"))
                    return;
                MyServiceNotification notificationService = (MyServiceNotification) target;

                // A missing extra reads as -1, which matches no branch and reaches the final
                // return, as does any other unlisted code.
                int intExtra = intent.getIntExtra("data_service", -1);
                if (intExtra == 3) {

                    // Code 3 republishes the current badges, then resends every active
                    // notification only when overlays are allowed and the lock-screen or
                    // notification preference is on.
                    notificationService.publishBadges(notificationService.badges);
                    if (Settings.canDrawOverlays(notificationService) && (notificationService.getSharedPreferences("sharedpreferences", 0).getBoolean("ena_lockscreen", false) || notificationService.getSharedPreferences("sharedpreferences", 0).getBoolean("ena_notification", false))) {
                        StatusBarNotification[] activeNotifications = notificationService.getActiveNotifications();
                        // A null or empty list sends nothing, so no empty bundle is broadcast.
                        if (activeNotifications != null && activeNotifications.length != 0) {

                            // Sent within the process through LocalBroadcastManager, carrying the
                            // whole active array under data_list_bundle with data_notification_all
                            // set to true.
                            Intent notifIntent = new Intent("action_notification");
                            notifIntent.putExtra("data_notification_all", true);
                            notifIntent.putExtra("data_list_bundle", activeNotifications);
                            LocalBroadcastManager.getInstance(notificationService).sendBroadcast(notifIntent);
                        }
                        return;
                    }
                    return;
                } else if (intExtra == 30) {
                    // Code 30 expects data_pkg to hold a JSON string array; a null or empty extra
                    // returns before Gson is called.
                    String stringExtra0 = intent.getStringExtra("data_pkg");
                    if (stringExtra0 == null || stringExtra0.isEmpty())
                        return;
                    // The anonymous TypeToken subclass captures String[] as the target type so
                    // Gson builds an array rather than a list.
                    String[] strArr = (String[]) new Gson().fromJson(stringExtra0, new TypeToken<String[]>() {
                    }.getType());
                    // Gson yields null for the JSON literal null, in which case nothing is
                    // cancelled.
                    if (strArr == null) return;
                    notificationService.cancelNotifications(strArr);
                    return;
                } else if (intExtra == 40) {
                    // Code 40 passes one non-null data_pkg value straight to cancelNotification,
                    // without JSON parsing and without filtering an empty string.
                    String stringExtra1 = intent.getStringExtra("data_pkg");
                    if (stringExtra1 != null) {
                        notificationService.cancelNotification(stringExtra1);
                    }
                    return;
                } else if (intExtra == 50) {

                    // Code 50 gathers the key of every non-null active notification, skipping any
                    // entry whose key lookup throws, and cancels the whole set in one call.
                    ArrayList arrayList = new ArrayList();
                    for (StatusBarNotification statusBarNotification : notificationService.getActiveNotifications()) {
                        if (statusBarNotification != null) {
                            try {
                                arrayList.add(statusBarNotification.getKey());
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Copied into a String[] because cancelNotifications takes an array; with no
                    // active notifications it has length 0.
                    String[] strArr2 = new String[arrayList.size()];
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        strArr2[i2] = (String) arrayList.get(i2);
                    }
                    notificationService.cancelNotifications(strArr2);
                    return;
                } else if (intExtra == 60) {
                    // Code 60 treats data_pkg as a key: it fires the content intent of each
                    // matching active notification, then cancels that key, so the notification is
                    // opened and removed together.
                    String stringExtra3 = intent.getStringExtra("data_pkg");
                    if (stringExtra3 == null)
                        return;
                    for (StatusBarNotification statusBarNotification2 : notificationService.getActiveNotifications(new String[]{stringExtra3})) {
                        if (statusBarNotification2 != null) {
                            try {
                                PendingIntent pendingIntent = statusBarNotification2.getNotification().contentIntent;
                                // Notifications without a content intent are only cancelled; a
                                // send failure is swallowed so the remaining matches and the final
                                // cancel still run.
                                if (pendingIntent != null) {
                                    pendingIntent.send();
                                }
                            } catch (Exception e2) {
                            }
                        }
                    }
                    notificationService.cancelNotification(stringExtra3);
                    return;
                } else {
                    return;
                }
            case 1:
                // Only the four actions below are handled; any other or null action leaves the
                // view untouched.
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "android.bluetooth.adapter.action.STATE_CHANGED":
                            ControlCenterManager controlManager1 = (ControlCenterManager) target;
                            ControlCenterView centerView1 = controlManager1.controlCenterView;
                            // Skipped until the control-center view exists; once it does, a null
                            // adapter makes checkNotNull throw NullPointerException.
                            if (centerView1 != null) {
                                BluetoothAdapter bluetoothAdapter = controlManager1.bluetoothAdapter;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(bluetoothAdapter);
                                centerView1.updateBluetoothState(bluetoothAdapter);
                            }
                            break;
                        case "android.net.wifi.WIFI_STATE_CHANGED":
                            ControlCenterManager controlManager0 = (ControlCenterManager) target;
                            ControlCenterView centerView0 = controlManager0.controlCenterView;
                            // Same rule as Bluetooth: skipped with no view, and a null WifiManager
                            // then throws.
                            if (centerView0 != null) {
                                WifiManager wifiManager = controlManager0.wifiManager;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(wifiManager);
                                centerView0.updateWifiState(wifiManager);
                            }
                            break;
                        case "android.intent.action.AIRPLANE_MODE":
                            ControlCenterManager controlManager = (ControlCenterManager) target;
                            ControlCenterView centerView = controlManager.controlCenterView;
                            if (centerView != null) {
                                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                                // Defaults to off: a missing airplane_mode_on setting leaves i at
                                // 0, so the view receives false; only a stored value of exactly 1
                                // gives true.
                                int i = 0;
                                try {
                                    if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on") == 1) {
                                        i = 1;
                                    }
                                } catch (Settings.SettingNotFoundException e3) {
                                }
                                centerView.setFlashlightState(i != 0);
                                break;
                            }
                            break;
                        case "android.net.wifi.WIFI_AP_STATE_CHANGED":
                            int i5 = intent.getIntExtra("wifi_state", 0);
                            ControlCenterManager controlManager2 = (ControlCenterManager) target;
                            // Only the last decimal digit is compared, so 3 and 13 give true while
                            // 0 (the default for a missing wifi_state), 11 or 14 give false.
                            boolean z2 = 3 == i5 % 10;
                            ControlCenterView centerView2 = controlManager2.controlCenterView;
                            if (centerView2 != null) {
                                ViewConnectBig connectBig = centerView2.connectBigView;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(connectBig);

                                // Uses the fixed blue as the tile colour with z2 as its state; the
                                // connect view must already exist or checkNotNull throws.
                                connectBig.hotspotTile.setColorState(Color.parseColor("#3478f6"), z2);
                                break;
                            }
                            break;
                    }
                }
                return;

            default:

                // Every action is logged, then matched by precomputed string hash codes with
                // equals confirming each hit, so a colliding hash falls through to the wallpaper
                // path below.
                String action3 = intent.getAction();
                if (action3 != null) {
                    Log.d("TGHYDUDUDUUD", action3);
                    int hashCode = action3.hashCode();

                    if (hashCode != -2128145023) {
                        if (hashCode != -1454123155) {
                            if (hashCode == 158859398 && action3.equals("android.intent.action.CONFIGURATION_CHANGED")) {
                                Log.d("TYUOOOOSSS", "a");
                                ServiceControl service = (ServiceControl) target;
                                // Orientation handling is skipped until the control-center manager
                                // exists.
                                if (service.controlCenterManager == null) {
                                    Log.d("TYUOOOOSSS", "b");
                                    return;
                                }
                                Handler handler = service.handler;
                                ControlRunnable controlRunnable = service.orientationRunnable;
                                // Removing any pending orientation runnable before reposting it
                                // with a 200 ms delay debounces bursts: several configuration
                                // changes within 200 ms yield one orientation update after the
                                // last.
                                if (handler != null) {
                                    handler.removeCallbacks(controlRunnable);
                                }

                                Handler handler2 = service.handler;
                                if (handler2 != null) {
                                    handler2.postDelayed(controlRunnable, 200L);
                                }

                                return;
                            }

                        } else if (action3.equals("android.intent.action.SCREEN_ON")) {
                            ServiceControl service = (ServiceControl) target;
                            // Set before the overlay-permission check, so the flag stays accurate
                            // even when no overlay can be shown.
                            service.screenOn = true;
                            if (!Settings.canDrawOverlays(service)) {
                                return;
                            }

                            // Media state is pushed again only when both a selected controller and
                            // the manager exist.
                            if (service.mediaController != null && service.controlCenterManager != null) {
                                // State 3 is PlaybackState.STATE_PLAYING; the playback runnable is
                                // removed before being posted so repeated screen-on events never
                                // queue it twice.
                                if (service.mediaController.getPlaybackState() != null && service.mediaController.getPlaybackState() != null && service.mediaController.getPlaybackState().getState() == 3) {

                                    Handler handler = service.handler;
                                    TaskRunnable taskRunnable = service.playbackRunnable;
                                    if (handler != null) {
                                        handler.removeCallbacks(taskRunnable);
                                    }

                                    Handler handler2 = service.handler;
                                    if (handler2 != null) {
                                        handler2.post(taskRunnable);
                                    }

                                }

                                if (service.mediaController.getMetadata() != null) {
                                    service.updateMetadata(service.mediaController != null ? service.mediaController.getMetadata() : null);
                                }

                                // The playback state is passed on only when present, as with the
                                // metadata above.
                                PlaybackState playbackState = null;
                                if (service.mediaController.getPlaybackState() != null) {
                                    if (service.mediaController != null)
                                        playbackState = service.mediaController.getPlaybackState();
                                    service.updatePlaybackState(playbackState);
                                }
                            }

                            ControlCenterManager controlCenterManager = service.controlCenterManager;
                            if (controlCenterManager == null) {
                                return;
                            }

                            controlCenterManager.updateNightShift();
                            // With a controller selected the media views were refreshed above;
                            // without one the music title is reset instead.
                            if (service.mediaController != null)
                                return;

                            ControlCenterManager controlCenterManager2 = service.controlCenterManager;
                            if (controlCenterManager2 != null) {
                                ControlCenterView controlCenterView = controlCenterManager2.controlCenterView;
                                if (controlCenterView != null) {
                                    controlCenterView.resetMusicTitle();
                                }

                                return;
                            }

                            return;
                        }

                    } else if (action3.equals("android.intent.action.SCREEN_OFF")) {
                        ServiceControl service2 = (ServiceControl) target;
                        // Cleared even when the overlay is not ready, matching how screen-on sets
                        // it.
                        service2.screenOn = false;
                        if (!service2.isOverlayReady()) {
                            return;
                        }

                        ControlCenterManager controlCenterManager3 = service2.controlCenterManager;
                        if (controlCenterManager3 != null) {
                            // Sends a cancel to the manager's touch listener as the screen turns
                            // off.
                            controlCenterManager3.touchListener.onCancel();
                        }


                        return;
                    }

                    // Reached by any action other than screen on, screen off or configuration
                    // changed.
                    ServiceControl service4 = (ServiceControl) target;
                    if (service4.isOverlayReady()) {
                        // wallpaper_ct defaults to 1, so the wallpaper reloads unless another
                        // value was stored; a null context counts as disabled.
                        boolean z = context != null && context.getSharedPreferences("sharedpreferences", 0).getInt("wallpaper_ct", 1) == 1;
                        if (z) {
                            ControlCenterManager controlCenterManager4 = service4.controlCenterManager;
                            if (controlCenterManager4 != null) {
                                controlCenterManager4.loadWallpaper();
                            }
                        }
                    }



                }
        }
    }
}
