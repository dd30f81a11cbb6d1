package com.example.lsxwork.ui.adapter;

import com.hh.timeselector.timeutil.datedialog.WheelAdapter;

/**
 * Wheel adapter with exactly two fixed items, index 0 and every other index; the stored min, min
 * and max strings and format are kept but never read by getItem, getItemsCount or
 * getMaximumLength.
 */
public class LxsNumericWheelAdapter implements WheelAdapter {

    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int min;
    private String maxValue;
    private String minValue;

    // format
    private String format;


    /**
     * Constructor
     */
    public LxsNumericWheelAdapter() {
        // The no-arg form passes the same two labels that getItem returns, so fields and displayed
        // items agree only for this constructor.
        this("上午" ,"下午");
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public LxsNumericWheelAdapter(String minValue, String maxValue) {
        this(minValue, maxValue, null,DEFAULT_MIN_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     * @param defMinValue the min value
     */
    public LxsNumericWheelAdapter(String minValue, String maxValue, String format, int defMinValue) {
        this.min = defMinValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // 固定返回上午/下午
        return index == 0 ? "上午" : "下午";
    }

    @Override
    public int getItemsCount() {
        // Must stay in step with getItem, which maps index 0 to the first label and any other
        // index to the second.
        return 2;
    }

    @Override
    public int getMaximumLength() {
        // Both labels are two characters long, so the widest item is 2.
        return 2;
    }
}
