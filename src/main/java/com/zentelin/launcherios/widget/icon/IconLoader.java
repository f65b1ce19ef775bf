/*
 * Keeps only those candidate icon names for which a drawable resource exists in the running
 * package, in the order NAMES lists them. The work is a plain resource lookup, so the result goes
 * to the callback right away on the caller's thread.
 */
package com.zentelin.launcherios.widget.icon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons that the countdown and day-counter editors offer: drawables by name, as a widget's
 * arrIcon stores them and IconUtils2.loadIcon draws them.
 */
public final class IconLoader {

    public static final String[] NAMES = {"calendar_icon", "clock_icon", "photos_icon", "contact_icon",
            "calculator_icon", "drive_icon", "battery_icon", "weather_icon"};

    /** Gets the loaded icon names. */
    public interface Callback {
        void onIconsLoaded(List<String> icons);
    }

    /** Hands on, at once, the names whose drawable this build holds. */
    public static void load(Context ctx, Callback callback) {
        ArrayList<String> icons = new ArrayList<>();
        for (String name : NAMES) {
            // getIdentifier returns 0 when no drawable has that name, so missing icons are
            // skipped, not reported.
            if (ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName()) != 0) {
                icons.add(name);
            }
        }
        // Called even when no name matched, with an empty list.
        callback.onIconsLoaded(icons);
    }
}
