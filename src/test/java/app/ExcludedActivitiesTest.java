/*
 * Checks isExcluded against a classes list of mixed entries. A string entry must be ignored
 * without error, a registered class matches its own activity, and the other activity passes until
 * a superclass of it is registered.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads and consent skip the activities registered with their scope, subclasses included. */
@RunWith(RobolectricTestRunner.class)
public class ExcludedActivitiesTest {

    public static class SplashActivity extends Activity {
    }

    public static class HomeActivity extends Activity {
    }

    @Test
    public void registeredClassesAndTheirSubclassesAreExcluded() {
        ExcludedActivities scope = new ExcludedActivities();
        // A non-Class entry is mixed in, so the check must skip it rather than throw or match.
        scope.classes.add("not a class");
        scope.classes.add(SplashActivity.class);

        assertTrue(scope.isExcluded(Robolectric.buildActivity(SplashActivity.class).get()));
        assertFalse(scope.isExcluded(Robolectric.buildActivity(HomeActivity.class).get()));

        // Activity is HomeActivity's superclass, so registering it now excludes HomeActivity too.
        scope.classes.add(Activity.class);
        assertTrue(scope.isExcluded(Robolectric.buildActivity(HomeActivity.class).get()));
    }
}
