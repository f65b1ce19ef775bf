/*
 * Shows a fresh accessibility notice in a Robolectric activity before each test, with an accept
 * callback that only counts its calls. One test checks that the accept button's enabled state
 * follows the checkbox, and that accepting counts once and closes the dialog. The other checks
 * that declining closes the dialog without counting.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The accessibility notice: accept only once the box is ticked, and only accept calls back. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityDialogTest {

    /**
     * An AtomicInteger lets the lambda update the count through a final reference.
     */
    private final AtomicInteger accepted = new AtomicInteger();
    private AccessibilityDialog dialog;

    @Before
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AccessibilityDialog(activity, () -> {
            accepted.incrementAndGet();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    @Test
    public void acceptFollowsTheCheckBoxAndCallsBack() {
        assertFalse(dialog.acceptButton.isEnabled());
        dialog.checkBox.setChecked(true);
        assertTrue(dialog.acceptButton.isEnabled());
        // Unticking must disable the button again, which shows it follows the box both ways, not
        // only the first time.
        dialog.checkBox.setChecked(false);
        assertFalse(dialog.acceptButton.isEnabled());

        dialog.checkBox.setChecked(true);
        dialog.acceptButton.performClick();
        assertEquals(1, accepted.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void declineOnlyCloses() {
        // The decline button is reached by its view id.
        dialog.findViewById(ios.launcher.launcherios.iphone.R.id.decline_button).performClick();
        assertEquals(0, accepted.get());
        assertFalse(dialog.isShowing());
    }
}
