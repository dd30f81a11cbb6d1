/*
 * Checks whether this app's notifications are enabled and opens the matching system settings
 * screen. NotificationManagerCompat answers the check across Android versions.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限：检查是否被禁用，禁用时打开本应用的通知设置页。
 */
public class NotificationsUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openPush(Context context) {
        Intent intent = new Intent();
        // From Android O a per-app notification settings screen exists and takes the package name
        // as an extra; older versions fall back to the app details page, addressed by a package:
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
