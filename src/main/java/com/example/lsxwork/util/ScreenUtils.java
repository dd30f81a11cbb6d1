/*
 * Reads the framework's own resources by name to tell whether a navigation bar is shown and how
 * tall it is.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕相关：导航栏是否存在及其高度（读系统资源）
 */
public class ScreenUtils {

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such resource, and that case is treated
        // as no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing resource gives a height of 0 instead of failing.
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
