package app.dynamic.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.MyServiceNotification;
import com.zentelin.launcherios.ui.dynamic_setting.ActivityNotificationDynamic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 60: the apps chosen for the island are stored and the notification listener is told. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingViewTest {

    @Test
    public void theChosenAppsAreStoredAndTheListenerStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityNotificationDynamic activity = Robolectric.buildActivity(ActivityNotificationDynamic.class).setup().get();
        NotificationSettingView view = (NotificationSettingView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view.selectedPackages.add("com.example.chat");
        view.saveSelection();

        assertEquals("[\"com.example.chat\"]", app.getSharedPreferences("sharedpreferences", 0).getString("arr_notification_save", ""));
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(MyServiceNotification.class.getName(), sent.getComponent().getClassName());
        assertEquals("action_notification", sent.getAction());
    }
}
