package com.zentelin.launcherios.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import appupdate.PreferenceStore;
import com.zentelin.launcherios.startup.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stars handed in: three draft a feedback mail, four open the store page and mark the prompt done. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogCallbackTest {

    @Test
    public void underFourMailsFeedbackElseOpensTheStore() {
        // The prompt hands in the activity that shows it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore.INSTANCE.setPreferences(activity.getSharedPreferences("rating_test", 0));
        RatingDialogCallback callback = new RatingDialogCallback(activity);

        callback.invoke(3);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(AppSettings.INSTANCE.getShowRatingDialog());

        callback.invoke(4);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(AppSettings.INSTANCE.getShowRatingDialog());
    }
}
