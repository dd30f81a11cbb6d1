/*
 * Pins down HhUtil's helpers with fixed inputs. It covers the clock-in status code from the time,
 * sign state, distance and allowed range, week bounds and weekday names, day spans and month
 * steps, and conversions between date-time text and milliseconds. day builds a Kaoqin with a 09:00
 * to 18:00 rule.
 */
package com.example.lsxwork.util;

import com.example.lsxwork.bean.Kaoqin;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The date and attendance rules of HhUtil as the screens call them. */
public class HhUtilTest {

    /**
     * Only the two rule times and the start sign status are set; every other Kaoqin field keeps
     * its default.
     */
    private static Kaoqin day(int signStatus) {
        Kaoqin.RulesWorkBean rules = new Kaoqin.RulesWorkBean();
        rules.setStartWorkTime("09:00");
        rules.setEndWorkTime("18:00");
        Kaoqin k = new Kaoqin();
        k.setRulesWork(rules);
        k.setStartWorkSignStatus(signStatus);
        return k;
    }

    /** KaoqinActivity: sign-in before signing out; in range or field work; late, early or on time. */
    @Test
    public void clockInStatusFollowsSignStateRangeAndWorkHours() {
        Kaoqin notSigned = day(0), signed = day(1);
        // Arguments are the time text, the day, the distance and the allowed range; with range
        // 300, distance 100 is inside and 500 outside.
        assertEquals(1, HhUtil.timeStatus("09:00", notSigned, 100, 300));
        assertEquals(2, HhUtil.timeStatus("08:30", notSigned, 500, 300));
        assertEquals(7, HhUtil.timeStatus("09:01", notSigned, 100, 300));
        // A distance equal to the range, 300 of 300, together with a late time gives 8, not the 7
        // of the in-range late case above.
        assertEquals(8, HhUtil.timeStatus("10:15", notSigned, 300, 300));
        assertEquals(5, HhUtil.timeStatus("17:59", signed, 100, 300));
        assertEquals(6, HhUtil.timeStatus("12:00", signed, 500, 300));
        // With the day signed, 17:59 gives 5 but 18:00 itself gives 3, so the end minute falls on
        // the 3 side.
        assertEquals(3, HhUtil.timeStatus("18:00", signed, 100, 300));
        // A full date-time text is accepted here as well as plain HH:mm.
        assertEquals(4, HhUtil.timeStatus("2019-03-14 21:05", signed, 500, 300));
    }

    /** AttendanceFragment's week (Monday to Sunday), StatementAddActivity's 7-day span, ResultFragment's months. */
    @Test
    public void weeksRunMondayToSundayAndSpansCoverSevenDays() {
        Date thursday = new DateTime(2019, 3, 14, 15, 40).toDate();
        Date monday = HhUtil.getThisWeekMonday(thursday);
        assertEquals(new LocalDate(2019, 3, 11), new LocalDate(monday));
        assertEquals(0, new DateTime(monday).getMillisOfDay());
        assertEquals(new LocalDate(2019, 3, 17), new LocalDate(HhUtil.getThisWeekSunday(monday.getTime())));
        // Sunday 23:00 maps back to Monday the 11th, not forward to the 18th.
        assertEquals(new LocalDate(2019, 3, 11), new LocalDate(HhUtil.getThisWeekMonday(new DateTime(2019, 3, 17, 23, 0).toDate())));
        assertEquals(new LocalDate(2019, 3, 18), new LocalDate(HhUtil.getNextWeekMonday(thursday)));
        assertEquals(new LocalDate(2019, 3, 4), new LocalDate(HhUtil.geLastWeekMonday(thursday)));
        assertEquals("星期四", HhUtil.getWeek(new LocalDate(thursday)));
        assertEquals("星期日", HhUtil.getWeek(new LocalDate(2019, 3, 17)));

        // The span runs from 25 February to 3 March inclusive: seven days across the end of a
        // 28-day February.
        List<LocalDate> span = HhUtil.betweenDays("2019-02-25", HhUtil.dateFormatDay("2019-02-25"));
        assertEquals(7, span.size());
        assertEquals(new LocalDate(2019, 2, 25), span.get(0));
        assertEquals(new LocalDate(2019, 3, 3), span.get(6));
        assertEquals("2018-12", HhUtil.dateFormat("2019-01"));
        // dateFormat steps one month back and dateFormat1 one month forward, each across a change
        // of year.
        assertEquals("2020-01", HhUtil.dateFormat1("2019-12"));
        assertEquals(1, HhUtil.timeCompareymd("2019-03-15", "2019-03-14"));
        assertEquals(0, HhUtil.timeCompareymd("2019-03-14", "2019-03-14"));
    }

    /** LeaveAddActivity counts hours from these; list rows show longToDate with "" as yyyy-MM-dd. */
    @Test
    public void timeTextsAndMillisAgree() {
        long morning = HhUtil.getTimeMillisL("2019-03-14 08:30");
        assertEquals("2019-03-14 08:30", HhUtil.longToDate(morning, "yyyy-MM-dd HH:mm"));
        assertEquals("2019-03-14", HhUtil.longToDate(morning, ""));
        assertEquals("08:30", HhUtil.getTimeHM(morning));
        // A date-only text parses to the same millis as LocalDate.toDate, which is midnight in the
        // default zone.
        assertEquals(new LocalDate(2019, 3, 14).toDate().getTime(), HhUtil.getTimeMillisL("2019-03-14"));
        // 09:05 minus 08:30 is 35 min, or 2,100,000 ms; only differences are checked, so whatever
        // day the HH:mm text lands on cancels out.
        assertEquals(35 * 60 * 1000L, HhUtil.getTimeMillisHM("09:05") - HhUtil.getTimeMillisHM("08:30"));
        assertEquals(90 * 1000L, HhUtil.getTimeMillisHMs("08:31:30") - HhUtil.getTimeMillisHMs("08:30:00"));
        assertEquals(0, HhUtil.getTimeMillisHM(null));
        // Null and a text that is no time both give 0 rather than throwing.
        assertEquals(0, HhUtil.getTimeMillisHM("半天"));
    }
}
