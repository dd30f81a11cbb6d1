/* Stand-in for the Hyphenate chat client's DateUtils (com.hyphenate.util), which no registry here serves: only
 * the member the app calls. */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** A chat-list time: "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else "yyyy年M月d日 HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        String pattern;
        if (sameDay(then, today)) {
            pattern = "HH:mm";
        } else {
            today.add(Calendar.DAY_OF_MONTH, -1);
            if (sameDay(then, today)) {
                pattern = "昨天 HH:mm";
            } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                pattern = "M月d日 HH:mm";
            } else {
                pattern = "yyyy年M月d日 HH:mm";
            }
        }
        // Always Chinese and 24-hour here; Hyphenate's version switches to English patterns when
        // the device language is not Chinese.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
