/*
 * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.example.lsxwork.util;

import android.content.res.Resources;

/**
 * 尺寸换算，按系统屏幕密度计算，不需要 Context。
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
