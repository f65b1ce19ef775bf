/*
 * Finds a package's launcher activities for the calling user through LauncherApps and turns the
 * first accepted one into an ItemApplication; the class offers only this static method.
 */
package apps;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import com.zentelin.launcherios.data.model.ItemApplication;

/**
 * Reads an installed package's launcher entry for the home screen.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The named launcher activity of pkg, or its first one when className is null; null when the
     * package has no launcher activity for this user.
     */
    public static ItemApplication loadApplication(Context context, String pkg, String className) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (LauncherActivityInfo info : launcherApps.getActivityList(pkg, Process.myUserHandle())) {
            // Activities are tried in the order the system lists them; a non-null className must
            // equal the activity's full class name, or the loop runs out and the method returns
            // null.
            if (className == null || className.equals(info.getName())) {
                return ItemApplication.createFromLauncherInfo(context, info);
            }
        }
        return null;
    }
}
