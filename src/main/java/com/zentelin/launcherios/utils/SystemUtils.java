/*
 * Static helpers the launcher calls to start apps and system screens, show or hide the soft
 * keyboard, animate views, vibrate and log app clicks. launchApplication is the main path: it logs
 * the click through trackSystemAppClick, then launches one of three ways chosen by the item's user
 * handle and ad flag, and turns any exception into a toast. The keyboard helpers first set a
 * system UI visibility value on an Activity's window and attach a SystemUiVisibilityListener that
 * reapplies it, each call replacing the earlier listener.
 */
package com.zentelin.launcherios.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.task.TaskRunnable;

import com.zentelin.launcherios.ads.EventTracker;
import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.itemapp.ConstantAdsApp;
import com.zentelin.launcherios.service.ServiceControl;

import ios.launcher.launcherios.iphone.R;

import java.util.List;

import kotlin.Pair;

public abstract class SystemUtils {

    public static void sendSms(Context mContext, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The text goes after "sms:" unencoded, so "123" becomes sms:123; a failed start is not
        // caught here.
        intent.setData(Uri.parse("sms:" + text));
        mContext.startActivity(intent);
    }

    public static void hideKeyboard(Context mContext, EditText editText) {
        // Only an Activity has a window to reset; other contexts skip straight to the input
        // method.
        if (mContext instanceof Activity) {
            applyFullscreenFlags((Activity) mContext);
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void applyFullscreenFlags(Activity activity) {
        // The value and the listener mode are chosen together, 1536 with mode 1 or 5890 with mode
        // 0, so the listener reapplies exactly what was set here.
        if (LauncherUtils.isNavigationBarShown(activity)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1536);
            View decorView = activity.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 1));
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(5890);
            View decorView = activity.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 0));
        }
    }

    public static void launchApplication(Context context, ItemApplication item) {
        try {
            trackSystemAppClick(item);
            // Items with a user handle go through LauncherApps for that user; a null service
            // throws and lands in the catch below.
            if (item.getUserHandle() != null) {
                LauncherApps activityService = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<LauncherActivityInfo> matches = activityService.getActivityList(item.getPkg(), item.getUserHandle());
                for (int i = 0; i < matches.size(); i++) {
                    // The item's component name is compared with ComponentName.toString(), so it
                    // must be stored in that string form. Because the loop has no break, every
                    // match is started; with no match, nothing starts and no toast is shown.
                    if (item.getComponentName().equals(matches.get(i).getComponentName().toString())) {
                        activityService.startMainActivity(matches.get(i).getComponentName(), item.getUserHandle(), null, null);
                    }
                }
            } else if (item.isAd()) {
                if (item.getPkg().equals(ConstantAdsApp.WEATHER_APP.getPkgDefault())) {
                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + item.getPkg())));
                    // Logged after the start, so a store listing that cannot be opened throws
                    // first and the event is skipped.
                    EventTracker.logEvent("crossPromotionCLICK", new Pair<>("app", item.getPkg()));
                }
            } else {
                // NEW_TASK lets a non-Activity context start the activity; RESET_TASK_IF_NEEDED
                // lets the system reset an existing task for the app.
                ComponentName componentName = new ComponentName(item.getPkg(), item.getClassName());
                Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mainIntent.setComponent(componentName);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(mainIntent);
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.not_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only ActivityNotFoundException is caught; any other failure reaches the caller.
     */
    public static void openBatterySaverSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException exception) {
            Toast.makeText(context, R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openCamera(ServiceControl mServiceControl) {
        try {
            // Any exception becomes a toast; the service itself is the Context for both the start
            // and the toast.
            Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mServiceControl.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mServiceControl, R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
        }
    }

    public static void animateVisibility(View view, boolean visible) {
        if (visible) {
            // Visibility is set before scaling up so the growth is seen, starting from the current
            // scale, e.g. 0 after a hide.
            view.setVisibility(View.VISIBLE);
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            return;
        }
        // Shrinks to zero over 200 ms; the end action runs only if the animation ends normally,
        // not if it is cancelled.
        view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200).withEndAction(new TaskRunnable(view, 21)).start();
    }

    public static void showKeyboard(Context mContext, EditText editText) {
        // Unlike hideKeyboard, this always sets 1536 with listener mode 1, whether or not the
        // navigation bar is shown.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.getWindow().getDecorView().setSystemUiVisibility(1536);
            View decorView = activity.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 1));
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void trackSystemAppClick(ItemApplication itemApp) {
        // Each of the five non-NONE types logs its own event name, with PHOTO logging the gallery
        // event; NONE or a null result logs nothing.
        ApplicationSystemType type = com.bumptech.glide.d_2.q(itemApp.getPkg());
        if (type == ApplicationSystemType.CALCULATOR) {
            EventTracker.logEvent("Isc_AppCalculator_CLICK");
        } else if (type == ApplicationSystemType.CONTACT) {
            EventTracker.logEvent("Isc_AppContact_CLICK");
        } else if (type == ApplicationSystemType.WEATHER) {
            EventTracker.logEvent("Isc_AppWeather_CLICK");
        } else if (type == ApplicationSystemType.PHOTO) {
            EventTracker.logEvent("Isc_AppGallery_CLICK");
        } else if (type == ApplicationSystemType.CAMERA) {
            EventTracker.logEvent("Isc_AppCamera_CLICK");
        }
    }

    public static void vibrate(Context context) {
        // A missing vibrator is skipped; otherwise this is one 100 ms pulse at the default
        // amplitude, and VibrationEffect needs API 26 or later.
        final Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

}
