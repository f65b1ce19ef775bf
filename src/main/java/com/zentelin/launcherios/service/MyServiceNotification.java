/*
 * Notification listener that keeps one NotificationBadge per app package and shares it with the
 * launcher through local broadcasts and shared preferences. On connect it rebuilds the whole list
 * from the active notifications. Each posted or removed notification is forwarded as an
 * "action_notification" broadcast unless it uses a media style. When the "ena_notification_badges"
 * preference is on, updateBadge recounts just that package and broadcasts it. publishBadges stores
 * the full list as JSON under "count_noti" and signals receivers to reload it. onCreate must run
 * first, because every callback uses the badges list it creates.
 */
package com.zentelin.launcherios.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.ArrayList;

import model.NotificationBadge;

public class MyServiceNotification extends NotificationListenerService {

    /**
     * List of NotificationBadge entries, at most one per package when built by the methods below.
     * It is null until onCreate runs.
     */
    public ArrayList badges;
    /**
     * Receiver of kind 0. onCreate registers it for "com.zentelin.launcherios.action_notification"
     * and onDestroy unregisters it.
     */
    public final ControlBroadcastReceiver notificationReceiver =new ControlBroadcastReceiver(this, 0);
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Clearing first means that after a reconnect the list holds only notifications that are
        // still active.
        badges.clear();
        try {
            SharedPreferences sp =getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            StatusBarNotification[] notifications = this.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                String pkg = notification.getPackageName();
                Notification mNotification = notification.getNotification();
                // Notifications posted by this app never count towards a badge.
                if (pkg == null || mNotification == null || pkg.equals(getPackageName())) {
                    continue;
                }
                int count = mNotification.number;
                // A number of 0 counts as one notification. An existing entry for the package
                // grows by one, or takes a larger explicit number; only a package without one
                // appends its entry below.
                boolean found = false;
                for (Object item : badges) {
                    NotificationBadge badge = (NotificationBadge) item;
                    if (badge.pkg.equals(pkg)) {
                        found = true;
                        // Example: two notifications from one package, both with number 0. The
                        // first is not found, so count becomes 1 and an entry of 1 is added. The
                        // second finds that entry and raises it to 2.
                        if (count == 0) {
                            badge.count++;
                        }
                        if (badge.count < count) {
                            badge.count = count;
                        }
                    }
                }
                if (count == 0) {
                    count = 1;
                }
                if (!found) {
                    badges.add(new NotificationBadge(pkg, count));
                }
            }
            // The list is rebuilt whatever the setting is. Only publishing it depends on the badge
            // preference.
            if (sp.getBoolean("ena_notification_badges", false)) {
                publishBadges(badges);
            }
        } catch (Exception e) {
            // Badges stay as they are when the active notifications cannot be read.
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        // An empty list is still published, so the stored JSON becomes an empty array and every
        // badge clears.
        badges.clear();
        publishBadges(badges);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        String pkg = sbn.getPackageName();
        if (pkg == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        // The template class name is matched case-insensitively. Media notifications are not
        // forwarded, but they still reach the badge update below.
        String style = notification.extras.getString(Notification.EXTRA_TEMPLATE);
        if (style == null || !style.toLowerCase().contains("mediastyle")) {
            Intent mIntent = new Intent("action_notification");
            mIntent.putExtra("data_value", true);
            // The StatusBarNotification itself is Parcelable, so it travels whole in the intent.
            mIntent.putExtra("data_bundle", sbn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
        }
        SharedPreferences sp = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        if (!sp.getBoolean("ena_notification_badges", false)) {
            return;
        }
        // The package's count is recomputed from all active notifications instead of being
        // adjusted by one.
        updateBadge(pkg);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        String pkg = sbn.getPackageName();
        if (pkg == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        String style = notification.extras.getString(Notification.EXTRA_TEMPLATE);
        if (style == null || !style.toLowerCase().contains("mediastyle")) {
            Intent mIntent = new Intent("action_notification");
            mIntent.putExtra("data_value", false);
            mIntent.putExtra("data_bundle", sbn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
        }
        SharedPreferences sp = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        if (!sp.getBoolean("ena_notification_badges", false)) {
            return;
        }
        updateBadge(pkg);
    }
    /**
     * Rebuilds one package's count from the active notifications, updates or drops its list entry,
     * and broadcasts action 3 with that count and package. A number of 0 adds one to the count,
     * while an explicit number raises it to at least that value. For example, numbers 0, 0, 3 give
     * 1, 2, then 3.
     */
    public final void updateBadge(String pkg) {
        try {
            int count = 0;
            StatusBarNotification[] notifications = this.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                String notificationPkg = notification.getPackageName();
                Notification mNotification = notification.getNotification();
                if (notificationPkg == null || mNotification == null || notificationPkg.equals(getPackageName()) || !notificationPkg.equals(pkg)) {
                    continue;
                }
                int notificationNumber = mNotification.number;
                if (notificationNumber == 0) {
                    count++;
                } else {
                    count = Math.max(count, notificationNumber);
                }
            }
            boolean found = false;
            for (Object item : badges) {
                NotificationBadge badge = (NotificationBadge) item;
                if (badge.pkg.equals(pkg)) {
                    found = true;
                    if (badge.count != count) {
                        badge.count = count;
                    }
                    // Removing the entry and breaking at once ends the for-each loop, so the list
                    // is never iterated again after being changed. Otherwise a
                    // ConcurrentModificationException would follow.
                    if (badge.count == 0) {
                        badges.remove(badge);
                        break;
                    }
                }
            }
            if (!found) {
                badges.add(new NotificationBadge(pkg, count));
            }
            // Action 3 carries a single package: its count goes under "data_id_notification" and
            // its name under "data_pkg".
            Intent mIntent = new Intent("com.zentelin.launcherios.change_notification");
            mIntent.putExtra("action_data", 3);
            mIntent.putExtra("data_id_notification", count);
            mIntent.putExtra("data_pkg", pkg);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
        } catch (Exception e) {
            // The badge of this package is left unchanged on failure.
        }
    }
    /**
     * Action 1 carries no payload, so receivers must read "count_noti" from preferences. apply
     * writes in the background, but the in-memory value is visible at once. A null list skips the
     * store and still sends the broadcast.
     */
    public final void publishBadges(ArrayList badges) {
        Intent mIntent = new Intent("com.zentelin.launcherios.change_notification");
        mIntent.putExtra("action_data", 1);
        if (badges != null) {
            String notificationsCount = new Gson().toJson(badges);
            getApplicationContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("count_noti", notificationsCount).apply();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so that the listener callbacks, which come after onCreate, find a non-null
        // list.
        badges = new ArrayList<>();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("com.zentelin.launcherios.action_notification"));
    }
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        // Only value 6 republishes the current list. A missing extra (-1) or any other value falls
        // straight through to the default handling.
        int control = intent.getIntExtra("data_id_notification", -1);
        if (control == 6) {
            publishBadges(badges);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
