/*
 * Feeds notification counts paired with package names to an ItemIconView showing the mail app and
 * checks its badge text and visibility.
 */
package app.dragview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zentelin.launcherios.data.model.ItemApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 26: a notification count reaches the app's icon as a badge (99 at most); other apps' counts leave it. */
@RunWith(RobolectricTestRunner.class)
public class ItemIconViewBadgeTest {

    @Test
    public void notificationCountShowsOnTheMatchingIcon() {
        Context context = RuntimeEnvironment.getApplication();
        ItemIconView view = new ItemIconView(context);
        view.setApps(new ItemApplication("Mail", "com.example.mail", "com.example.mail.Main", false, 0));

        // The package does not match the view's app, so the count of 3 is ignored and the badge
        // stays hidden.
        view.setNotificationCount(3, "com.example.other");
        assertEquals(View.GONE, view.badgeText.getVisibility());

        view.setNotificationCount(3, "com.example.mail");
        assertEquals(View.VISIBLE, view.badgeText.getVisibility());
        assertEquals("3", view.badgeText.getText().toString());

        // Counts above 99 are clamped, so 150 shows as "99".
        view.setNotificationCount(150, "com.example.mail");
        assertEquals("99", view.badgeText.getText().toString());

        view.setNotificationCount(0, "com.example.mail");
        // Hiding on zero is only observed after idling the main looper for a second, so it goes
        // through a posted step rather than happening at once.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, view.badgeText.getVisibility());
    }
}
