/*
 * isActivityAlive is false for a null activity, or for one that is finishing or already destroyed.
 * The flag is shared static state with no synchronization.
 */
package common;

import android.app.Activity;

/** Checks the ads library makes before it shows or sets anything up. */
public final class AdGuards {
    /** Set once the app has given the ads library its default configuration. */
    public static boolean adDefaultProvided;

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
