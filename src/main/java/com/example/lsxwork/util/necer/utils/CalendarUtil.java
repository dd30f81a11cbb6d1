/*
 * Converts a Joda date to lunar month and day names by setting a fresh ICU ChineseCalendar to that
 * day and mapping its month, leap flag and day fields onto fixed name tables.
 */
package com.example.lsxwork.util.necer.utils;

import android.icu.util.ChineseCalendar;

import com.example.lsxwork.util.necer.entity.CalendarDate;

import org.joda.time.LocalDate;

/**
 * 公历转农历（用系统的 ICU 农历历法计算）
 */
public class CalendarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        // The instant given to ICU is noon of that day in the default time zone, well away from
        // either midnight edge of the day.
        ChineseCalendar chinese = new ChineseCalendar(localDate.toDateTimeAtStartOfDay().plusHours(12).toDate());
        int month = chinese.get(ChineseCalendar.MONTH);
        boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);

        CalendarDate.Lunar lunar = new CalendarDate.Lunar();
        // ICU's MONTH field is 0-based, so index 0 is the first month; a leap month carries the
        // same number as the month before it and only gains the prefix.
        lunar.lunarMonthStr = (leap ? "闰" : "") + MONTHS[month];
        lunar.lunarOnDrawStr = dayName(day);
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = lunar;
        return calendarDate;
    }

    private static String dayName(int day) {
        // Lunar days run from 1 to 30: 10 gives 初十, 15 gives 十五 (index 4), 23 gives 廿三, and only
        // 30 reaches the final return.
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
