/*
 * Runs under AppRunner and drives ZendeVelCallback against a ZendeVelView page built by a real
 * ActivityZendeVel. Turning the assistive row on without the needed permissions must leave the
 * assistive_touch preference false and start no service. Choosing an action for the double-tap row
 * must store its number under double_tap and show the matching label in that row.
 */
package zendevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.permission.PermissionItem;

import com.zentelin.launcherios.ui.zendevel.ActivityZendeVel;

import ios.launcher.launcherios.iphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 55: the AssistiveTouch page turns the button on only with its permissions, and maps gestures. */
@RunWith(testsupport.AppRunner.class)
public class ZendeVelCallbackTest {

    @Test
    public void withoutPermissionsTheSwitchStaysOffAndNothingIsSent() {
        ActivityZendeVel activity = Robolectric.buildActivity(ActivityZendeVel.class).setup().get();
        ZendeVelView page = (ZendeVelView) activity.loader;
        PermissionItem row = page.findViewById(R.string.enable_assistive);
        // The flag is set true first, and the later read defaults to true, so reading false shows
        // that the callback wrote it off.
        activity.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("assistive_touch", true).commit();
        new ZendeVelCallback(page).onStatusChanged(row, true);
        assertFalse(activity.getSharedPreferences("sharedpreferences", 0).getBoolean("assistive_touch", true));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow application records started services, so null means the callback
        // started none.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aChosenActionIsStoredUnderItsGestureAndShown() {
        ActivityZendeVel activity = Robolectric.buildActivity(ActivityZendeVel.class).setup().get();
        ZendeVelView page = (ZendeVelView) activity.loader;
        // The callback writes to the page's selectedItem, so the double-tap row is placed there
        // before the choice is made.
        page.selectedItem = page.findViewById(R.string.double_tap);
        new ZendeVelCallback(page).onItemSelected(23);
        SharedPreferences prefs = activity.getSharedPreferences("sharedpreferences", 0);
        assertEquals(23, prefs.getInt("double_tap", 0));
        assertEquals(activity.getString(R.string.a_screenshot), page.selectedItem.statusText.getText().toString());
    }
}
