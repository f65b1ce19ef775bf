/*
 * Drives the gallery path of the icon change from end to end under Robolectric. Both tests install
 * a fake Notes app and open a screen that holds the app list. They then hand that list's
 * RecyclerView to crop, which taps the row, walks the dialog, the picker result and the uCrop
 * screen, and returns the icon path taken from the launcher broadcast. Each test then checks that
 * the stored app row holds that same path: the list test after a relaunch, the search test after
 * settle lets the save finish. Every step relies on SettingsDriver.idle running the main looper
 * before the next assertion.
 */
package com.zentelin.launcherios.ui.change_icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.yalantis.ucrop.UCropActivity;
import com.zentelin.launcherios.injection.MyApp;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.home.HomeItem;
import ios.launcher.launcherios.iphone.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppRunner;

/**
 * An app's icon from the gallery: Gallery in ChangeIconDialog opens the photo picker, the picked
 * image goes to uCrop's square crop screen, and the cropped file reaches the launcher as code 2
 * and the app's stored row; from the list and from the search screen.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class ChangeIconCropTest {

    @Test
    public void galleryImageIsCroppedSquareAndSentAsTheIconFile() throws Exception {
        HomeHost.install("com.example.notes", "Notes");
        MainActivity activity = SettingsDriver.start();
        ChangeIconFragment screen = (ChangeIconFragment) SettingsDriver.open(activity,
                HomeItem.ICON_CHANGE, R.id.change_icon_fragment);
        // crop needs the list's RecyclerView to find the Notes row, and the path it returns is
        // what the stored row must match.
        String icon = crop(activity, screen.getBinding().appList);
        // The row keeps the file, after a relaunch too.
        SettingsDriver.relaunch(activity);
        assertEquals(icon, SettingsDriver.storedApp("com.example.notes").getPathIcon());
    }

    @Test
    public void theSearchScreenStoresTheCroppedIcon() throws Exception {
        HomeHost.install("com.example.notes", "Notes");
        MainActivity activity = SettingsDriver.start();
        SearchChangeIconFragment search = ChangeIconTest.openSearch(activity);
        String icon = crop(activity, search.getBinding().appList);
        // settle comes before the stored row is read, so the saved path is the one from this crop.
        SettingsDriver.settle(activity);
        assertEquals(icon, SettingsDriver.storedApp("com.example.notes").getPathIcon());
    }

    /** Notes' icon from the gallery through the screen's rows; returns the cropped file's path. */
    private static String crop(MainActivity activity, RecyclerView rows) throws Exception {
        // await retries the lookup until rowOf returns the Notes row; the click on it opens
        // ChangeIconDialog.
        SettingsDriver.await(() -> SettingsDriver.rowOf(rows, "Notes")).performClick();
        SettingsDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_gallery).performClick();
        SettingsDriver.idle();
        // Choosing Gallery closes the dialog before the picker starts, so the latest dialog is no
        // longer showing.
        assertFalse(dialog.isShowing());

        // The photo picker returns an image.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with the system photo picker action, which is what
        // the result below answers.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The 300 by 200 image is wider than it is tall, so the 1:1 ratio asserted next cannot
            // come from the source image.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's Uri as the picker result is what makes the app start the crop
        // activity.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        SettingsDriver.idle();

        // uCrop's screen takes the image with a square ratio and shows its crop view.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop reads its ratio from these extras; both must equal 1 for a square crop, and the
        // default 0 makes the check fail if an extra is absent.
        assertEquals(1f, crop.intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0);
        assertEquals(1f, crop.intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0), 0);
        // The crop activity is built from the same intent, to show that uCrop accepts it, shows
        // its crop view and does not finish at once.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        SettingsDriver.idle();
        assertTrue(cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop).isShown());
        assertFalse(cropScreen.isFinishing());

        // The crop is written to the output file under files/icon_app, which the launcher gets.
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The output path comes from the request, so its folder and name prefix are chosen by the
        // app before any crop runs.
        File icon = new File(output.getPath());
        assertEquals("icon_app", icon.getParentFile().getName());
        assertTrue(icon.getName().startsWith("com.example.notes"));
        // Instead of running the crop, the picked PNG is moved to the output path so a file is
        // there when the result arrives.
        image.renameTo(icon);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        // await polls until the launcher broadcast appears; data_icon_change 0 with a path in
        // data_show_app is the file-icon case.
        Intent sent = SettingsDriver.await(SettingsDriver::lastSettingChange);
        assertEquals(2, sent.getIntExtra("data_id_notification", -1));
        assertEquals("com.example.notes", sent.getStringExtra("data_pkg"));
        assertEquals(0, sent.getIntExtra("data_icon_change", -1));
        assertEquals(icon.getPath(), sent.getStringExtra("data_show_app"));
        return icon.getPath();
    }
}
