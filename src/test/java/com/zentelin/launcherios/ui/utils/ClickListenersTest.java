/*
 * Checks three listener helpers on bare views with no screen. DebouncedClickListener drops clicks
 * inside its window, and PressScaleTouchListener shrinks the view on press and runs its action
 * only on a release inside it. SeekBarListener passes progress and the stop value to its two
 * lambdas. The lambdas record into the calls list, and JUnit builds a fresh instance for each
 * test.
 */
package com.zentelin.launcherios.ui.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The click, touch and seek-bar helpers that the settings screens hand their lambdas to. */
@RunWith(RobolectricTestRunner.class)
public class ClickListenersTest {

    private final List<Integer> calls = new ArrayList<>();

    @Test
    public void debouncedClickDropsQuickRepeats() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The clock is moved 5 s past its start first, so the first click lies outside any window
        // counted from zero.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        view.setOnClickListener(new DebouncedClickListener(600, () -> { calls.add(1); return Unit.INSTANCE; }));
        view.performClick();
        view.performClick();
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(700));
        view.performClick();
        // With a 600 ms window the first click runs, the second at the same instant is dropped,
        // and the third 700 ms later passes, giving 2 calls.
        assertEquals(2, calls.size());
    }

    @Test
    public void pressScaleRunsOnlyOnReleaseInside() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        PressScaleTouchListener listener = new PressScaleTouchListener(300, () -> { calls.add(1); return Unit.INSTANCE; });
        long t = SystemClock.uptimeMillis();

        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(0.9f, view.getScaleX(), 0f);
        // (50, 50) lies inside the 100 by 100 bounds, so this release runs the action once and
        // restores the scale to 1.
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(1, calls.size());
        assertEquals(1f, view.getScaleX(), 0f);

        // One second clears the 300 ms window, so only the release point decides the second
        // gesture: x = 150 is outside the 100 pixel width, and no call is made.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 50, 0));
        assertEquals(1, calls.size());
    }

    @Test
    public void seekBarHandsOnProgressAndFinalValue() {
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        List<Integer> stops = new ArrayList<>();
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(
                p -> { calls.add(p); return Unit.INSTANCE; }, p -> { stops.add(p); return Unit.INSTANCE; }));
        // setProgress fires onProgressChanged, so the first lambda gets 40; it never fires
        // onStopTrackingTouch.
        seekBar.setProgress(40);
        // onStopTrackingTouch is called by hand on a second listener, whose stop lambda receives
        // the bar's progress of 40.
        new SeekBarListener(p -> Unit.INSTANCE, p -> { stops.add(p); return Unit.INSTANCE; }).onStopTrackingTouch(seekBar);
        assertEquals(List.of(40), calls);
        assertEquals(List.of(40), stops);
    }
}
