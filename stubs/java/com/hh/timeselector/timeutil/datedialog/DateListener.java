/* Stand-in for TimeSelector's DateListener (com.hh.timeselector.timeutil.datedialog), which no registry here
 * serves: the callbacks the app implements. */
package com.hh.timeselector.timeutil.datedialog;

public interface DateListener {

    /** The picked date: time is "yyyy-MM-dd" ("yyyy-MM" when only year and month are shown); month is 1-12. */
    void onReturnDate(String time, int year, int month, int day, int hour, int minute, int isShowType);

    /** The user cleared the value ("清空"); empty is "". */
    void onReturnDate(String empty);
}
