/*
 * Drives the wallpaper screens of the settings app under Robolectric, with SettingsDriver starting
 * MainActivity, opening screens, navigating and polling until a lambda gives a non-null value. The
 * two server tests replace the dispatcher of a shared MockWebServer, serve a one-entry JSON list
 * whose image and thumbnail URLs point back at the same server, then follow the grid tile to the
 * preview and check what was written in the files directory. The other tests write small PNG files
 * into the files directory, enter the preview by navigating with a "DATA" bundle, and check the
 * stored pairs, the shared preferences, the last setting-change intent and the shadow
 * WallpaperManager, or the paths the preview model holds after the home and lock editors. Shared
 * state is read back directly from the "sharedpreferences" file and AppSettings.INSTANCE.
 */
package com.zentelin.launcherios.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FragmentWallpaperLauncherBinding;
import app.binding.WallpaperFmBinding;
import com.google.gson.Gson;
import com.zentelin.launcherios.database.item.BackgroundPreviewModel;
import codes.side.andcolorpicker.alpha.HSLAlphaColorPickerSeekBar;
import com.zentelin.launcherios.dialog.choose_color.BottomDialogChooseColor;
import com.zentelin.launcherios.dialog.choose_color.ColorPickerSheet;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.home.HomeItem;
import com.zentelin.launcherios.ui.SettingsDriver;
import com.zentelin.launcherios.ui.wallpaper.launcher.GradientColor;
import com.zentelin.launcherios.ui.wallpaper.launcher.WallpaperLauncherFm;
import com.zentelin.launcherios.ui.wallpaper.list.WallpaperListFm;
import com.zentelin.launcherios.ui.wallpaper.lock.WallpaperLockFm;
import com.zentelin.launcherios.ui.wallpaper.preview.WallpaperPreviewFm;
import ios.launcher.launcherios.iphone.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import com.zentelin.launcherios.injection.MyApp;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wallpaper screens as the user walks them: a wallpaper from the server's list is downloaded and
 * previewed, a new pair is set as current (home through the launcher, lock through
 * WallpaperManager), and the home side is customised with a solid colour.
 */
@RunWith(AppRunner.class)
@Config(application = MyApp.class)
public class WallpaperFlowTest {

    /**
     * Encodes an 8×8 bitmap filled with one colour as PNG bytes, so every image the tests serve or
     * write decodes to a real bitmap.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes those PNG bytes to the named file in the application's files directory and returns
     * its path; FileOutputStream truncates any file of that name first.
     */
    private static String pngFile(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(color));
        }
        return file.getPath();
    }

    /**
     * The preference file the code under test writes; the set-as-current test reads
     * "urlWallpaperCustom" and "idCurrentWallpaper" back from it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    @Test
    public void aWallpaperFromTheServersListIsDownloadedAndPreviewed() {
        // Only the dispatcher is replaced here, so the list request from the app is expected to
        // arrive on this server at /launcher/wallpapers.
        MockWebServer server = WallpaperServer.get();
        String image = server.url("/img/7.png").toString();
        // The single entry uses the same absolute URL for url and thumbnail, so both the grid
        // thumbnail and the download take the dispatcher's /img/ branch.
        String answer = "[{\"id\":\"7\",\"url\":\"" + image + "\",\"thumbnail\":\"" + image
                + "\",\"name\":\"Seven\"}]";
        byte[] bytes = png(Color.BLUE);
        // Requests are routed by path alone: the list path gets the JSON, anything under /img/
        // gets the blue PNG, and every other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/launcher/wallpapers".equals(request.getPath())) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
                }
                if (request.getPath().startsWith("/img/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
                }
                return new MockResponse().setResponseCode(404);
            }
        });

        MainActivity activity = SettingsDriver.start();
        WallpaperFm wallpapers = (WallpaperFm) SettingsDriver.open(activity,
                HomeItem.WALLPAPER, R.id.wallpaper_fragment);
        // The add button leads to the list fragment, which waitFor returns for its destination id.
        wallpapers.getBinding().tvAddNewWallpaper.performClick();
        SettingsDriver.idle();
        WallpaperListFm list = (WallpaperListFm) SettingsDriver.waitFor(activity, R.id.wallpaper_list_fragment);
        RecyclerView grid = list.getBinding().rvWallpaper;
        // The add tile, then the server's one wallpaper.
        View tile = SettingsDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2
                && grid.getChildCount() == 2 ? grid.getChildAt(1) : null);

        // Tapping the server's tile starts the download and then opens the preview with the
        // downloaded path as its arguments.
        tile.performClick();
        SettingsDriver.idle();
        WallpaperPreviewFm preview = (WallpaperPreviewFm) SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        Bundle args = preview.getArguments();
        // The test pins the exact saved name, wallpaper/wallpaper_8.png under the files directory,
        // for the entry with id 7.
        File downloaded = new File(activity.getFilesDir(), "wallpaper/wallpaper_8.png");
        assertTrue(downloaded.exists());
        // The same path reaches the preview as its DATA argument with IS_NEW set, and the preview
        // model uses it for both the home (launcher) side and the lock side.
        assertEquals(downloaded.getPath(), args.getString("DATA"));
        assertTrue(args.getBoolean("IS_NEW"));
        assertEquals(downloaded.getPath(), preview.getPreviewModel().getPathLauncher());
        assertEquals(downloaded.getPath(), preview.getPreviewModel().getPathLock());
    }

    @Test
    public void aWallpaperAnswerThatIsNotAnImageStillEndsTheDownload() {
        MockWebServer server = WallpaperServer.get();
        // Same one-entry list as the first test, but every request except the list, including the
        // image URL, gets an HTML page with status 200.
        String image = server.url("/img/12.png").toString();
        String answer = "[{\"id\":\"12\",\"url\":\"" + image + "\",\"thumbnail\":\"" + image
                + "\",\"name\":\"Twelve\"}]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/launcher/wallpapers".equals(request.getPath())) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
                }
                // A proxy's error page, sent with status 200.
                return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html>Try again later</html>");
            }
        });

        // As on a device, data that is not an image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        MainActivity activity = SettingsDriver.start();
        WallpaperFm wallpapers = (WallpaperFm) SettingsDriver.open(activity,
                HomeItem.WALLPAPER, R.id.wallpaper_fragment);
        wallpapers.getBinding().tvAddNewWallpaper.performClick();
        SettingsDriver.idle();
        WallpaperListFm list = (WallpaperListFm) SettingsDriver.waitFor(activity, R.id.wallpaper_list_fragment);
        RecyclerView grid = list.getBinding().rvWallpaper;
        // Only the child count is awaited here: the add tile plus the one server entry.
        View tile = SettingsDriver.await(() -> grid.getChildCount() == 2 ? grid.getChildAt(1) : null);

        tile.performClick();
        SettingsDriver.idle();
        // The download gives up and the preview still opens, with nothing saved.
        SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        // The wallpaper folder must hold no file under the name the test expects for this entry.
        assertFalse(new File(activity.getFilesDir(), "wallpaper/wallpaper_13.png").exists());
    }

    @Test
    public void aNewPairIsSetAsCurrentForHomeAndLock() throws IOException {
        // Red and green files stand for the stored pair and the newly picked one, so the two can
        // be told apart in the stored list.
        String first = pngFile("first.png", Color.RED);
        String second = pngFile("second.png", Color.GREEN);
        // Seeds the stored list with a single pair built from the red file, so the green pair
        // added later becomes the second entry.
        AppSettings.INSTANCE.setBackgroundModel(new Gson().toJson(new BackgroundPreviewModel[]{
                new BackgroundPreviewModel(first, first, true)}));

        MainActivity activity = SettingsDriver.start();
        SettingsDriver.open(activity, HomeItem.WALLPAPER, R.id.wallpaper_fragment);
        // A picked image opens the preview (what the SET_BACKGROUND result does).
        Bundle picked = new Bundle();
        picked.putString("DATA", second);
        // Navigates as a picked image would, passing the green file's path under DATA.
        SettingsDriver.nav(activity).navigate(R.id.action_wallpaper_fragment_to_wallpaper_preview_fragment, picked);
        SettingsDriver.idle();
        WallpaperPreviewFm preview = (WallpaperPreviewFm) SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        // Its toolbar's right button hands the pair back to the carousel.
        preview.getBinding().toolbar.binding.icRight.performClick();
        SettingsDriver.idle();
        WallpaperFm wallpapers = (WallpaperFm) SettingsDriver.waitFor(activity, R.id.wallpaper_fragment);
        WallpaperFmBinding binding = wallpapers.getBinding();
        // The carousel must hold both pairs, the seeded one and the new one, before it is
        // scrolled.
        SettingsDriver.await(() -> binding.rcvPreview.getAdapter().getItemCount() == 2 ? Boolean.TRUE : null);
        // The user swipes the carousel to the new pair, which is not the current one.
        binding.rcvPreview.smoothScrollToPosition(1);
        // The set-current button is awaited until visible, as the test expects once the carousel
        // rests on a pair that is not current.
        SettingsDriver.await(() -> binding.tvSetCurrent.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);

        binding.tvSetCurrent.performClick();
        SettingsDriver.idle();

        // Saving is polled rather than asserted at once: the loop waits until the home path in the
        // preferences equals the green file.
        SettingsDriver.await(() -> second.equals(prefs().getString("urlWallpaperCustom", null)) ? Boolean.TRUE : null);
        // -1 must be stored as the current wallpaper id; the default 0 passed here makes a missing
        // key fail the check.
        assertEquals(-1, prefs().getInt("idCurrentWallpaper", 0));
        Intent change = SettingsDriver.lastSettingChange();
        assertNotNull(change);
        // The change intent must carry 105 under data_id_notification; the -1 default makes a
        // missing extra fail.
        assertEquals(105, change.getIntExtra("data_id_notification", -1));
        assertEquals(View.VISIBLE, binding.tvCurrent.getVisibility());
        // The stored list read back must hold two pairs, the selection moved from the first to the
        // second, and the green file as the second pair's lock path.
        BackgroundPreviewModel[] stored = new Gson().fromJson(AppSettings.INSTANCE.getBackgroundModel(),
                BackgroundPreviewModel[].class);
        assertEquals(2, stored.length);
        assertFalse(stored[0].isSelected());
        assertTrue(stored[1].isSelected());
        assertEquals(second, stored[1].getPathLock());
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The lock side goes through WallpaperManager, so the shadow's lock bitmap is polled until
        // one has been set.
        assertNotNull(SettingsDriver.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)));
    }

    /** A picked photo opens the preview; its home card opens the home editor on it. */
    private static WallpaperLauncherFm openHomeEditor(MainActivity activity, String photo) {
        SettingsDriver.open(activity, HomeItem.WALLPAPER, R.id.wallpaper_fragment);
        Bundle picked = new Bundle();
        picked.putString("DATA", photo);
        SettingsDriver.nav(activity).navigate(R.id.action_wallpaper_fragment_to_wallpaper_preview_fragment, picked);
        SettingsDriver.idle();
        WallpaperPreviewFm preview = (WallpaperPreviewFm) SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        preview.getBinding().iclDemoApps.getRoot().performClick();
        SettingsDriver.idle();
        return (WallpaperLauncherFm) SettingsDriver.waitFor(activity, R.id.wallpaper_launcher_fragment);
    }

    @Test
    public void homeSideTakesASolidColour() throws IOException {
        String photo = pngFile("photo.png", Color.GRAY);
        MainActivity activity = SettingsDriver.start();
        WallpaperLauncherFm editor = openHomeEditor(activity, photo);
        FragmentWallpaperLauncherBinding binding = editor.getBinding();
        // llColor opens the solid colour sheet as a child fragment of the editor, looked up by its
        // tag.
        binding.llColor.performClick();
        SettingsDriver.idle();
        BottomDialogChooseColor sheet = (BottomDialogChooseColor) editor.getChildFragmentManager()
                .findFragmentByTag("BottomDialogChooseColor");
        assertNotNull(sheet);
        RecyclerView colors = (RecyclerView) sheet.getBinding().colorList;
        // The third swatch is taken only once the list has laid out at least three children.
        View third = SettingsDriver.await(() -> colors.getChildCount() > 2 ? colors.getChildAt(2) : null);
        third.performClick();
        SettingsDriver.idle();
        // The sheet is closed with its close button before Done, so the test relies on the swatch
        // tap itself, not a confirm in the sheet, reaching the editor.
        sheet.getBinding().closeButton.performClick();
        SettingsDriver.idle();
        binding.tvDone.performClick();
        SettingsDriver.idle();

        // Back on the preview, the home side is the saved colour; the lock side keeps the photo.
        WallpaperPreviewFm back = (WallpaperPreviewFm) SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        // await treats null as not yet: while the home path still equals the photo the lambda
        // gives null, and the first different path is returned.
        String home = SettingsDriver.await(() -> photo.equals(back.getPreviewModel().getPathLauncher())
                ? null : back.getPreviewModel().getPathLauncher());
        assertNotEquals(photo, home);
        File colour = new File(home);
        assertTrue(colour.exists());
        // The colour is saved as its own file, named with the wallpaper_custom_ prefix.
        assertTrue(colour.getName().startsWith("wallpaper_custom_"));
        assertEquals(photo, back.getPreviewModel().getPathLock());

        // The lock editor left with Cancel: the home side keeps its colour.
        back.getBinding().iclLockScreen.getRoot().performClick();
        SettingsDriver.idle();
        WallpaperLockFm lock = (WallpaperLockFm) SettingsDriver.waitFor(activity, R.id.wallpaper_lock_fragment);
        // Cancel leaves the lock editor without applying anything.
        lock.getBinding().tvCancel.performClick();
        SettingsDriver.idle();
        WallpaperPreviewFm last = (WallpaperPreviewFm) SettingsDriver.waitFor(activity, R.id.wallpaper_preview_fragment);
        assertEquals(home, last.getPreviewModel().getPathLauncher());
    }

    @Test
    public void gradientSheetOpensWithItsAlphaBarOnTheMarkedEntry() throws IOException {
        WallpaperLauncherFm editor = openHomeEditor(SettingsDriver.start(), pngFile("photo.png", Color.GRAY));
        // llGradient opens a ColorPickerSheet, found under the same BottomDialogChooseColor tag as
        // the solid colour sheet.
        editor.getBinding().llGradient.performClick();
        SettingsDriver.idle();
        ColorPickerSheet sheet = (ColorPickerSheet) editor.getChildFragmentManager()
                .findFragmentByTag("BottomDialogChooseColor");
        assertNotNull(sheet);
        // The list shows each pair's end colour and marks the first; the bar starts on it, opaque.
        HSLAlphaColorPickerSeekBar alpha = (HSLAlphaColorPickerSeekBar) sheet.binding.alphaSeekBar;
        assertEquals(GradientColor.colors.get(0).endColor, alpha.getPickedColor());
        // 255 is the top of an 8-bit alpha channel, the bar's fully opaque end.
        assertEquals(255, alpha.getProgress());
    }
}
