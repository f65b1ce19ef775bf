/*
 * A bare ClickableImageView in a started activity receives a single ACTION_DOWN through
 * dispatchTouchEvent. The icon callback must then have been given the view itself exactly once,
 * with no UP event needed.
 */
package com.zentelin.launcherios.customView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An icon's touches reach the ClickCallback its item view sets. */
@RunWith(RobolectricTestRunner.class)
public class ClickableImageViewTest {

    @Test
    public void touchReachesTheIconCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClickableImageView icon = new ClickableImageView(activity);
        List<View> touched = new ArrayList<>();
        // touched::add records every view the callback receives, so extra or missing calls show in
        // the list comparison.
        icon.setOnClickIcon(touched::add);
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(List.of(icon), touched);
    }
}
