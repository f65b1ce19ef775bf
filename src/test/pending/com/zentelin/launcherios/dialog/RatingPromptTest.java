package com.zentelin.launcherios.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import appupdate.PreferenceStore;
import com.zentelin.launcherios.startup.AppSettings;
import ios.launcher.launcherios.iphone.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt: four stars or fewer draft a feedback mail, five open the store page. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private final Activity activity = appCompatActivity();

    @Before
    public void store() {
        // The settings' preferences, as appupdate.PreferenceStore is given them.
        PreferenceStore.INSTANCE.setPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("rating_test", 0));
    }

    private static Activity appCompatActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    private AlertDialog showAndTapStar(int index) {
        RatingPrompt.showRatingDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup stars = dialog.findViewById(R.id.llStar);
        stars.getChildAt(index).performClick();
        return dialog;
    }

    @Test
    public void sortingShowsThePromptOnTheThirdTimeOnly() {
        RatingPrompt.checkAndShowRating(activity, AdsScriptType.SORT_ITEM_APP);
        RatingPrompt.checkAndShowRating(activity, AdsScriptType.SORT_ITEM_APP);
        assertEquals(null, ShadowDialog.getLatestDialog());
        RatingPrompt.checkAndShowRating(activity, AdsScriptType.SORT_ITEM_APP);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        RatingPrompt.checkAndShowRating(activity, AdsScriptType.SORT_ITEM_APP);
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fourStarsSubmittedDraftFeedbackMail() {
        AlertDialog dialog = showAndTapStar(3);
        assertTrue(dialog.isShowing());
        View submit = dialog.findViewById(R.id.tvSubmit);
        submit.performClick();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(AppSettings.INSTANCE.getShowRatingDialog());
    }

    @Test
    public void fiveStarsOpenTheStorePageAtOnce() {
        AlertDialog dialog = showAndTapStar(4);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(AppSettings.INSTANCE.getShowRatingDialog());
    }
}
