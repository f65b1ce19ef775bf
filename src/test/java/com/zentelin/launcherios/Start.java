/*
 * Runs the whole first start under Robolectric with native graphics. It fakes ten installed apps
 * with solid-colour icons and gives four of them the dialer, SMS, browser and camera roles. It
 * then starts the process and walks splash, onboarding, settings hub and home, saving a PNG of
 * each screen's decor view to target/start. Each activity is built from the intent its predecessor
 * started. Before every picture, HomeHost.idle or waitFor lets posted and background work finish.
 * The hard checks are the splash's hand-off to MainActivity, reaching home_fragment, and a
 * non-empty home picture.
 */
package com.zentelin.launcherios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephony;

/**
 * The start (README, "Start"): the host's part only. Robolectric is the device: it starts MyApp and
 * the manifest's components; this runner puts made-up apps into its package manager, opens the app
 * from its launcher entry, presses Home, and saves a picture of each screen under target/start/.
 */
@RunWith(testsupport.AppRunner.class)
@Config(application = com.zentelin.launcherios.injection.MyApp.class, qualifiers = "w360dp-h760dp-port-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Relative path, resolved against the working directory of the test run.
     */
    private static final File PICTURES = new File("target/start");

    @Test
    public void start() throws IOException {
        // Made-up apps, each with a launcher activity and an icon; four hold the default roles
        // that the first run puts in the dock (dialer, SMS, browser, camera).
        String[][] apps = {{"com.example.phone", "Phone"}, {"com.example.messages", "Messages"},
                {"com.example.browser", "Browser"}, {"com.example.camera", "Camera"}, {"com.example.mail", "Mail"},
                {"com.example.maps", "Maps"}, {"com.example.notes", "Notes"}, {"com.example.music", "Music"},
                {"com.google.android.apps.docs", "Docs"}, {"com.google.android.keep", "Keep"}};
        // Parallel to apps by index; both arrays must keep the same length (10) or the loop
        // indexes past the end.
        int[] colours = {0xFF43A047, 0xFF7CB342, 0xFF1E88E5, 0xFF546E7A, 0xFF039BE5, 0xFFE53935, 0xFFFDD835, 0xFFD81B60, 0xFF1565C0, 0xFFFFB300};
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < apps.length; i++) {
            HomeHost.install(apps[i][0], apps[i][1]);
            // Each 96×96 icon is filled with its colour and registered as the package's drawable
            // with resource id 0.
            Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            icon.eraseColor(colours[i]);
            shadowOf(app.getPackageManager()).addDrawableResolution(apps[i][0], 0,
                    new BitmapDrawable(app.getResources(), icon));
        }
        // Roles are set on the shadows before the process starts, so the first run can look up the
        // dialer and SMS apps.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.example.phone");
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.messages");
        // The browser is found as an ACTION_VIEW handler for http with the DEFAULT category; the
        // camera below as an IMAGE_CAPTURE handler.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.browser", "com.example.browser.MainActivity"), browser);
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.camera", "com.example.camera.MainActivity"), camera);
        // Created before the first save; an existing folder is left as it is.
        PICTURES.mkdirs();
        // The process start: Firebase (its project can't be had: made-up options, nothing sent)
        // and the manifest's androidx.startup provider, which runs HakiOS.
        HomeHost.startProcess();

        // The launcher entry: the splash gathers consent, the app-open ad answers, then it hands on.
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup() runs create, start and resume, so the picture is taken before the splash hands
        // on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, entry).setup().get();
        save(splash, "1-splash");
        // Thirty seconds of looper time covers the splash's waits before it starts the next
        // activity.
        HomeHost.idle(30000);
        // The shadow returns null if nothing was started, and the test then fails on
        // next.getComponent().
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // First run: the settings app opens on the onboarding pages; Next steps through them and
        // Get started leads to the settings hub.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The page's picture comes through Glide, off the main thread, then fades in.
        android.widget.ImageView picture = main.findViewById(ios.launcher.launcherios.iphone.R.id.img);
        HomeHost.waitFor(() -> picture.getDrawable() != null);
        HomeHost.idle(1000);
        save(main, "2-onboarding");
        View button = main.findViewById(ios.launcher.launcherios.iphone.R.id.tvNext);
        // Three taps, each followed by 2 s for the page transition. If the count does not match
        // the onboarding steps, the wait below never sees home_fragment.
        for (int i = 0; i < 3; i++) {
            button.performClick();
            HomeHost.idle(2000);
        }
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(ios.launcher.launcherios.iphone.R.id.nav_view_pager_host)).getNavController();
        HomeHost.waitFor(() -> nav.getCurrentDestination().getId() == ios.launcher.launcherios.iphone.R.id.home_fragment);
        HomeHost.idle(2000);
        save(main, "3-settings-hub");

        // Home: LauncherActivity, the HOME activity, with the first-run pages, the dock and widgets.
        LauncherActivity home = HomeHost.startHome().get();
        HomeHost.idle(5000);
        save(home, "4-home");
        // Any bytes in the saved file count as success.
        assertTrue(new File(PICTURES, "4-home.png").length() > 0);
    }

    /**
     * Draws the decor view at its laid-out size into a new bitmap and writes it as PNG. A zero
     * width or height makes createBitmap throw. For PNG the quality value of 100 is ignored, since
     * the format is lossless.
     */
    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(PICTURES, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
