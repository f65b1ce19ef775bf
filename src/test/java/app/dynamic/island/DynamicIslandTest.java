/*
 * Starts ServiceControl as the accessibility service with the island enabled and one chosen app
 * stored, then drives its island in two ways. Intents sent by ActivityPosition are taken from the
 * application's started-service queue and handed to onStartCommand by hand. Notifications arrive
 * as local broadcasts shaped like the notification listener's, after which the main looper is
 * idled so the receiver runs.
 */
package app.dynamic.island;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 59 and 60: the island takes the position and size sent from ActivityPosition, and opens over the chosen apps' notifications. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIslandTest {
    private Application app;
    private ServiceControl service;
    private DynamicIsland island;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The preferences are committed synchronously before the service is created, so it finds
        // the island enabled and the chat package stored as a JSON array.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_view", true)
                .putString("arr_notification_save", "[\"com.example.chat\"]").commit();
        // The accessibility service as the system starts it; it makes the island.
        service = Robolectric.buildService(ServiceControl.class).create().get();
        // Nothing here binds the service as the system would, so onServiceConnected is called by
        // hand; the island exists only after it.
        service.onServiceConnected();
        island = service.dynamicIsland;
    }

    @Test
    public void positionAndSizeFromActivityPositionMoveThePill() {
        ActivityPosition activity = Robolectric.buildActivity(ActivityPosition.class).setup().get();
        activity.sendDataToService(3, 500);
        // Robolectric queues startService intents on the application shadow instead of delivering
        // them, so each one is read back and passed on.
        Intent width = shadowOf(app).getNextStartedService();
        assertEquals(3, width.getIntExtra("data_notification", 0));
        service.onStartCommand(width, 0, 1);
        // The intent with code 3 carries the width, and after it the layout params width is 500.
        assertEquals(500, island.params.width);

        activity.sendDataToService(5, 0);
        activity.sendDataToService(6, 40);
        activity.sendDataToService(7, 70);
        // The remaining intents are delivered until the queue is empty, in the order they were
        // sent, each with the same start id.
        for (Intent sent = shadowOf(app).getNextStartedService(); sent != null; sent = shadowOf(app).getNextStartedService()) {
            service.onStartCommand(sent, 0, 2);
        }
        assertEquals(40, island.params.x);
        assertEquals(70, island.params.y);
    }

    @Test
    public void aChosenAppsNotificationOpensTheIslandAndItsRemovalClosesIt() {
        StatusBarNotification other = post("com.example.mail", "Bill", "Invoice");
        // The unchosen package's notification leaves the island's text empty.
        assertEquals("", island.textView.getText().toString());

        StatusBarNotification chat = post("com.example.chat", "Anna", "Hi");
        // The island's text is the title and the text joined by ": ".
        assertEquals("Anna: Hi", island.textView.getText().toString());
        assertEquals(View.VISIBLE, island.iconView.getVisibility());

        // Removing the unchosen notification leaves the island open; only removing the chosen one
        // clears its text.
        send(other, false);
        assertEquals("Anna: Hi", island.textView.getText().toString());
        send(chat, false);
        assertEquals("", island.textView.getText().toString());
    }

    private StatusBarNotification post(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        // Both notifications use id 1 and this process's uid and user, so only the package tells
        // them apart.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis());
        send(sbn, true);
        return sbn;
    }

    private void send(StatusBarNotification sbn, boolean posted) {
        // As MyServiceNotification forwards it: ServiceControl's receiver hands it to the island.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("action_notification").putExtra("data_value", posted).putExtra("data_bundle", sbn));
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
