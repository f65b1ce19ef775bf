package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bounce over-scroll of the App Library and the search page: pulling down at the top drags the
 * content and tells the listener 1 (dragged at the top), then 3 (bouncing back) on release, which
 * is the swipe that opens the search; the content springs back and the state returns to 0.
 */
@RunWith(RobolectricTestRunner.class)
public class OverScrollDecorTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100f, y, 0);
    }

    @Test
    public void pullDownAtTheTopReportsDragThenBounceBack() {
        ScrollView scroll = new ScrollView(RuntimeEnvironment.getApplication());
        FrameLayout content = new FrameLayout(scroll.getContext());
        scroll.addView(content, new FrameLayout.LayoutParams(-1, 200));
        scroll.measure(0, 0);
        scroll.layout(0, 0, 500, 1000);

        OverScrollDecor decor = new OverScrollDecor(scroll);
        List<String> states = new ArrayList<>();
        decor.i = (oldState, newState) -> states.add(oldState + ">" + newState);

        decor.onTouch(scroll, event(MotionEvent.ACTION_DOWN, 100f));
        decor.onTouch(scroll, event(MotionEvent.ACTION_MOVE, 400f));
        assertEquals(100f, content.getTranslationY(), 0.01f);
        decor.onTouch(scroll, event(MotionEvent.ACTION_UP, 400f));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals("[0>1, 1>3, 3>0]", states.toString());
        assertEquals(0f, content.getTranslationY(), 0.01f);
    }
}
