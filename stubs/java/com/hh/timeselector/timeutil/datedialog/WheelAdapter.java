/* Stand-in for TimeSelector's WheelAdapter (com.hh.timeselector.timeutil.datedialog), which no registry here
 * serves: the members the app's adapter implements. */
package com.hh.timeselector.timeutil.datedialog;

public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
