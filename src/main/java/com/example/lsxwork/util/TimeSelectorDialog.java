/*
 * Adds nothing to the library dialog it extends, so every setter, show and DateListener callback
 * runs in the library code under a class of the app's package.
 */
package com.example.lsxwork.util;

import android.content.Context;

/**
 * 年月（日/时分）选择对话框。与 com.hh.timeselector.timeutil.datedialog.TimeSelectorDialog 用法相同
 * （setTimeTitle、setIsShowtype、setCurrentDate、setEmptyIsShow、setStartYear、setDateListener、show），
 * 回调用该库的 DateListener，所以直接沿用库里的实现。
 */
public class TimeSelectorDialog extends com.hh.timeselector.timeutil.datedialog.TimeSelectorDialog {

    public TimeSelectorDialog(Context context) {
        super(context);
    }
}
