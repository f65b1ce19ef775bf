/*
 * Tests how InAppUpdate uses the stored app update config to decide whether to show
 * InAppUpdateDialog, and which update flow its Update button starts. The update helper builds an
 * activity and initialises InAppUpdate during its creation. It then swaps in a
 * FakeAppUpdateManager and sets the private appUpdateInfoTask to that store's answer. check runs
 * checkUpdateByRemoteConfig, idles the looper, and returns the latest dialog only if it is
 * showing. The config is restored after each test because it outlives the test instance.
 */
package dev.norletor.haki.in_app_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonParser;

import com.zentelin.launcherios.launcher.HomeHost;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.controller.dto.AppUpdateConfig;
import dev.norletor.haki.entry.HakiPreferences;
import dev.norletor.haki.entry.HakiStorage;
import dev.norletor.haki.ui.dialog.InAppUpdateDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** haki_app_update_config decides whether an available update is offered, and how Update installs it. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    private ComponentActivity activity;
    /**
     * The fake store from the latest update call, read to see which flow opened.
     */
    private FakeAppUpdateManager store;

    /** An InAppUpdate built and initialised in an activity's creation, the store's answer taken from a fake store. */
    private InAppUpdate update(boolean enable, String config, boolean available) {
        HakiTestApp.start();
        // enable turns the offer on, Faster is the feature text the dialog shows, and the JSON
        // object carries the mode, unit and duration.
        HakiPreferences.appUpdateConfig.setValue(new AppUpdateConfig("1", enable, "2.0", "Faster",
                JsonParser.parseString(config).getAsJsonObject(), null));
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
        activity = controller.get();
        InAppUpdate update = new InAppUpdate(activity, "1.0", activity.getPackageName());
        // init runs after create but before start and resume, as it would during the activity's
        // creation.
        update.init(activity);
        controller.start().resume();
        store = new FakeAppUpdateManager(activity);
        if (available) {
            store.setUpdateAvailable(2);
        } else {
            store.setUpdateNotAvailable();
        }
        // Both the manager and the private appUpdateInfoTask are set to the fake store, so the
        // check sees that store's answer.
        update.setAppUpdateManager(store);
        ReflectionHelpers.setField(update, "appUpdateInfoTask", store.getAppUpdateInfo());
        return update;
    }

    /** The update dialog that the check leaves showing, if any. */
    private InAppUpdateDialog check(InAppUpdate update) {
        update.checkUpdateByRemoteConfig(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is up, which includes a dialog that has been dismissed.
        return dialog instanceof InAppUpdateDialog && dialog.isShowing() ? (InAppUpdateDialog) dialog : null;
    }

    @After
    public void restoreTheDefaultConfig() {
        HakiPreferences.appUpdateConfig.setValue(HakiPreferences.appUpdateConfig.defaultValue);
    }

    private void pressUpdate(InAppUpdateDialog dialog) {
        // Clicks the dialog's Update button through its view binding. Idling the looper then lets
        // the flow start.
        dialog.binding.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void availableAndEnabled_dialogOffered_updateStartsTheForcedOrTheFlexibleFlow() {
        InAppUpdateDialog dialog = check(update(true, "{\"mode\": \"force\"}", true));
        assertNotNull(dialog);
        assertEquals("Faster", dialog.binding.tvFeature.getText().toString());
        pressUpdate(dialog);
        // force mode opens the immediate flow.
        assertTrue(store.isImmediateFlowVisible());

        dialog = check(update(true, "{\"mode\": \"flexible\"}", true));
        // A fresh activity and store; flexible mode asks for confirmation and opens no immediate
        // flow.
        pressUpdate(dialog);
        assertTrue(store.isConfirmationDialogVisible());
        assertFalse(store.isImmediateFlowVisible());
    }

    /** From the app's start (HakiOS): the first activity shown takes the prompt of the stored config. */
    @Test
    public void appStart_theActivityShownOffersTheUpdate() {
        // The process start creates Haki.inAppUpdate, whose store and info task are replaced next.
        HomeHost.startProcess();
        HakiPreferences.appUpdateConfig.setValue(new AppUpdateConfig("1", true, "2.0", "Faster",
                JsonParser.parseString("{\"mode\": \"flexible\"}").getAsJsonObject(), null));
        // The store's answer: an update is available.
        store = new FakeAppUpdateManager(Haki.getContext());
        store.setUpdateAvailable(2);
        Haki.inAppUpdate.setAppUpdateManager(store);
        ReflectionHelpers.setField(Haki.inAppUpdate, "appUpdateInfoTask", store.getAppUpdateInfo());

        // setup runs create, start and resume. The first activity shown triggers the check without
        // any direct call.
        Robolectric.buildActivity(ComponentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        InAppUpdateDialog dialog = (InAppUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        pressUpdate(dialog);
        assertTrue(store.isConfirmationDialogVisible());
    }

    @Test
    public void noUpdate_configOff_orShownThisSession_noDialog() {
        // With no update in the store there is no dialog, and with the config disabled there is
        // none even when an update exists.
        assertNull(check(update(true, "{}", false)));
        assertNull(check(update(false, "{}", true)));

        InAppUpdate update = update(true, "{}", true);
        // Once a dialog has been shown and dismissed, the same InAppUpdate does not offer it
        // again.
        check(update).dismiss();
        assertNull(check(update));
    }

    @Test
    public void dayUnit_noDialogAgainWithinTheConfiguredDays() {
        long now = System.currentTimeMillis();
        // The test app is started before HakiStorage is written.
        HakiTestApp.start();
        // Last shown 2 days ago with a 30-day duration is still inside the window, so no dialog
        // appears.
        HakiStorage.INSTANCE.setLastShowUpdate(now - TimeUnit.DAYS.toMillis(2));
        assertNull(check(update(true, "{\"unit\": \"day\", \"duration\": 30}", true)));

        // Last shown 31 days ago is past the 30-day duration, so the dialog shows again.
        HakiStorage.INSTANCE.setLastShowUpdate(now - TimeUnit.DAYS.toMillis(31));
        assertNotNull(check(update(true, "{\"unit\": \"day\", \"duration\": 30}", true)));
    }
}
