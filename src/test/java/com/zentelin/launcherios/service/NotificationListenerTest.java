/*
 * Exercises MyServiceNotification's badge counting and the forwarding of posted notifications. Two
 * notifications are added to the shadow's active list before onListenerConnected, so connecting
 * sees them; a third is posted afterwards. One receiver, registered for two actions, captures the
 * local broadcasts in arrival order. The stored count_noti JSON is parsed with Gson into
 * NotificationBadge entries to find the package's count.
 */
package com.zentelin.launcherios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import model.NotificationBadge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 62: the listener counts badges per package for the launcher ("count_noti" and the local
 * change_notification broadcast) and forwards each posted notification to the overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    /**
     * Builds a posted notification from com.example.chat with the given id; distinct ids keep the
     * notifications apart in the active list.
     */
    private static StatusBarNotification chat(Context context, int id) {
        Notification notification = new Notification.Builder(context, "chat").setContentTitle("Hi").build();
        return new StatusBarNotification("com.example.chat", "com.example.chat", id, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void connectCountsBadgesAndPostsAreForwarded() {
        MyServiceNotification service = Robolectric.buildService(MyServiceNotification.class).create().get();
        // The badge setting is committed synchronously before the listener connects, so it is
        // already stored when the service reads its preferences.
        service.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_notification_badges", true).commit();
        // Two of the app's notifications are up when the listener connects.
        shadowOf(service).addActiveNotification(chat(service, 1));
        shadowOf(service).addActiveNotification(chat(service, 2));

        // received keeps intents in arrival order across both actions, so index 0 is the first
        // broadcast of either kind.
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(service).registerReceiver(receiver, new IntentFilter("com.zentelin.launcherios.change_notification"));
        LocalBroadcastManager.getInstance(service).registerReceiver(receiver, new IntentFilter("action_notification"));

        service.onListenerConnected();
        service.onNotificationPosted(chat(service, 3));
        // LocalBroadcastManager delivers on the main looper, so idling it is what fills received
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        String stored = service.getSharedPreferences("sharedpreferences", 0).getString("count_noti", "");
        // The launcher applies the stored entries in order, so the app's last one is its badge.
        int badge = -1;
        // Each matching entry overwrites badge, so with duplicate entries the value checked is the
        // last one for the package.
        for (NotificationBadge entry : new Gson().<List<NotificationBadge>>fromJson(stored, new TypeToken<List<NotificationBadge>>() {}.getType())) {
            if (entry.pkg.equals("com.example.chat")) {
                badge = entry.count;
            }
        }
        // The test expects 2, the two notifications active when the listener connected, even
        // though a third was posted afterwards; the stored JSON is passed as the failure message.
        assertEquals(stored, 2, badge);
        // The first broadcast received must carry an action_data of 1; a missing extra gives -1
        // and fails.
        assertEquals(1, received.get(0).getIntExtra("action_data", -1));
        boolean forwarded = false;
        // Any action_notification intent whose data_value is true counts as the forwarded post;
        // the action check skips the change_notification intents.
        for (Intent intent : received) {
            if ("action_notification".equals(intent.getAction()) && intent.getBooleanExtra("data_value", false)) {
                forwarded = true;
            }
        }
        assertTrue(forwarded);
    }
}
