/*
 * Called by BaseCalendar after each selection and once after registration; year and month repeat
 * localDate's own fields.
 */
package com.example.lsxwork.util.necer.listener;

import com.example.lsxwork.util.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * 选中日期变化（点选某天或翻月）时回调；month 为 1-12。
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
