/*
 * Plays short, throttled vibrations gated on the VIBRATE permission and the system haptic-feedback
 * setting. start() must run before vibrate(): it gets the Vibrator only if permission is granted,
 * reads the setting, and registers a CalendarObserver built with this helper on that setting's
 * URI. Until then vibrator stays null and vibrate() does nothing.
 */
package app.picker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.calendar.CalendarObserver;

/**
 * This is a helper class to play haptic
 */
public final class HapticHelper {

    public final Context context;
    public Vibrator vibrator;
    /**
     * True only when the system setting read in start() equals 1; an absent setting reads as 0,
     * which means off.
     */
    public boolean hapticEnabled;
    public long lastVibrateTime;
    public final CalendarObserver observer;

    public HapticHelper(final FragmentActivity context) {
        this.context = context;
        observer = new CalendarObserver(this);
    }
    public final void start() {
        if (context.getPackageManager().checkPermission("android.permission.VIBRATE",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        // Register the listener to update haptic setting change.
        hapticEnabled = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
        Uri uriHaptic = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uriHaptic, false, observer);
    }

    public final void vibrate() {
        // Only play vibration when haptic is enabled.
        if (vibrator != null && hapticEnabled) {
            long now = SystemClock.uptimeMillis();
            // Allows at most one buzz per 125 ms. A call 100 ms after the last one is dropped; one
            // at 130 ms plays 50 ms and resets the timestamp.
            if (now - lastVibrateTime >= 125L) {
                vibrator.vibrate(50L);
                lastVibrateTime = now;
            }
        }
    }
}
