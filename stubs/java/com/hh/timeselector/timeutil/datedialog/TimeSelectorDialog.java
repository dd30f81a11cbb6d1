/* Stand-in for TimeSelector's TimeSelectorDialog (com.hh.timeselector.timeutil.datedialog), which no registry
 * here serves: only the members the app calls. A plain dialog with number pickers for year, month and day. */
package com.hh.timeselector.timeutil.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeSelectorDialog extends Dialog {
    /** Show type with year and month only; any other type shows year, month and day. */
    private static final int SHOW_YEAR_MONTH = 4;

    private String title = "";
    private int showType;
    private int year;
    private int month;
    private int day;
    private boolean emptyIsShow = true;
    private int startYear;
    private DateListener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public TimeSelectorDialog(Context context) {
        super(context);
        setCurrentDate(null);
        startYear = year - 100;
    }

    public void setTimeTitle(String title) {
        this.title = title;
    }

    public void setIsShowtype(int showType) {
        this.showType = showType;
    }

    /** "yyyy-MM-dd" (a day of 00 is allowed); null or anything unreadable means today. */
    public void setCurrentDate(String date) {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        if (date == null) {
            return;
        }
        String[] parts = date.trim().split("-");
        try {
            int y = Integer.parseInt(parts[0]);
            int m = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            int d = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            if (m >= 1 && m <= 12) {
                year = y;
                month = m;
                day = Math.max(1, Math.min(d, daysIn(y, m)));
            }
        } catch (NumberFormatException e) {
            // Not a date: today stays.
        }
    }

    public void setEmptyIsShow(boolean emptyIsShow) {
        this.emptyIsShow = emptyIsShow;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setDateListener(DateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        setTitle(title);
        int lastYear = Math.max(year, Calendar.getInstance().get(Calendar.YEAR) + 10);
        yearPicker = picker(c, Math.min(startYear, year), lastYear, year);
        monthPicker = picker(c, 1, 12, month);
        dayPicker = picker(c, 1, daysIn(year, month), day);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);

        LinearLayout pickers = new LinearLayout(c);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(yearPicker);
        pickers.addView(label(c, "年"));
        pickers.addView(monthPicker);
        pickers.addView(label(c, "月"));
        if (showType != SHOW_YEAR_MONTH) {
            pickers.addView(dayPicker);
            pickers.addView(label(c, "日"));
        }

        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(c, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        if (emptyIsShow) {
            buttons.addView(button(c, "清空", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onReturnDate("");
                    }
                }
            }));
        }
        buttons.addView(button(c, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                returnDate();
            }
        }));

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(buttons);
        setContentView(root);
    }

    private void returnDate() {
        year = yearPicker.getValue();
        month = monthPicker.getValue();
        day = showType == SHOW_YEAR_MONTH ? 1 : dayPicker.getValue();
        String time = showType == SHOW_YEAR_MONTH
                ? String.format(Locale.ROOT, "%04d-%02d", year, month)
                : String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
        if (listener != null) {
            listener.onReturnDate(time, year, month, day, 0, 0, showType);
        }
    }

    private static NumberPicker picker(Context c, int min, int max, int value) {
        NumberPicker p = new NumberPicker(c);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return p;
    }

    private static TextView label(Context c, String text) {
        TextView t = new TextView(c);
        t.setText(text);
        return t;
    }

    private static Button button(Context c, String text, View.OnClickListener click) {
        Button b = new Button(c);
        b.setText(text);
        b.setOnClickListener(click);
        return b;
    }

    private static int daysIn(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
