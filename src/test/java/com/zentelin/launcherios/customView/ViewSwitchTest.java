/*
 * A tap on ViewSwitch flips checked and crossfades onBackground and offBackground, whose alphas
 * end at 1 and 0 when on. The result callback receives the new state after 500 ms of main-looper
 * time has run the animation. setStatus changes the state and the backgrounds without calling that
 * callback.
 */
package com.zentelin.launcherios.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings switches flip on a tap and report the new state once the animation ends. */
@RunWith(RobolectricTestRunner.class)
public class ViewSwitchTest {

    @Test
    public void tapFlipsAndReportsState() {
        ViewSwitch view = new ViewSwitch(RuntimeEnvironment.getApplication());
        List<Boolean> reported = new ArrayList<>();
        view.setStatusResult(reported::add);

        view.performClick();
        // Without advancing the clock, the animation would not finish and nothing would be
        // reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(view.checked);
        assertEquals(1f, view.onBackground.getAlpha(), 0f);
        assertEquals(0f, view.offBackground.getAlpha(), 0f);

        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(view.checked);
        // One report per tap, in tap order.
        assertEquals(List.of(true, false), reported);
    }

    @Test
    public void setStatusDoesNotReport() {
        ViewSwitch view = new ViewSwitch(RuntimeEnvironment.getApplication());
        List<Boolean> reported = new ArrayList<>();
        view.setStatusResult(reported::add);
        view.setStatus(true);
        // idle() runs only work already due and does not advance the clock. The alpha is therefore
        // already 1, without waiting for a timed animation.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.checked);
        assertEquals(1f, view.onBackground.getAlpha(), 0f);
        assertTrue(reported.isEmpty());
    }
}
