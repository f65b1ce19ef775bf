/*
 * Drives the hub's rating prompt through SettingsDriver, as a user would. rate opens the prompt
 * from the Rate row, clicks the star child and then Submit, and idles so that queued work has run
 * before the test reads the started intents, the toast and AppSettings. The first test rates
 * twice, in order, on one activity. The second prompt therefore opens after the first rating has
 * already changed the show-rating flag: the flag reads false after three stars and true after
 * four.
 */
package com.zentelin.launcherios.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppRunner;

/** The stars tapped in the hub's rating prompt: three draft a feedback mail, four open the store page and mark the prompt done. */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class RatingDialogCallbackTest {

    /** Opens the prompt from the hub's Rate row, taps the star (1 to 5), then Submit. */
    private static void rate(MainActivity activity, int stars) {
        SettingsDriver.tapRow(activity, HomeItem.RATE_APP);
        // The prompt is taken as the newest dialog Robolectric has recorded, so the row tap must
        // have shown it by the time this line runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.llStar)).getChildAt(stars - 1).performClick();
        dialog.findViewById(R.id.tvSubmit).performClick();
        // Idling runs the work that Submit posted, such as the activity start and the toast,
        // before the caller asserts.
        SettingsDriver.idle();
    }

    @Test
    public void underFourMailsFeedbackElseOpensTheStore() {
        MainActivity activity = SettingsDriver.start();

        rate(activity, 3);
        // getNextStartedActivity removes the intent from Robolectric's queue, so the store intent
        // read later is the next one and not this mail again.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(AppSettings.INSTANCE.getShowRatingDialog());

        rate(activity, 4);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the running activity's package name, so the expected string
        // follows whatever package the test build uses.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(AppSettings.INSTANCE.getShowRatingDialog());
    }

    @Test
    public void underFourWithNoMailAppSaysSoAndClosesThePrompt() {
        MainActivity activity = SettingsDriver.start();
        // No app on this device takes mailto: links.
        shadowOf(activity.getApplication()).checkActivities(true);

        rate(activity, 2);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
        // getLatestDialog still returns the dismissed prompt, so isShowing being false shows that
        // the prompt was closed rather than replaced.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
