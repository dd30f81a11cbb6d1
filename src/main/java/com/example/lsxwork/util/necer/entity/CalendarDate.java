/*
 * Plain holder for a day's lunar month and day names, filled in by CalendarUtil.getCalendarDate.
 */
package com.example.lsxwork.util.necer.entity;

/**
 * 某一天的农历信息
 */
public class CalendarDate {

    public Lunar lunar;

    public static class Lunar {
        /** 农历月，如 "正月"、"闰四月"、"腊月" */
        public String lunarMonthStr;
        /** 农历日，如 "初一"、"十五"、"廿三" */
        public String lunarOnDrawStr;
    }
}
