/*
 * Starts a full home screen through HomeHost, moves to the last page, and sends a synthetic
 * pull-down to the App Library's ScrollView. The move helper builds events that carry one
 * historical sample, so the over-scroll handler sees both a from and a to position. The test
 * checks the list's translation during the drag. After the release and two seconds of idling, it
 * checks that the search opened and the list came back to rest.
 */
package com.zentelin.launcherios.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.view.HomeScreenView;

import app.launcher.grid.AppLibraryPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The App Library page's bounce over-scroll (the overscroll-decor library, set up by
 * kotlinx.coroutines.a0_2.W): pulling its list down at the top and letting go (dragged at the top,
 * then bouncing back) opens the library's search, and the list springs back.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class OverScrollDecorTest {

    /** A move from one finger position to the next, as the library reads it (one historical sample). */
    private static MotionEvent move(long down, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // The event starts at fromY; addBatch then moves that sample into history and makes toY
        // current, 10 ms later.
        MotionEvent event = MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, 100f, fromY, 0);
        event.addBatch(now + 10, 100f, toY, 1f, 1f, 0);
        return event;
    }

    @Test
    public void pullingTheLibraryDownAtTheTopOpensItsSearch() {
        HomeHost.install("com.example.mail", "Mail");
        HomeHost.install("com.example.maps", "Maps");
        HomeScreenView home = HomeHost.startHome().get().launcherView;
        // The last page index, size minus one, is the one holding the App Library here.
        HomeHost.showPage(home, home.arrPage.size() - 1);
        AppLibraryPage page = home.viewAppLibrary;
        ScrollView list = page.scrollView;
        assertFalse(page.isLibraryVisible());

        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        // Two moves, 100 to 200 and then 200 to 400, pull 300 px down from the top of a list that
        // has not scrolled.
        list.dispatchTouchEvent(move(down, 100f, 200f));
        list.dispatchTouchEvent(move(down, 200f, 400f));
        // A positive translation shows the pull moves the list bodily rather than scrolling its
        // content.
        assertTrue(list.getTranslationY() > 0f);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100f, 400f, 0));
        // Two seconds of looper time let the bounce-back and the opening of the search finish.
        HomeHost.idle(2000);

        assertTrue(page.isLibraryVisible());
        assertEquals(View.VISIBLE, page.searchBar.cancelButton.getVisibility());
        assertEquals(0f, list.getTranslationY(), 0.01f);
    }
}
