package com.zentelin.launcherios.ui.zendevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.zendevel.a_menu.ActivityCustomMenu;

import ios.launcher.launcherios.iphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import v7.WidgetRenderUtils;

/** Job 56: the device list opens with its defaults and is stored, and sent as code 24, on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCustomMenuTest {

    @Test
    public void theDeviceListIsStoredAndSentWhenTheScreenStops() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ActivityCustomMenu.class).putExtra("data_pkg", R.string.custom_device);
        ActivityController<ActivityCustomMenu> controller = Robolectric.buildActivity(ActivityCustomMenu.class, intent).setup();
        ActivityCustomMenu activity = controller.get();
        assertEquals(R.string.custom_device, activity.menuView.pickerType);
        assertEquals(WidgetRenderUtils.getDefaultActionIds().size(), activity.menuView.iconGrid.getSize());

        activity.menuView.iconGrid.setModes(new ArrayList<>(List.of(5, 16, 17)));
        controller.pause().stop();

        assertEquals("[5,16,17]", activity.getSharedPreferences("sharedpreferences", 0).getString("arr_device_assistive", ""));
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.class.getName(), sent.getComponent().getClassName());
        assertEquals(24, sent.getIntExtra("data_id_notification", 0));
    }
}
