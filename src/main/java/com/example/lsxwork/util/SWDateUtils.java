package com.example.lsxwork.util;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Date helpers built on Joda-Time, using the default time zone.
 */
public class SWDateUtils {

    private SWDateUtils() {

    }



    /**
     * truncate to the start of the day, time of day is 0
     */
    public static Date truncateDayOfMonth(Date date){
        return new DateTime(date).dayOfMonth().roundFloorCopy().toDate();
    }

    /**
     * truncate to the start of the hour, minute, second and millisecond are 0
     */
    public static Date truncateHour(Date date){
        return new DateTime(date).hourOfDay().roundFloorCopy().toDate();
    }

    /**
     * return 3 14, 01:20, second millisecond is 0
     */
    public static Date truncateMinute(Date date){
        return new DateTime(date).minuteOfHour().roundFloorCopy().toDate();
    }

    /**
     * 1 monday, 7, sunday
     */
    public static int getDayOfWeek(Date date){
        return new DateTime(date).getDayOfWeek();
    }

    /**
     * @param startDate       from which date
     * @param weekOffset      will belong to startDate weekOffset weeks
     * @param dayOfWeek       1 monday, 7 sunday
     * @param weekStartOnSunday whether week start on sunday
     */
    public static Date getDate(Date startDate, int weekOffset, int dayOfWeek, boolean weekStartOnSunday) {
        // Time of day is dropped first so every result is midnight.
        DateTime dateTime = new DateTime(truncateDayOfMonth(startDate));
        if(!weekStartOnSunday) {
            // Weeks run Monday to Sunday: jump to this week's Monday, move weekOffset weeks, then
            // pick dayOfWeek (1 to 7).
            return dateTime.withDayOfWeek(1).plusWeeks(weekOffset).withDayOfWeek(dayOfWeek).toDate();
        } else {
            // Sunday-start weeks: a Sunday is itself the week start. dayOfWeek 1 to 6 is added as
            // days after it, so 1 gives the Monday and 7 keeps the Sunday.
            if(getDayOfWeek(startDate) == 7) {
                dateTime = dateTime.plusWeeks(weekOffset);
                if(dayOfWeek != 7) {
                    dateTime = dateTime.plusDays(dayOfWeek);
                }
                return dateTime.toDate();
            } else {
                // Joda's withDayOfWeek(7) gives the Sunday after, so one week is taken off to
                // reach the Sunday that starts this week.
                dateTime = dateTime.withDayOfWeek(7).minusWeeks(1).plusWeeks(weekOffset);
                if(dayOfWeek != 7) {
                    dateTime = dateTime.plusDays(dayOfWeek);
                }
                return dateTime.toDate();
            }
        }
    }

    /**
     * return first weekDay Date of that week
     * @param weekStartOnSunday whether week start on sunday
     */
    public static Date getFirstDateOfThatWeek(Date date, boolean weekStartOnSunday) {
        return weekStartOnSunday ? getDate(date, 0, 7, weekStartOnSunday) : getDate(date, 0, 1, weekStartOnSunday);
    }

    /**
     * return last weekDay Date of that week
     * @param weekStartOnSunday whether week start on sunday
     */
    public static Date getLastDateOfThatWeek(Date date, boolean weekStartOnSunday) {
        // Saturday (6) ends a Sunday-start week; Sunday (7) ends a Monday-start week.
        return weekStartOnSunday ? getDate(date, 0, 6, weekStartOnSunday) : getDate(date, 0, 7, weekStartOnSunday);
    }
}
