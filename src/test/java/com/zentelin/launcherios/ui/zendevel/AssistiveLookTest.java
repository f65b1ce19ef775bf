/*
 * Checks the two AssistiveTouch appearance pages. The transparency test first turns on
 * "assistive_touch" and connects a ServiceControl so the button exists. It then releases the
 * Display page's slider and passes the recorded start intent back into the service's
 * onStartCommand, which takes the value from the preference all the way to the button's alpha. The
 * colour test clicks a swatch on ActivityColorChange and reads the stored JSON and the code in the
 * started intent.
 */
package com.zentelin.launcherios.ui.zendevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import app.settings.AssistiveSettingsPanel;
import app.ui.controls.SeekBarView;

import color.ColorChangeView;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.zendevel.a_color.ActivityColorChange;
import com.zentelin.launcherios.ui.zendevel.a_displasy.ActivityDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 57: the Display page stores the button's transparency, which the running service applies; the Color page stores its colour; both tell ServiceControl. */
@RunWith(RobolectricTestRunner.class)
public class AssistiveLookTest {

    @Test
    public void releasingTheTransparencySliderStoresItAndTheServiceAppliesCode22() {
        // The button shows: the accessibility service runs with AssistiveTouch on.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0).edit().putBoolean("assistive_touch", true).commit();
        ServiceControl service = Robolectric.buildService(ServiceControl.class).create().get();
        service.onServiceConnected();
        // visible() attaches the window, so views are laid out and the slider has a real width to
        // halve.
        ActivityDisplay activity = Robolectric.buildActivity(ActivityDisplay.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        AssistiveSettingsPanel panel = (AssistiveSettingsPanel) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SeekBarView alphaSlider = panel.findViewById(0x7C);
        long now = SystemClock.uptimeMillis();
        // Half way along 0..60 gives progress 30, alpha 0.2 + 0.3.
        alphaSlider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, alphaSlider.getWidth() / 2f, 5, 0));

        assertEquals(0.5f, activity.getSharedPreferences("sharedpreferences", 0).getFloat("assistive_alpha", 0f), 0.001f);
        // The panel's own preview icon takes the new alpha at once.
        assertEquals(0.5f, panel.iconView.getAlpha(), 0.001f);
        Intent sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(22, sent.getIntExtra("data_id_notification", 0));
        // Replays by hand what the system would deliver, with flags 0 and start id 1, so the
        // service acts on code 22.
        service.onStartCommand(sent, 0, 1);
        // The service's button now shows the same 0.5 alpha as the stored preference.
        assertEquals(0.5f, service.assistiveTouch.iconView.getAlpha(), 0.001f);
    }

    @Test
    public void aTappedSwatchBecomesTheButtonColour() {
        ActivityColorChange activity = Robolectric.buildActivity(ActivityColorChange.class).setup().get();
        ColorChangeView page = (ColorChangeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 is the title; child 1 the button's section: its title, then the row of swatches.
        LinearLayout row = (LinearLayout) ((LinearLayout) page.getChildAt(1)).getChildAt(1);
        // The third swatch in the row; its colour is the value checked in the stored JSON.
        View blue = row.getChildAt(2);
        blue.performClick();

        String stored = activity.getSharedPreferences("sharedpreferences", 0).getString("assistive_color", "");
        // 0xFF007AFF has its top bit set, so as a Java int it is negative, and the concatenation
        // yields its negative decimal form, as stored in field "cS".
        assertTrue(stored, stored.contains("\"cS\":" + 0xFF007AFF));
        Intent sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // A colour change is announced with code 21, while the transparency test above expects 22.
        assertEquals(21, sent.getIntExtra("data_id_notification", 0));
    }
}
