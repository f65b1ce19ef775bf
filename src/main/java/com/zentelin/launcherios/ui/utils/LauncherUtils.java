package com.zentelin.launcherios.ui.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.k_2;
import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.load.resource.bitmap.x_2;
import com.zentelin.launcherios.launcher.LauncherActivity;

import java.util.Iterator;
import java.util.List;

import crossfade.CrossFadeFactory;
import transitions.FadeTransitionOptions;

public abstract class LauncherUtils {

    public static final CrossFadeFactory crossFadeFactory = new CrossFadeFactory(300, true);

    /**
     * cornerRadiusDp is passed unchanged to x_2, with no dp-to-pixel conversion here.
     */
    public static final void loadImage(androidx.appcompat.widget.AppCompatImageView view, Object url, int cornerRadiusDp) {
        a6.b.j(url, "url");

        k_2 builder = com.bumptech.glide.b.f(view)
                .i(Drawable.class)
                .C(url);


        FadeTransitionOptions transitionOptions = new FadeTransitionOptions();
        transitionOptions.factory = crossFadeFactory;
        k_2 request = builder.D(transitionOptions);

        request
                .w(new com.bumptech.glide.request.e_2()
                        .s(new com.bumptech.glide.load.resource.bitmap.h_2(), true)
                        .s(new x_2(cornerRadiusDp), true)
                )
                .A(view);
    }

    /**
     * Same chain as loadImage, plus the e(o_2.a) and p() calls before the options are applied.
     */
    public static final void loadImageCached(androidx.appcompat.widget.AppCompatImageView view, Object url, int cornerRadiusDp) {
        a6.b.j(url, "url");

        k_2 builder = com.bumptech.glide.b.f(view)
                .i(Drawable.class)
                .C(url);

        FadeTransitionOptions transitionOptions = new FadeTransitionOptions();
        transitionOptions.factory = crossFadeFactory;
        k_2 request = builder.D(transitionOptions);

        request.e(o_2.a)
                .p()
                .w(new com.bumptech.glide.request.e_2()
                        .s(new com.bumptech.glide.load.resource.bitmap.h_2(), true)
                        .s(new x_2(cornerRadiusDp), true)
                )
                .A(view);
    }

    public static void openDefaultLauncherSettings(Activity activity) {
        a6.b.j(activity, "activity");
        dev.norletor.haki.b haki = dev.norletor.haki.b.c;
        // Set before any activity is started below.
        dev.norletor.haki.b.a().a().h = true;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        PackageManager packageManager = activity.getPackageManager();
        // With flags 0 this gives the default home activity, or the system chooser when no default
        // is set.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

        a6.b.g(resolveInfo);
        RunDefaultLauncher$HomeState state = null;
        // Both package and class must match for this app to count as the default home.
        if (a6.b.d("ios.launcher.launcherios.iphone", resolveInfo.activityInfo.applicationInfo.packageName)
                && a6.b.d("com.zentelin.launcherios.launcher.HomeActivity", resolveInfo.activityInfo.name)) {
            state = RunDefaultLauncher$HomeState.GEL_IS_DEFAULT;
        } else {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            a6.b.i(list, "queryIntentActivities(...)");
            Iterator<ResolveInfo> it = list.iterator();
            // The resolved activity is matched against the real home candidates. A match means
            // another launcher is the default. No match means resolveActivity returned the
            // chooser, so no default is set.
            do {
                if (!it.hasNext()) {
                    state = RunDefaultLauncher$HomeState.NO_DEFAULT;
                    break;
                }
                ResolveInfo next = it.next();
                if (a6.b.d(next.activityInfo.name, resolveInfo.activityInfo.name) && a6.b.d(next.activityInfo.packageName, resolveInfo.activityInfo.packageName)) {
                    state = RunDefaultLauncher$HomeState.OTHER_LAUNCHER_IS_DEFAULT;
                    break;
                }
            } while (state == null);
        }

        // In these two states, starting HOME either shows this app or lets the user pick a home
        // app.
        if (a6.b.d(state, RunDefaultLauncher$HomeState.GEL_IS_DEFAULT) || a6.b.d(state, RunDefaultLauncher$HomeState.NO_DEFAULT)) {
            Intent openIntent = new Intent("android.intent.action.MAIN");
            openIntent.addCategory("android.intent.category.HOME");
            openIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(openIntent);
        } else {
            Intent intent2;
            // Devices with no home-settings screen fall back to the details page of the current
            // default launcher's package.
            if (activity.getPackageManager().resolveActivity(new Intent("android.settings.HOME_SETTINGS"), 0) == null) {
                intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", resolveInfo.activityInfo.packageName, null));
            } else {
                intent2 = new Intent("android.settings.HOME_SETTINGS");
            }
            try {
                Intent settingsIntent = intent2;
                // CLEAR_TASK only works together with NEW_TASK. EXCLUDE_FROM_RECENTS keeps the
                // settings screen out of recents.
                settingsIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                activity.startActivity(settingsIntent);
            } catch (Exception e) {
                // LauncherActivity is enabled only while HOME is started, then disabled again.
                // DONT_KILL_APP keeps this process alive through both changes.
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
