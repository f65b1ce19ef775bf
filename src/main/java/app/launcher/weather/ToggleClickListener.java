/*
 * A tap inverts the stored effect flag, treating a missing key as off, and then has the owner
 * refresh. It does nothing at all while the animation directory holds no files.
 */
package app.launcher.weather;

import android.content.Context;
import android.view.View;

import com.zentelin.launcherios.utils.LauncherUtils;

import java.io.File;

/**
 * The weather card's effect switch: turns the animated weather background ("anim_weather") on or
 * off once the animation files are on disk. The pages are told on commit.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final WeatherWidgetView owner;

    public ToggleClickListener(WeatherWidgetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.getContext();
        // listFiles returns null when the path is missing or is not a readable directory, so null
        // is checked before the length.
        File[] files = new File(LauncherUtils.getAnimDir(context)).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        boolean enabled = context.getSharedPreferences("sharedpreferences", 0).getBoolean("anim_weather", false);
        // The flag is flipped only after the file check passes, so without animation files it
        // never turns on.
        context.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("anim_weather", !enabled).apply();
        owner.setRefreshing(true);
        owner.updateIcons();
    }
}
