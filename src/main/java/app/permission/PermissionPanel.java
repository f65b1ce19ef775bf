/*
 * Builds a settings page with a large title and, once buildPermissionRows runs, a rounded section
 * of permission rows that the user grants one at a time. Callers construct it, call
 * buildPermissionRows and setDialogPerResult, then call refreshStates whenever grant state may
 * have changed. refreshStates dims every row except the first one still missing, and onClick
 * ignores dimmed rows. As a result the rows are acted on in the order camera, write settings,
 * notification listener, overlay, accessibility.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentelin.launcherios.customView.TextB;
import com.zentelin.launcherios.dialog.DialogListener;
import com.zentelin.launcherios.service.MyServiceNotification;
import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.LauncherBaseActivity;
import com.zentelin.launcherios.ui.PermissionResultHandler;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.karumi.dexter.Dexter;

import ios.launcher.launcherios.iphone.R;

public abstract class PermissionPanel extends LinearLayout implements View.OnClickListener {

    public final TextB titleView;
    /**
     * These fields are null until buildPermissionRows runs. writeSettingItem stays null when that
     * call was given false, and refreshStates checks for that.
     */
    public PermissionItem notificationItem, overlayItem, writeSettingItem, cameraItem, accessibilityItem;
    public boolean hasWriteSetting, showReminder;
    public LinearLayout permissionContainer;
    /**
     * Every click branch casts this to LauncherBaseActivity, so the object passed to
     * setDialogPerResult must be one.
     */
    public DialogListener dialog;

    public PermissionPanel(Context context) {
        super(context);
        boolean lightTheme = LauncherUtils.isLauncherThemeEnabled(context);
        if (lightTheme) {
            setBackgroundColor(getResources().getColor(R.color.color_bg_main));
        } else {
            setBackgroundColor(getResources().getColor(R.color.color_bg_main_dark));
        }
        setOrientation(LinearLayout.VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;

        titleView = new TextB(context);
        titleView.setText(R.string.setting_d);
        titleView.setPadding(padding * 3 / 2, padding / 3, padding, 0);
        // Title text is 8% of the screen width, about 86 px on a 1080 px screen.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 8f / 100);
        if (lightTheme) titleView.setTextColor(Color.parseColor("#1a1a1a"));
        else titleView.setTextColor(Color.parseColor("#fafafa"));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public final void buildPermissionRows(boolean hasWriteSetting) {
        this.hasWriteSetting = hasWriteSetting;
        // Here padding is the row height, a seventh of the screen width: 154 px on a 1080 px
        // screen.
        int padding = getResources().getDisplayMetrics().widthPixels / 7;

        // Each call creates and attaches a new section, so calling this method twice adds a second
        // set of rows.
        permissionContainer = createSection(4);

        TextB tvPer = new TextB(getContext());
        tvPer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels / 20f);
        if (LauncherUtils.isLauncherThemeEnabled(getContext())) {
            tvPer.setTextColor(Color.BLACK);
        } else tvPer.setTextColor(Color.WHITE);
        tvPer.setText(R.string.permission);
        tvPer.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams per = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int topBottomPadding = padding / 4;
        // At 1080 px the header gets 38 px start and top margins and a 19 px bottom margin.
        per.setMargins(topBottomPadding, topBottomPadding, 0, padding / 8);
        permissionContainer.addView(tvPer, per);

        cameraItem = new PermissionItem(getContext());
        cameraItem.addNextArrow();
        cameraItem.setOnClickListener(this);
        cameraItem.bind(R.drawable.ic_per_camera, R.string.permission_camera);
        permissionContainer.addView(cameraItem, LayoutParams.MATCH_PARENT, padding);

        if (hasWriteSetting) {
            writeSettingItem = new PermissionItem(getContext());
            writeSettingItem.addNextArrow();
            writeSettingItem.setOnClickListener(this);
            writeSettingItem.bind(R.drawable.ic_write_setting, R.string.write_setting);
            // The container now holds the header and the camera row, so index 2 puts write
            // settings directly after camera, in the same order refreshStates checks.
            permissionContainer.addView(writeSettingItem, 2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, padding));
        }

        notificationItem = new PermissionItem(getContext());
        notificationItem.addNextArrow();
        notificationItem.setOnClickListener(this);
        notificationItem.bind(R.drawable.ic_per_notification, R.string.listen_notification);
        permissionContainer.addView(notificationItem, LayoutParams.MATCH_PARENT, padding);

        overlayItem = new PermissionItem(getContext());
        overlayItem.addNextArrow();
        overlayItem.setOnClickListener(this);
        overlayItem.bind(R.drawable.ic_draw_other_app, R.string.draw_other_apps);
        permissionContainer.addView(overlayItem, LayoutParams.MATCH_PARENT, padding);

        accessibilityItem = new PermissionItem(getContext());
        accessibilityItem.addNextArrow();
        accessibilityItem.setOnClickListener(this);
        // The last row has no divider, since nothing follows it inside the section.
        accessibilityItem.divider.setVisibility(View.GONE);
        accessibilityItem.bind(R.drawable.ic_accessibility, R.string.permission_service);
        permissionContainer.addView(accessibilityItem, LayoutParams.MATCH_PARENT, padding);
    }

    public void refreshStates() {
        // showReminder: every permission below is granted, so the page's rows can be used.
        showReminder = false;
        // The flag turns true only when canDrawOverlays, isNotificationListenerEnabled,
        // hasPermission for CAMERA and isAccessibilityServiceEnabled all return true.
        // Settings.System.canWrite must also pass when hasWriteSetting is set.
        if (Settings.canDrawOverlays(getContext()) && kotlin.reflect.full.a.isNotificationListenerEnabled(getContext())
                && kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            showReminder = kotlin.reflect.full.a.isAccessibilityServiceEnabled(getContext());
        }
        if (hasWriteSetting) {
            showReminder = showReminder && Settings.System.canWrite(getContext());
        }

        // Dim every row, then highlight only the first permission still missing
        if (cameraItem != null) {
            // The guard above skips this block before buildPermissionRows, when only showReminder
            // is computed. After that, only writeSettingItem can be null.
            cameraItem.setAlpha(0.5f);
            overlayItem.setAlpha(0.5f);
            notificationItem.setAlpha(0.5f);
            if (writeSettingItem != null) writeSettingItem.setAlpha(0.5f);
            accessibilityItem.setAlpha(0.5f);
            // The chain stops at the first failing check, so only one row is restored. When every
            // check passes, the accessibility row is restored anyway and stays clickable.
            if (!kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                cameraItem.setAlpha(1f);
            } else if (writeSettingItem != null && !Settings.System.canWrite(getContext())) {
                writeSettingItem.setAlpha(1f);
            } else if (!kotlin.reflect.full.a.isNotificationListenerEnabled(getContext())) {
                notificationItem.setAlpha(1f);
            } else if (!Settings.canDrawOverlays(getContext())) {
                overlayItem.setAlpha(1f);
            } else
                accessibilityItem.setAlpha(1f);
        }

    }

    public final Intent createNotificationIntent(int requestCode) {
        // The intent targets the ServiceControl component, with the request code stored under
        // data_id_notification.
        Intent scanIntent = new Intent(getContext(), ServiceControl.class);
        scanIntent.putExtra("data_id_notification", requestCode);
        return scanIntent;
    }

    public final LinearLayout createSection(int topMarginPercent) {
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        if (LauncherUtils.isLauncherThemeEnabled(getContext()))
            section.setBackgroundResource(R.drawable.bg_main);
        else section.setBackgroundResource(R.drawable.bg_main_dark);

        LayoutParams lpSection = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int margin = width / 25;
        // The top margin is width × percent / 100 in integer math. With 4 at 1080 px that gives 43
        // px, plus 43 px sides and a 54 px bottom margin.
        lpSection.setMargins(margin, width * topMarginPercent / 100, margin, width / 20);
        addView(section, lpSection);
        return section;
    }

    @Override
    public void onClick(View v) {
        if (dialog == null) return;
        // Rows dimmed by refreshStates have alpha 0.5, so only the restored row gets past this
        // check.
        if (v.getAlpha() < 1) return;

        if (v == notificationItem && !kotlin.reflect.full.a.isNotificationListenerEnabled(getContext())) {
            LauncherBaseActivity activity = (LauncherBaseActivity) dialog;
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            Bundle bundle = new Bundle();
            // The package name plus the listener service class name is passed both as a plain
            // extra and inside the show_fragment_args bundle. If the launch throws, a toast asks
            // the user to open Settings.
            String component = activity.getPackageName() + "/" + MyServiceNotification.class.getName();
            bundle.putString(":settings:fragment_args_key", component);
            intent.putExtra(":settings:fragment_args_key", component);
            intent.putExtra(":settings:show_fragment_args", bundle);
            try {
                activity.activityLauncher.launch(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "Please open Setting", Toast.LENGTH_SHORT).show();
            }
        } else if (v == overlayItem && !Settings.canDrawOverlays(getContext())) {
            LauncherBaseActivity activity = (LauncherBaseActivity) dialog;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.activityLauncher.launch(intent);
        } else if (v == cameraItem && !kotlin.reflect.full.a.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            LauncherBaseActivity activity = (LauncherBaseActivity) dialog;
            // The camera permission is requested at runtime through Dexter, and the result goes to
            // PermissionResultHandler built with 0.
            Dexter.withContext(activity).withPermission(Manifest.permission.CAMERA).withListener(new PermissionResultHandler(activity, 0)).check();

        } else if (v == accessibilityItem) {
            // This branch and the write-settings branch do not test the grant state, so each opens
            // its screen whenever its row is at full opacity.
            LauncherBaseActivity activity = (LauncherBaseActivity) dialog;
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            String component = activity.getPackageName() + "/" + ServiceControl.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", component);
            intent.putExtra(":settings:fragment_args_key", component);
            intent.putExtra(":settings:show_fragment_args", bundle);
            try {
                activity.activityLauncher.launch(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "Please open Setting", Toast.LENGTH_SHORT).show();
            }
        } else if (v == writeSettingItem) {
            LauncherBaseActivity activity = (LauncherBaseActivity) dialog;
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.activityLauncher.launch(intent);
        }
    }

    public void setDialogPerResult(DialogListener dialog) {
        this.dialog = dialog;
    }

    public void setTitle(int text) {
        titleView.setText(text);
    }

    public void setTitleSize(float sizePercent) {
        // The size is a percentage of screen width; passing 8 gives the constructor's size.
        float size = getResources().getDisplayMetrics().widthPixels * sizePercent / 100;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
