/*
 * Static helpers for two jobs: loading an image into a view through Glide with a shared
 * cross-fade, center crop and rounded corners, and sending the user toward choosing a home
 * launcher. The launcher helper resolves the current default home activity and sorts it into one
 * of three home states. Depending on the state, it then fires the plain home intent or opens the
 * home or app-details settings screen. If that start throws, it falls back to briefly enabling
 * LauncherActivity.
 */
package com.zentelin.launcherios.ui.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.utils.SetDefaultLauncher$HomeState;
import dev.norletor.haki.Haki;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class LauncherUtils {

    /**
     * Shared by both loaders: a 300 ms cross-fade with crossFadeEnabled, so the old drawable fades
     * out while the new one fades in.
     */
    public static final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * cornerRadiusDp is passed unchanged to RoundedCorners, with no dp-to-pixel conversion here.
     */
    public static final void loadImage(androidx.appcompat.widget.AppCompatImageView view, Object url, int cornerRadiusDp) {
        Objects.requireNonNull(url, "url");

        RequestBuilder<Drawable> builder = Glide.with(view)
                .as(Drawable.class)
                .load(url);


        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.with(crossFadeFactory);
        RequestBuilder<Drawable> request = builder.transition(transitionOptions);

        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // bitmap.
        request
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(cornerRadiusDp))
                )
                .into(view);
    }

    /**
     * Same chain as loadImage, plus the all-data disk cache and still (not animated) images before the options are applied.
     */
    public static final void loadImageCached(androidx.appcompat.widget.AppCompatImageView view, Object url, int cornerRadiusDp) {
        Objects.requireNonNull(url, "url");

        RequestBuilder<Drawable> builder = Glide.with(view)
                .as(Drawable.class)
                .load(url);

        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.with(crossFadeFactory);
        RequestBuilder<Drawable> request = builder.transition(transitionOptions);

        // ALL keeps both the source data and the transformed result in Glide's disk cache, so a
        // repeat load of the same url can skip download and transform.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(cornerRadiusDp))
                )
                .into(view);
    }

    public static void openDefaultLauncherSettings(Activity activity) {
        Objects.requireNonNull(activity, "activity");
        // Set before any activity is started below: the app-open ad skips the return.
        Haki.getAdManager().getAppOpenManager().h = true;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        PackageManager packageManager = activity.getPackageManager();
        // With flags 0 this gives the single activity the home intent resolves to; when several
        // launchers match and none is preferred, the platform returns its chooser, which the loop
        // below tells apart.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

        // No match at all throws here, before any state is chosen.
        Objects.requireNonNull(resolveInfo);
        SetDefaultLauncher$HomeState state = null;
        // Both the package name and the activity class must equal these fixed values for
        // GEL_IS_DEFAULT; a matching package with another class goes to the loop.
        if (Objects.equals("ios.launcher.launcherios.iphone", resolveInfo.activityInfo.applicationInfo.packageName)
                && Objects.equals("com.zentelin.launcherios.launcher.HomeActivity", resolveInfo.activityInfo.name)) {
            state = SetDefaultLauncher$HomeState.GEL_IS_DEFAULT;
        } else {
            // The resolved activity is searched among all home activities by class and package:
            // found gives OTHER_LAUNCHER_IS_DEFAULT, and running off the end gives NO_DEFAULT, so
            // an empty list gives NO_DEFAULT at once and state is never null after the loop.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            Objects.requireNonNull(list, "queryIntentActivities(...)");
            Iterator<ResolveInfo> it = list.iterator();
            do {
                if (!it.hasNext()) {
                    state = SetDefaultLauncher$HomeState.NO_DEFAULT;
                    break;
                }
                ResolveInfo next = it.next();
                if (Objects.equals(next.activityInfo.name, resolveInfo.activityInfo.name) && Objects.equals(next.activityInfo.packageName, resolveInfo.activityInfo.packageName)) {
                    state = SetDefaultLauncher$HomeState.OTHER_LAUNCHER_IS_DEFAULT;
                    break;
                }
            } while (state == null);
        }

        // For these two states the plain home intent starts in a new task and the platform decides
        // which home to show.
        if (Objects.equals(state, SetDefaultLauncher$HomeState.GEL_IS_DEFAULT) || Objects.equals(state, SetDefaultLauncher$HomeState.NO_DEFAULT)) {
            Intent openIntent = new Intent("android.intent.action.MAIN");
            openIntent.addCategory("android.intent.category.HOME");
            openIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(openIntent);
        } else {
            Intent intent2;
            // OTHER_LAUNCHER_IS_DEFAULT: the home settings screen if some activity resolves it,
            // otherwise the app-details page of the launcher that is currently default.
            if (activity.getPackageManager().resolveActivity(new Intent("android.settings.HOME_SETTINGS"), 0) == null) {
                intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", resolveInfo.activityInfo.packageName, null));
            } else {
                intent2 = new Intent("android.settings.HOME_SETTINGS");
            }
            try {
                Intent settingsIntent = intent2;
                // CLEAR_TASK with NEW_TASK starts settings in a fresh task that stays out of
                // recents.
                settingsIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                activity.startActivity(settingsIntent);
            } catch (Exception e) {
                // If starting settings throws, LauncherActivity is enabled only around the home
                // intent call and then disabled, whatever its earlier setting; DONT_KILL_APP keeps
                // this process alive through both changes.
                PackageManager pm = activity.getPackageManager();
                ComponentName component = new ComponentName(activity, LauncherActivity.class);
                pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Intent openIntent = new Intent("android.intent.action.MAIN");
                openIntent.addCategory("android.intent.category.HOME");
                activity.startActivity(openIntent);
                pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }
}
