package app.dragview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;

import com.zentelin.launcherios.itemapp.widget.ItemWidgetBattery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 25: a battery widget on the home page redraws when the battery level changes. */
@RunWith(testsupport.AppRunner.class)
public class BatteryWidgetLiveTest {

    @Test
    public void batteryBroadcastRedrawsTheWidget() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetPreview view = new WidgetPreview(context);
        view.setApps(new ItemWidgetBattery(2, 2, "Battery"));
        Drawable before = view.icon.getDrawable();
        assertNotNull(before);

        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        context.sendStickyBroadcast(changed);
        ShadowLooper.idleMainLooper();

        assertNotSame(before, view.icon.getDrawable());
    }
}
