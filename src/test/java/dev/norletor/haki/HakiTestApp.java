/*
 * Starts the Haki library in a Robolectric test as the app's own start does. firebase prepares the
 * default FirebaseApp, and start then calls Haki.initialize with the ads flag set to TRUE. stored
 * gives a test the library's preferences either way: through the library once it has run in the
 * sandbox, or straight from the file otherwise. Call firebase before anything that starts
 * Crashlytics.
 */
package dev.norletor.haki;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import dev.norletor.haki.entry.HakiPreferences;
import dev.norletor.haki.preference.PreferenceHolder;

import org.robolectric.RuntimeEnvironment;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Starts the library as the app's start does (Haki.initialize with ads enabled). The app has no
 * Firebase project, so Firebase gets made-up options, and Crashlytics collection is off: nothing
 * is sent anywhere.
 */
public final class HakiTestApp {
    public static Application start() {
        Application app = firebase();
        Haki.initialize(app, StateFlowKt.MutableStateFlow(Boolean.TRUE));
        return app;
    }

    /**
     * The library's stored settings (haki_preferences), as the app's next start reads them: the
     * sandbox keeps the library's preferences from an earlier start in it, else the app's file.
     */
    public static SharedPreferences stored() {
        // A null PreferenceHolder.context means the library has not been initialized in this
        // sandbox, so the file is opened by name with mode 0 (private).
        return PreferenceHolder.context == null
                ? RuntimeEnvironment.getApplication().getSharedPreferences("haki_preferences", 0)
                : HakiPreferences.INSTANCE.getPrefs();
    }

    /** Firebase alone, with the made-up options, as a start that runs the app's own initializer needs it. */
    public static Application firebase() {
        Application app = RuntimeEnvironment.getApplication();
        firebase(app);
        return app;
    }

    /** Firebase's made-up options, with Crashlytics collection off, as the app's start needs them. */
    public static void firebase(Application app) {
        // Crashlytics' handler ends the JVM when no default handler is set; this one prints, as
        // the JVM does without Crashlytics.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // A handler is only installed when none is set, so one already present is kept.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        // commit writes the value before Firebase starts, so Crashlytics reads collection as off.
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        // The default FirebaseApp is only created when none exists, so repeated calls don't try to
        // initialize it twice, which Firebase rejects.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build());
        }
    }
}
