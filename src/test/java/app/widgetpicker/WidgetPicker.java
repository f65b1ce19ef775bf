/*
 * Drives the home screen as a user would, for the widget tests. open enters edit mode and taps "+"
 * to show the picker. row finds a list entry by text, scrolling until it appears. swipeLeft feeds
 * a synthetic fling straight to a view's touch listener. waitForSaved polls the widget table and
 * then waits for the view model's coroutines. placed looks an item up on the grid pages. Every
 * step is followed by HomeHost.idle, so posted work and animations finish before the next read or
 * assertion.
 */
package app.widgetpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;

import app.dragview.LauncherItemView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.SwipePage;

import org.robolectric.util.ReflectionHelpers;

/** The user's way into the widget picker and through its list, for the widget tests. */
public final class WidgetPicker {
    /**
     * Static helpers only; never instantiated.
     */
    private WidgetPicker() {
    }

    /** A long press on an empty spot (edit mode), then the "+" button: the picker as laid out on screen. */
    public static AddWidgetPanel open(HomeScreenView home) {
        HomeHost.longPress(home, null);
        // Checks that edit mode was actually reached, so a failed long press shows up here rather
        // than as a missing "+" button.
        assertTrue(home.statusView == StatusView.RING);
        assertEquals(View.VISIBLE, home.addButton.getVisibility());
        home.addButton.performClick();
        // The idle lets the panel be added and laid out; isAttachedToWindow then proves it is in
        // the window, not merely created.
        HomeHost.idle(1000);
        AddWidgetPanel picker = home.viewPickWidget;
        assertNotNull(picker);
        assertTrue(picker.isAttachedToWindow());
        return picker;
    }

    /** A finger drawn to the left across the view, fast enough to be a fling, as its touch listener sees it. */
    public static void swipeLeft(View view) {
        // View has no public getter for its touch listener, so both private fields are read by
        // reflection. Calling the listener directly skips dispatchTouchEvent and any parent's
        // interception.
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener listener = ReflectionHelpers.getField(info, "mOnTouchListener");
        // All events share this down time, so the listener sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250f, 300f, 0));
        // Five moves of 40 px from x=250 reach 210, 170, 130, 90 and 50, each stamped after a 10
        // ms idle. That is 200 px in about 50 ms, which reads as a fling.
        for (int i = 1; i <= 5; i++) {
            HomeHost.idle(10);
            listener.onTouch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, 250f - 40f * i, 300f, 0));
        }
        listener.onTouch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50f, 300f, 0));
        // Gives the page change started by the fling time to settle.
        HomeHost.idle(1000);
    }

    /** The row of the panel's list showing the text (in the picker a widget's title or label), scrolled to as a finger would. */
    public static View row(View panel, String text) {
        // Depth-first search for the first RecyclerView under the panel, which is the list that
        // gets scrolled.
        RecyclerView list = (RecyclerView) find(panel, RecyclerView.class);
        View row = find(panel, text);
        // At most 20 steps of half a list height each, stopping once the text is found or the list
        // cannot scroll further down. For an 800 px list that is 400 px per step. The 100 ms idle
        // lets newly exposed rows bind before the search repeats.
        for (int i = 0; i < 20 && row == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            HomeHost.idle(100);
            row = find(panel, text);
        }
        assertNotNull("no row " + text, row);
        // A tap on the text lands on the row that takes clicks.
        while (!row.isClickable() && row.getParent() instanceof View) {
            // If no ancestor takes clicks, the loop ends at the topmost View ancestor and returns
            // that.
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Pre-order depth-first search that includes the view itself and returns the first match.
     */
    private static View find(View view, Class<?> kind) {
        if (kind.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too; the comparison is
        // exact and case-sensitive.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the home screen's saves (on Dispatchers.IO) to store a widget of the type (WidgetType's name) and end. */
    public static void waitForSaved(LauncherActivity activity, String type) {
        // Raw readable handle to the same Room database that the activity's repository writes.
        SupportSQLiteDatabase db = activity.viewModel.repository.getWidgetDao().database.getOpenHelper().getReadableDatabase();
        HomeHost.waitFor(() -> {
            // Each poll counts the rows of the given type; try-with-resources closes the cursor on
            // every poll.
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM db_widget WHERE type = ?", new Object[] {type})) {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
        });
        // A later save (Done after an add) may still be running: the launcher's end would cancel it.
        kotlinx.coroutines.Job saves = kotlinx.coroutines.JobKt.getJob(
                androidx.lifecycle.ViewModelKt.getViewModelScope(activity.viewModel).getCoroutineContext());
        // Done when the viewModelScope job has no child coroutines left.
        HomeHost.waitFor(() -> !saves.getChildren().iterator().hasNext());
    }

    /** The view showing the item on an app page, or null. */
    public static LauncherItemView placed(HomeScreenView home, Object item) {
        // Only GridLayout pages are searched; other SwipePage kinds are skipped, and the first
        // identity match wins.
        for (SwipePage page : home.arrPage) {
            if (page instanceof GridLayout) {
                for (LauncherItemView view : ((GridLayout) page).arrLauncher) {
                    if (view.getApps() == item) {
                        return view;
                    }
                }
            }
        }
        return null;
    }
}
