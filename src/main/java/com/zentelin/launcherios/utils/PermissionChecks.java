/*
 * Static checks of whether the app holds each special access it uses: an enabled accessibility
 * service, the Bluetooth permission for the running API level, notification listener access and
 * system settings write access. hasAllPermissions joins them with short-circuit &&, so it stops at
 * the first one missing. The accessibility and notification checks read Settings.Secure strings
 * instead of querying the PackageManager.
 */
package com.zentelin.launcherios.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zentelin.launcherios.service.ServiceControl;

import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionChecks {
    public static boolean isAccessibilityServiceEnabled(Context context) {
        // Built as "package/fully.qualified.ClassName", the form listed in
        // enabled_accessibility_services; the match below ignores case.
        String str = context.getPackageName() + "/" + ServiceControl.class.getCanonicalName();
        int i2 = 0;
        try {
            // If the setting is missing, i2 stays 0 and the service counts as disabled.
            i2 = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
        }
        // The enabled list is colon-separated; for example "other/x.A:pkg/y.B" splits into two
        // entries, each compared whole against str.
        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
        if (i2 != 1) {
            return false;
        }
        String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (string == null) {
            return false;
        }
        simpleStringSplitter.setString(string);
        while (simpleStringSplitter.hasNext()) {
            if (kotlin.text.StringsKt.equals(simpleStringSplitter.next(), str, true)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasBluetoothPermission(Context context) {
        String permission;
        // From API 31 the check is BLUETOOTH_CONNECT; earlier versions check BLUETOOTH_ADMIN
        // instead.
        if (Build.VERSION.SDK_INT >= 31) {
            permission = "android.permission.BLUETOOTH_CONNECT";
        } else {
            permission = "android.permission.BLUETOOTH_ADMIN";
        }

        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        boolean z;
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            // A null setting throws here, and the catch turns that into false.
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String packageName = context.getApplicationContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            // Case-sensitive substring test over the whole colon-separated listener list.
            z = kotlin.text.StringsKt.contains(string, packageName, false);
            return z;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasAllPermissions(Context context) {
        // canWrite is checked first, and the rest only run while every earlier check passes.
        return Settings.System.canWrite(context) && hasBluetoothPermission(context) && isNotificationListenerEnabled(context) && isAccessibilityServiceEnabled(context);
    }
}
