/*
 * Opens ActivityNotificationDynamic with one installed app, waits for its app list to load, and
 * turns that app's switch on. It checks that the choice is stored as a JSON array and that
 * MyServiceNotification is started with the notification action. It then starts ServiceControl
 * with the island enabled and sends the chosen app's notification as MyServiceNotification
 * forwards it, and checks that the island shows the title and text.
 */
package app.dynamic.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import apps.list.AppViewHolder;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.service.MyServiceNotification;
import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityNotificationDynamic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 60: the apps chosen for the island are stored, the notification listener is told, and a chosen app's notification opens the island. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingViewTest {

    @Test
    public void theChosenAppIsStoredAndItsNotificationOpensTheIsland() {
        Application app = RuntimeEnvironment.getApplication();
        HomeHost.install("com.example.chat", "Chat");
        ActivityNotificationDynamic activity = Robolectric.buildActivity(ActivityNotificationDynamic.class).setup().get();
        // The settings view is the first child of the content frame, and its last child is taken
        // as the app list.
        NotificationSettingView view = (NotificationSettingView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The installed apps load in the background; then the user turns on the app's row.
        RecyclerView list = (RecyclerView) view.getChildAt(view.getChildCount() - 1);
        // The apps load on another thread, which idling the looper does not advance, so real 20 ms
        // sleeps alternate with 100 ms of looper time. This repeats for at most 100 rounds, until
        // the list holds at least two child views.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed, since otherwise the
                // wait would end silently.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ((AppViewHolder) list.findViewHolderForAdapterPosition(0)).switchView.toggle.performClick();
        // A second of looper time lets the save and the service start finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The stored value must be exactly a one-element JSON array, with no other apps or
        // spacing.
        assertEquals("[\"com.example.chat\"]", app.getSharedPreferences("sharedpreferences", 0).getString("arr_notification_save", ""));
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(MyServiceNotification.class.getName(), sent.getComponent().getClassName());
        assertEquals("action_notification", sent.getAction());

        // The island of the running accessibility service opens over that app's notification,
        // as MyServiceNotification forwards it.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_view", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        Notification notification = new Notification.Builder(app, "c").setContentTitle("Anna").setContentText("Hi")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        // data_value true marks a posted notification, and data_bundle carries it as the listener
        // would pass it on.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("action_notification").putExtra("data_value", true).putExtra("data_bundle", sbn));
        // The local broadcast is delivered only when the main looper runs, so it is idled before
        // reading the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna: Hi", service.dynamicIsland.textView.getText().toString());
    }
}
